/*
 * The main translator screen: it connects its input, language labels, translation views and
 * buttons to the presenter from getPresenter(), which translates, copies, pastes, speaks and
 * saves. onCreate only sets the layout. initViews must run after the subclass sets its flags,
 * because it fills every view field and attaches the listeners the other methods rely on. A pick
 * from the history screen arrives in onActivityResult, is held in picked, and is applied in
 * onResume, which sets the language, fills the input and translates. Listen's visibility depends
 * on IS_TTS_TO and on the language the presenter reports as the other one.
 */
package com.sylano.translator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.sylano.translator.model.TranslateResult;
import com.sylano.translator.ui.MyEditText;

/**
 * The main screen: an input, the two language names, the translation and its controls. The app
 * sets IS_TTS_TO, is_debug and ADMOB_BANNER_KEY after onCreate, then calls initViews().
 */
public abstract class BaseMainActivity<P extends BaseMainPresenter> extends b.c.a_2<P> implements View.OnClickListener {

    // False when langTo has no speech, which hides Listen for translations into it.
    public boolean IS_TTS_TO = true;
    public boolean is_debug;
    // Kept for the ad banner; nothing loads an ad.
    public String ADMOB_BANNER_KEY;

    /**
     * Set only in initViews and null until it runs; the handlers that read them are also attached
     * there.
     */
    MyEditText etInput;
    TextView tvLangFrom;
    TextView tvLangTo;
    TextView tvTrans;
    TextView tvPhonetic;
    TextView tvDict;
    View btnListen;
    View progressBar;
    // A pick from the history screen, handled once the presenter has its view again on resume.
    Intent picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void initViews() {
        etInput = findViewById(R.id.etInput);
        tvLangFrom = findViewById(R.id.tvLangFrom);
        tvLangTo = findViewById(R.id.tvLangTo);
        tvTrans = findViewById(R.id.tvTrans);
        tvPhonetic = findViewById(R.id.tvPhonetic);
        tvDict = findViewById(R.id.tvDict);
        btnListen = findViewById(R.id.btnListen);
        progressBar = findViewById(R.id.progressBar);
        // findViewById returns null for an id that is not in activity_main, so every id listed
        // here must exist in that layout.
        for (int id : new int[]{R.id.btnTranslate, R.id.btnSwap, R.id.btnPaste, R.id.btnCopy,
                R.id.btnListen, R.id.btnSave, R.id.btnHistory}) {
            findViewById(id).setOnClickListener(this);
        }
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done translates; returning false for any other action lets the editor
                // handle it as usual.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                getPresenter().translate(etInput.getText().toString());
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both texts are read at click time, so Copy and Save use whatever is shown, even a
        // translation of an earlier input.
        String input = etInput.getText().toString();
        String translation = tvTrans.getText().toString();
        int id = v.getId();
        if (id == R.id.btnTranslate) {
            getPresenter().translate(input);
        } else if (id == R.id.btnSwap) {
            getPresenter().switchLanguage();
            // A swap changes which language is the other one, so Listen's visibility is recomputed
            // right after it.
            updatePlayBtn();
        } else if (id == R.id.btnPaste) {
            getPresenter().paste();
        } else if (id == R.id.btnCopy) {
            getPresenter().copy(translation);
        } else if (id == R.id.btnListen) {
            // Speech uses the presenter's other language, the one the translation is in.
            getPresenter().play(translation, getPresenter().getOtherLang());
        } else if (id == R.id.btnSave) {
            getPresenter().addToFav(input, translation);
        } else if (id == R.id.btnHistory) {
            startHistoryActivity();
        }
    }

    public abstract void startHistoryActivity();

    public void setLangLabel(String current, String other) {
        tvLangFrom.setText(current);
        tvLangTo.setText(other);
    }

    public void updatePlayBtn() {
        // Listen is hidden only when IS_TTS_TO is false and the other language equals langTo; with
        // IS_TTS_TO false it is GONE until a swap makes the other language differ from langTo.
        boolean speaks = IS_TTS_TO || !getPresenter().getOtherLang().equals(getPresenter().langTo);
        btnListen.setVisibility(speaks ? View.VISIBLE : View.GONE);
    }

    public void setEditFromText(String text) {
        etInput.setText(text);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    public void toggleProgressBar(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onTranslateResult(TranslateResult result) {
        tvTrans.setText(result.trans);
        tvPhonetic.setText(result.phonetic);
        // dictToString returns HTML, so fromHtml renders its bold and coloured tags instead of
        // showing them as text.
        tvDict.setText(Html.fromHtml(result.dictToString()));
    }

    /**
     * The history screen answers request 12 with result 12, "query" and "lang".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code, or a null intent, is ignored.
        if (requestCode == 12 && resultCode == 12 && data != null) {
            picked = data;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (picked != null) {
            String query = picked.getStringExtra("query");
            // The language is applied first, so updatePlayBtn and translate both see the picked
            // direction.
            getPresenter().onActivityResultLang(picked.getStringExtra("lang"));
            // Cleared before translating, so a later resume does not apply the same pick again.
            picked = null;
            updatePlayBtn();
            setEditFromText(query);
            getPresenter().translate(query);
        }
    }
}
