/*
 * Runs the history and phrasebook screen under Robolectric over rows stored through HistoryService
 * and PhraseBookService, and also checks those services' rules directly. Before each test, store()
 * saves two history entries and two phrases, with a short pause between the pairs so the second
 * pair is newer, and then builds the activity. The helpers read a list's rows, click a row or a
 * view inside one, and answer the confirmation dialog behind a trash button, then run the work
 * queued on the main looper.
 */
package com.sylano.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a.a.a_2;
import com.sylano.kken.HistoryActivity;
import com.sylano.translator.model.History;
import com.sylano.translator.model.PhraseBook;
import com.sylano.translator.service.HistoryService;
import com.sylano.translator.service.PhraseBookService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The history and phrasebook screen over rows that the services stored, and the services' rules.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreenTest {
    Application app = RuntimeEnvironment.getApplication();
    BaseHistoryActivity<?> activity;

    @Before
    public void store() throws Exception {
        new HistoryService(app).addHistory("day", "күн", "en");
        new PhraseBookService(app).addPhraseBook("water", "су", "en");
        // The pause gives the later pair strictly newer dates, and the newest-first order checks
        // rely on that.
        Thread.sleep(5);
        new HistoryService(app).addHistory("сәлем", "hello", "kk");
        new PhraseBookService(app).addPhraseBook("good", "жақсы", "en");
        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<String>();
        // Rows are the children of the list's first child; each one is read as its tvHOrign and
        // tvHTrans text joined by "=".
        ViewGroup items = (ViewGroup) list.getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            rows.add(((TextView) items.getChildAt(i).findViewById(R.id.tvHOrign)).getText() + "="
                    + ((TextView) items.getChildAt(i).findViewById(R.id.tvHTrans)).getText());
        }
        return rows;
    }

    void clickRow(ViewGroup list, int position, int id) {
        // With an id of 0 the row itself is clicked; any other id clicks that view inside the row.
        View row = ((ViewGroup) list.getChildAt(0)).getChildAt(position);
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    void answer(View trashButton, int button) {
        trashButton.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        // Idling the main looper runs what the dialog button queued, so the list shows the answer
        // before the assertions read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithTwoTabsListingNewestFirst() {
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getChildCount());
        assertEquals("History", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Phrasebook", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Newest first: сәлем was stored after day, and good after water.
        assertEquals(Arrays.asList("сәлем=hello", "day=күн"), rows(activity.rvHistory));
        assertEquals(Arrays.asList("good=жақсы", "water=су"), rows(activity.rvFav));
    }

    @Test
    public void tabsShowTheirPages() {
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vpager);
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void tappingARowReturnsItsQueryAndLanguage() {
        clickRow(activity.rvHistory, 0, 0);
        Intent result = shadowOf(activity).getResultIntent();
        // A tapped row finishes the screen with result code 12 and the row's query and language,
        // the reply BaseMainActivity waits for.
        assertEquals(12, shadowOf(activity).getResultCode());
        assertEquals("сәлем kk", result.getStringExtra("query") + " " + result.getStringExtra("lang"));
        assertTrue(activity.isFinishing());

        // The finished activity is rebuilt to test the phrasebook list; position 1 there is water,
        // the older phrase.
        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        clickRow(activity.rvFav, 1, 0);
        result = shadowOf(activity).getResultIntent();
        assertEquals(12, shadowOf(activity).getResultCode());
        assertEquals("water en", result.getStringExtra("query") + " " + result.getStringExtra("lang"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyTrashAsksBeforeEmptyingTheHistory() {
        // Cancelling keeps both history rows; confirming empties the history but leaves the two
        // phrasebook rows.
        answer(activity.fabTrash, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, rows(activity.rvHistory).size());
        answer(activity.fabTrash, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows(activity.rvHistory).size());
        assertEquals(0, new HistoryService(app).list().size());
        assertEquals(2, new PhraseBookService(app).list().size());
    }

    @Test
    public void unstarRemovesThatPhraseOnly() {
        clickRow(activity.rvFav, 0, R.id.btnUnStar);
        assertEquals(Arrays.asList("water=су"), rows(activity.rvFav));
        assertEquals(1, new PhraseBookService(app).list().size());
    }

    @Test
    public void phraseBookTrashAsksBeforeEmptyingThePhraseBook() {
        // The phrasebook's trash button is looked up next to the phrasebook list, not taken from
        // activity.fabTrash, which the history test uses.
        answer(((View) activity.rvFav.getParent()).findViewById(R.id.fabTrash), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows(activity.rvFav).size());
        assertEquals(0, new PhraseBookService(app).list().size());
        assertEquals(2, new HistoryService(app).list().size());
    }

    @Test
    public void backClosesTheScreen() {
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addHistoryKeepsOneRowPerQueryAndLanguage() throws Exception {
        HistoryService service = new HistoryService(app);
        long before = service.findByWord("day", "en").date.getTime();
        Thread.sleep(5);
        // Three rows result: сәлем, day in en and day in kk; the en row's date moves later, and
        // day is listed first as the newest.
        service.addHistory("day", "другое", "en");
        service.addHistory("day", "күн", "kk");
        History day = service.findByWord("day", "en");
        assertEquals(3, service.list().size());
        assertEquals("күн", day.trans);
        assertTrue(day.date.getTime() > before);
        assertEquals("day", service.list().get(0).query);
    }

    @Test
    public void clearOutOfDateKeepsTheFiftyNewest() throws Exception {
        // The history is emptied first, so exactly the 52 rows below exist, dated 0 to 51000 ms
        // after the epoch.
        new HistoryService(app).clearHistories();
        for (int i = 0; i < 52; i++) {
            History h = new History();
            h.query = "q" + i;
            h.lang_from = "en";
            h.date = new Date(1000L * i);
            a_2.a(app).b(h);
        }
        // With 52 rows and the fifty newest kept, q0 and q1 are dropped; q2 through q51 remain,
        // with q51 listed first.
        new HistoryService(app).clearOutOfDate();
        HistoryService service = new HistoryService(app);
        assertNull(service.findByWord("q1", "en"));
        assertEquals("q2", service.findByWord("q2", "en").query);
        assertEquals("q51", service.list().get(0).query);
    }

    @Test
    public void phraseBookListsEveryPhraseAndDeletesById() throws Exception {
        PhraseBookService service = new PhraseBookService(app);
        for (int i = 0; i < 5; i++) {
            // The pauses give each phrase a later date, which fixes their order in the list.
            Thread.sleep(2);
            service.addPhraseBook("phrase" + i, "t" + i, "en");
        }
        // Adding water again creates no new row: seven remain, and water is listed first while
        // still reading су.
        service.addPhraseBook("water", "жаңа", "en");
        List<PhraseBook> all = service.list();
        assertEquals(7, all.size());
        assertEquals("water=су", all.get(0).query + "=" + all.get(0).trans);
        // Index 1 is phrase4, the newest phrase from the loop, so after it is deleted phrase3
        // follows water.
        service.delete(all.get(1).id);
        all = service.list();
        assertEquals(6, all.size());
        assertEquals("water phrase3", all.get(0).query + " " + all.get(1).query);
    }
}
