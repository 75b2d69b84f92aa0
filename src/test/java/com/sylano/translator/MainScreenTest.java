/*
 * Drives MainActivity under Robolectric against the local translate server that TestSupport
 * starts, as a user would: through clicks, the editor's Done action and activity results. After
 * each translation the test waits for the progress bar to stop being VISIBLE;
 * TestSupport.waitUntil does this by idling the main looper until that holds. The checks read the
 * screen's text views, the clipboard, toasts, the stored history and phrasebook, and the
 * presenter's MediaPlayer through its shadow.
 */
package com.sylano.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sylano.kken.HistoryActivity;
import com.sylano.kken.MainActivity;
import com.sylano.translator.common.GoogleTranslate;
import com.sylano.translator.model.History;
import com.sylano.translator.model.PhraseBook;
import com.sylano.translator.service.HistoryService;
import com.sylano.translator.service.PhraseBookService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

/**
 * The main screen as a user drives it, translating through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() throws Exception {
        // translate.host is set before the activity is built, so its requests go to the local
        // server.
        TestSupport.useTranslateServer();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    void translate(String input) throws Exception {
        ((TextView) activity.findViewById(R.id.etInput)).setText(input);
        click(R.id.btnTranslate);
        // Translation runs in the background; reading the views before the progress bar hides
        // would show the old values.
        waitForProgressBar();
    }

    void waitForProgressBar() throws Exception {
        TestSupport.waitUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
    }

    List<History> histories() {
        return new HistoryService(activity).list();
    }

    ClipboardManager clipboard() {
        return (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void startsFromEnglishAndKeepsTheSwappedDirection() {
        assertEquals("English", text(R.id.tvLangFrom));
        assertEquals("Kazakh", text(R.id.tvLangTo));
        click(R.id.btnSwap);
        // Recreating the activity shows that the swapped direction is kept and not reset to
        // English first.
        activity = controller.recreate().get();
        assertEquals("Kazakh", text(R.id.tvLangFrom));
        assertEquals("English", text(R.id.tvLangTo));
    }

    @Test
    public void swapFlipsTheLabelsAndShowsListenOnlyTowardsEnglish() {
        View listen = activity.findViewById(R.id.btnListen);
        // Listen starts hidden while the translation goes into Kazakh, and it is shown once
        // English becomes the target.
        assertEquals(View.GONE, listen.getVisibility());
        click(R.id.btnSwap);
        assertEquals("Kazakh", text(R.id.tvLangFrom));
        assertEquals("English", text(R.id.tvLangTo));
        assertEquals(View.VISIBLE, listen.getVisibility());
        click(R.id.btnSwap);
        assertEquals("English", text(R.id.tvLangFrom));
        assertEquals(View.GONE, listen.getVisibility());
    }

    @Test
    public void pastePutsTheClipboardInTheInput() {
        ((TextView) activity.findViewById(R.id.etInput)).setText("kept");
        // With an empty clipboard, paste leaves the input as it was.
        click(R.id.btnPaste);
        assertEquals("kept", text(R.id.etInput));
        clipboard().setText("good morning");
        click(R.id.btnPaste);
        assertEquals("good morning", text(R.id.etInput));
    }

    @Test
    public void copyPutsTheShownTranslationOnTheClipboard() throws Exception {
        click(R.id.btnCopy);
        // Copy before any translation puts nothing on the clipboard and shows no toast.
        assertTrue(!clipboard().hasPrimaryClip() && ShadowToast.getLatestToast() == null);
        translate("hello");
        click(R.id.btnCopy);
        assertEquals("сәлем", clipboard().getText().toString());
        assertEquals("Translation copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveStoresTheInputWithItsTranslation() throws Exception {
        ((TextView) activity.findViewById(R.id.etInput)).setText("hello");
        click(R.id.btnSave);
        // Save before any translation stores nothing, and so does saving an empty input after one.
        assertEquals(0, new PhraseBookService(activity).list().size());
        translate("good morning");
        ((TextView) activity.findViewById(R.id.etInput)).setText("");
        click(R.id.btnSave);
        assertEquals(0, new PhraseBookService(activity).list().size());
        ((TextView) activity.findViewById(R.id.etInput)).setText("good morning");
        click(R.id.btnSave);
        List<PhraseBook> phrases = new PhraseBookService(activity).list();
        assertEquals(1, phrases.size());
        // The saved pair is the input and the shown translation, with source language en.
        assertEquals("good morning=жақсы таң en", phrases.get(0).query + "=" + phrases.get(0).trans + " " + phrases.get(0).lang_from);
    }

    @Test
    public void aPickFromTheHistoryScreenIsTranslatedInItsLanguage() throws Exception {
        click(R.id.btnHistory);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Intent started = request.intent;
        assertEquals(HistoryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(12, request.requestCode);
        // The screen is paused before the result arrives, as when leaving for the history screen;
        // the pick is applied only when resume runs.
        controller.pause();
        shadowOf(activity).receiveResult(started, 12, new Intent().putExtra("query", "жақсы").putExtra("lang", "kk"));
        controller.resume();
        // The kk pick switches the source to Kazakh and translates жақсы to good.
        assertEquals("Kazakh", text(R.id.tvLangFrom));
        assertEquals("жақсы", text(R.id.etInput));
        waitForProgressBar();
        assertEquals("good", text(R.id.tvTrans));
    }

    @Test
    public void listenPlaysTheTranslationsSpeech() throws Exception {
        click(R.id.btnSwap);
        translate("сәлем");
        // The URL for speaking hello in en, which the player is expected to open.
        String url = GoogleTranslate.parseURL2("hello", "en");
        // The shadow player needs media info for a data source before it can prepare it; here that
        // is one second long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(R.id.btnListen);
        waitForProgressBar();
        // The presenter's player is read through its shadow to check the source and that playback
        // started.
        ShadowMediaPlayer player = shadowOf(((BaseMainPresenter) activity.getPresenter()).mediaPlayer);
        assertEquals(DataSource.toDataSource(url), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    @Test
    public void listenSurvivesALeftScreenAndAStreamThatFails() throws Exception {
        click(R.id.btnSwap);
        translate("сәлем");
        DataSource hello = DataSource.toDataSource(GoogleTranslate.parseURL2("hello", "en"));
        ShadowMediaPlayer.addMediaInfo(hello, new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(R.id.btnListen);
        // Pausing while speech loads checks that playback still starts while the screen is away.
        controller.pause();
        BaseMainPresenter presenter = (BaseMainPresenter) activity.getPresenter();
        TestSupport.waitUntil(() -> presenter.mediaPlayer != null
                && shadowOf(presenter.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        // The sleep and the idle let any work queued around playback finish while the screen is
        // paused.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        controller.resume();
        // The same URL now throws when loaded, so the second Listen meets a failing stream; the
        // test passes if the progress bar still hides.
        ShadowMediaPlayer.addException(hello, new IOException("no stream"));
        click(R.id.btnListen);
        waitForProgressBar();
    }

    @Test
    public void translateShowsTheKazakhTranslationAndRecordsIt() throws Exception {
        translate("day");
        assertEquals("күн", text(R.id.tvTrans));
        // The dictionary text must hold the part of speech and the reverse translations joined by
        // commas.
        assertTrue(text(R.id.tvDict), text(R.id.tvDict).contains("noun") && text(R.id.tvDict).contains("day,sun"));
        List<History> histories = histories();
        assertEquals(1, histories.size());
        assertEquals("day=күн en", histories.get(0).query + "=" + histories.get(0).trans + " " + histories.get(0).lang_from);
    }

    @Test
    public void doneOnTheKeyboardTranslatesKazakhAfterSwap() throws Exception {
        click(R.id.btnSwap);
        TextView input = (TextView) activity.findViewById(R.id.etInput);
        EditorInfo keyboard = new EditorInfo();
        // Asking the input for a connection fills keyboard with its IME options, whose action must
        // be Done without the no-enter-action flag.
        input.onCreateInputConnection(keyboard);
        assertEquals(EditorInfo.IME_ACTION_DONE,
                keyboard.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION));
        input.setText("жақсы таң");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForProgressBar();
        assertEquals("good morning", text(R.id.tvTrans));
        // After a swap, the recorded history row has source language kk.
        assertEquals("kk", histories().get(0).lang_from);
    }

    @Test
    public void translatingAgainMovesTheHistoryDate() throws Exception {
        translate("water");
        long first = histories().get(0).date.getTime();
        Thread.sleep(5);
        translate("water");
        // Translating the same word again keeps one row and moves its date later.
        assertEquals(1, histories().size());
        assertTrue(histories().get(0).date.getTime() > first);
    }

    @Test
    public void anEmptyInputOnlyHidesTheProgressBar() throws Exception {
        // An empty input must leave the translation blank and record nothing, yet the progress bar
        // must still hide.
        translate("");
        assertEquals("", text(R.id.tvTrans));
        assertEquals(0, histories().size());
    }

    @Test
    public void withTheServerDownNothingIsRecorded() throws Exception {
        // Binding and then closing a socket on port 0 gives a local port with nothing listening,
        // so the translate request fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("translate.host", "http://127.0.0.1:" + closed.getLocalPort());
        }
        translate("day");
        assertEquals("", text(R.id.tvTrans));
        assertEquals(0, histories().size());
    }
}
