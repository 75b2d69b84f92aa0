/*
 * Keeps one language of the pair langFrom and langTo as CURRENT_LANG and uses it to translate,
 * speak text, use the clipboard and add history and phrase-book entries for the attached view.
 * init needs langFrom and langTo set first, because it derives CURRENT_LANG and the labels from
 * them. translate and play hand c.a.a.a_2.a a job whose execute method calls GoogleTranslate or
 * MediaPlayer. That job then calls a completion method, which posts to handler and only touches
 * the view if one is still attached.
 */
package com.sylano.translator;

import a.a.a.a.a.b_2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.ClipboardManager;
import android.text.TextUtils;

import b.b.a_2;

import com.sylano.translator.common.GoogleTranslate;
import com.sylano.translator.model.TranslateResult;
import com.sylano.translator.service.HistoryService;
import com.sylano.translator.service.PhraseBookService;

import java.util.Locale;

public class BaseMainPresenter<View extends BaseMainActivity> extends a_2<View> {

    /**
     * Key passed with CURRENT_LANG to a.a.a.a.a.a_2.a in switchLanguage, and with langFrom to
     * a.a.a.a.a.a_2.b in init.
     */
    String K_LANG = "k_lang";
    String clipboard_translate_result = "translate_result";
    /**
     * The two languages of the pair, as codes that Locale accepts; otherLang maps each to the
     * other and setLangLabel turns them into display names.
     */
    public String langFrom;
    public String langTo;
    //表示当前翻译的from语种，点击双向箭头时由switchLanguage切换
    public String CURRENT_LANG;
    /**
     * Optional region suffixes, joined to their language with a hyphen in translateBackground;
     * lang_from_region is checked first, so while it is non-empty lang_to_region has no effect.
     */
    public String lang_from_region;
    public String lang_to_region;

    com.b.a.a.a_2 taskTranslate;
    com.b.a.a.a_2 taskPlay;
    //系统的语言
    String systemLang;
    MediaPlayer mediaPlayer;
    /**
     * Bound to the main looper so translateComplete and playComplete can post view updates from
     * wherever their jobs run.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    protected void onTakeView(View view) {
        super.onTakeView(view);
    }

    /**
     * Clearing the field after release makes any later play job build a new MediaPlayer instead of
     * using the released one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * CURRENT_LANG comes from a.a.a.a.a.a_2.b with K_LANG and langFrom. systemLang keeps at most
     * two letters, so a three-letter code such as "fil" becomes "fi" while "en" stays "en".
     */
    public void init() {
        CURRENT_LANG = a.a.a.a.a.a_2.b(getView(), K_LANG, langFrom);
        setLangLabel();
        getView().updatePlayBtn();

        systemLang = getView().getResources().getConfiguration().locale.getLanguage();
        if(systemLang.length()>2){
            systemLang = systemLang.substring(0, 2);
        }
    }

    /**
     * With langFrom "en" and langTo "zh", CURRENT_LANG "en" becomes "zh" and the next call turns
     * it back to "en"; the new value is passed with K_LANG to a.a.a.a.a.a_2.a before relabelling.
     */
    public void switchLanguage() {
        CURRENT_LANG = otherLang(CURRENT_LANG);
        a.a.a.a.a.a_2.a(getView(), K_LANG, CURRENT_LANG);
        setLangLabel();
    }

    /**
     * With current "en" and the pair en/zh, picking "zh" switches, while "en" or "fr" changes
     * nothing. A null langString throws.
     */
    public void onActivityResultLang(String langString) {
        if ((langString.equals(langFrom) || langString.equals(langTo))
                && !langString.equals(CURRENT_LANG)) {
            switchLanguage();
        }
    }

    /**
     * When CURRENT_LANG is langFrom or langTo it is passed first and the other second; Locale
     * display names follow the device's default locale.
     */
    private void setLangLabel() {
        if (CURRENT_LANG.equals(langFrom)) {
            getView().setLangLabel(new Locale(langFrom).getDisplayName(),
                    new Locale(langTo).getDisplayName());
        } else {
            getView().setLangLabel(new Locale(langTo).getDisplayName(),
                    new Locale(langFrom).getDisplayName());
        }
    }

    /**
     * A missing clipboard text is read as "", and empty text leaves the edit field untouched.
     */
    public void paste() {

        ClipboardManager clipboard = (ClipboardManager) getView().getSystemService(Context.CLIPBOARD_SERVICE);
        String text = clipboard.getText() == null ? "" : clipboard.getText().toString();
        if (!TextUtils.isEmpty(text))
            getView().setEditFromText(text);
    }

    /**
     * Only a non-empty translation reaches the clipboard and is passed with
     * R.string.msg_translation_copied to b_2.a; otherwise nothing happens.
     */
    public void copy(String translation) {
        ClipboardManager clipboard = (ClipboardManager) getView().getSystemService(Context.CLIPBOARD_SERVICE);
        if (!TextUtils.isEmpty(translation)) {
            clipboard.setText(translation);
            b_2.a(getView(), R.string.msg_translation_copied);
        }
    }

