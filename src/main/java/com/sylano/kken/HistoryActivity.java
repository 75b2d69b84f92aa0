/*
 * The history screen for this app, paired with HistoryPresenter.
 */
package com.sylano.kken;

import b.a.e;

import com.sylano.translator.BaseHistoryActivity;

@e(a = HistoryPresenter.class)
public class HistoryActivity extends BaseHistoryActivity {
}
