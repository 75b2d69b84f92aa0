/*
 * Fills the language pair from string resources once the view is attached, then runs the base
 * initialisation.
 */
package com.sylano.kken;

import android.os.Bundle;

import com.sylano.translator.BaseMainPresenter;

public class MainPresenter extends BaseMainPresenter<MainActivity> {

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    protected void onTakeView(MainActivity mainActivity) {
        super.onTakeView(mainActivity);
        // getView() is usable only after super.onTakeView, and init() runs after both languages
        // are set.
        langFrom = getView().getString(R.string.lang_from);
        langTo = getView().getString(R.string.lang_to);
        init();
    }
}