    public void translate(String text) {
        c.a.a.a_2.a("play", true);
        c.a.a.a_2.a("translate", true);
        getView().hideKeyboard();
        getView().toggleProgressBar(true);
        translateBackground(text);
    }

    /**
     * The source is CURRENT_LANG and the target is the other language of the pair, each possibly
     * extended with a region before GoogleTranslate is called.
     */
    public void translateBackground(final String params) {
        c.a.a.a_2.a(new c.a.a.a_2.a_3("translate", 0L, "") {
            @Override
            public void execute() {
                String source = CURRENT_LANG;
                String target = otherLang(CURRENT_LANG);
                String result = "";
                try {
                    // At most one side gets a region, and lang_from_region wins over
                    // lang_to_region. Example: langFrom "zh", region "CN" and current "zh" give
                    // source "zh-CN", while target stays langTo.
                    if (!(TextUtils.isEmpty(lang_from_region))) {
                        if (source.equals(langFrom)) {
                            source = String.format("%s-%s", langFrom, lang_from_region);
                        } else if (target.equals(langFrom)) {
                            target = String.format("%s-%s", langFrom, lang_from_region);
                        }
                    } else if (!(TextUtils.isEmpty(lang_to_region))) {
                        if (source.equals(langTo)) {
                            source = String.format("%s-%s", langTo, lang_to_region);
                        } else if (target.equals(langTo)) {
                            target = String.format("%s-%s", langTo, lang_to_region);
                        }
                    }

                    result = new GoogleTranslate().translate(params, source, target);
                    // The result goes through handler on the main looper, so the view is only
                    // touched on the UI thread.
                    translateComplete(result);
                } catch (Exception e) {
                    // Any failure here ends with an empty result, so the progress bar is still
                    // hidden.
                    e.printStackTrace();
                    translateComplete("");
                }

            }
        });
    }

    /**
     * getView can be null by the time the post runs. An empty result only hides the bar. Otherwise
     * the result is parsed by convertJsonStringToTranslateResultV4, shown and added to history
     * under getCurrentLang as read at that moment, which is the new language if the user switched
     * meanwhile. Parse and history errors are printed and skipped.
     */
    public void translateComplete(final String result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().toggleProgressBar(false);

                    if (!TextUtils.isEmpty(result)) {
                        try {
                            TranslateResult tResult = GoogleTranslate.convertJsonStringToTranslateResultV4(result);
                            getView().onTranslateResult(tResult);

                            new HistoryService(getView()).addHistory(tResult.origin, tResult.trans, getCurrentLang());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });

    }

    /**
     * Anything that is not langFrom, including an unknown code, maps to langFrom; a null argument
     * throws.
     */
    final String otherLang(String selectedLang) {
        return selectedLang.equals(langFrom) ? langTo : langFrom;
    }

    public String getCurrentLang() {
        return CURRENT_LANG;
    }

    /**
     * @return 返回除CURRENT_LANG以外另一个语种
     */
    public String getOtherLang() {
        return otherLang(CURRENT_LANG);
    }

    /**
     * GoogleTranslate.parseURL2 turns the text and language into the URL that is played; if it
     * throws, the error is dropped and no play job is started.
     */
    public void play(String text, String lang) {
        c.a.a.a_2.a("play", true);
        c.a.a.a_2.a("translate", true);
        getView().hideKeyboard();
        getView().toggleProgressBar(true);
        try {
            playBackGround(GoogleTranslate.parseURL2(text, lang));
        } catch (Exception ex) {
        }
    }

    /**
     * reset returns a reused player to the idle state that setDataSource requires. prepare blocks
     * until the source is ready, and playComplete runs right after start, so the progress bar
     * hides when sound begins, not when it ends; errors hide it too.
     */
    public void playBackGround(final String url) {
        c.a.a.a_2.a(new c.a.a.a_2.a_3("play", 0L, "") {
            @Override
            public void execute() {
                try {
                    if (mediaPlayer == null) {
                        // 为了不反复创建mediaPlayer
                        mediaPlayer = new MediaPlayer();
                    }

                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    playComplete();
                } catch (Throwable t) {
                    t.printStackTrace();
                    playComplete();
                }
            }
        });
    }

    public void playComplete() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().toggleProgressBar(false);
                }
            }
        });

    }

    /**
     * Both texts must be non-empty; the entry goes to addPhraseBook with CURRENT_LANG as its
     * language.
     */
    public void addToFav(final String query, final String trans) {
        if (!TextUtils.isEmpty(query)
                && !TextUtils.isEmpty(trans)) {
            new PhraseBookService(getView()).addPhraseBook(query, trans, CURRENT_LANG);
        }
    }
}
