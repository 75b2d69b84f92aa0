/*
 * The main screen for this app: it sets the base screen's fields from resources and opens the
 * history screen for a result.
 */
package com.sylano.kken;

import android.content.Intent;
import android.os.Bundle;

import b.a.e;

import com.sylano.translator.BaseMainActivity;

@e(a = MainPresenter.class)
public class MainActivity extends BaseMainActivity {

    @Override
    public void startHistoryActivity() {
        Intent i = new Intent();
        i.setClass(this, HistoryActivity.class);
        // The history screen finishes with result code 12, carrying the picked query and language.
        startActivityForResult(i, 12);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These fields are set after super.onCreate and before initViews runs.
        IS_TTS_TO = false;
        is_debug = false;
        ADMOB_BANNER_KEY = getString(R.string.admob_key);
        initViews();
    }

}
