/*
 * The presenter for HistoryActivity; it inherits all loading and clearing.
 */
package com.sylano.kken;

import com.sylano.translator.BaseHistoryPresenter;

public class HistoryPresenter extends BaseHistoryPresenter<HistoryActivity> {
}
