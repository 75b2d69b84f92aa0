/*
 * Presenter for the history screen: it holds the loaded history and phrasebook lists and moves
 * them between the storage services and the view. When the view attaches, it first drops
 * out-of-date history, then loads both lists. Clearing empties storage and the held list, then
 * pushes that same empty list to the view. Deleting one entry reloads from storage instead.
 */
package com.sylano.translator;

import b.b.a_2;

import com.sylano.translator.model.History;
import com.sylano.translator.model.PhraseBook;
import com.sylano.translator.service.HistoryService;
import com.sylano.translator.service.PhraseBookService;

import java.util.List;

public class BaseHistoryPresenter<View extends BaseHistoryActivity> extends a_2<View> {

    List<History> histories;
    List<PhraseBook> phraseBooks;

    @Override
    protected void onTakeView(View view) {
        super.onTakeView(view);
        // A service is created for each call around the current view.
        HistoryService historyService = new HistoryService(getView());
        historyService.clearOutOfDate();
        loadHistories();
        loadPhraseBooks();
    }

    public void loadHistories() {
        HistoryService historyService = new HistoryService(getView());
        this.histories = historyService.list();
        getView().loadHistories(this.histories);
    }

    public void loadPhraseBooks() {
        PhraseBookService phraseBookService = new PhraseBookService(getView());
        this.phraseBooks = phraseBookService.list();
        getView().loadPhraseBooks(this.phraseBooks);
    }

    /**
     * Relies on onTakeView having loaded histories first, since the held list is emptied in place.
     */
    public void clearHistories() {
        HistoryService historyService = new HistoryService(getView());
        historyService.clearHistories();
        this.histories.clear();
        getView().loadHistories(this.histories);
    }

    public void clearPhraseBook() {
        PhraseBookService phraseBookService = new PhraseBookService(getView());
        phraseBookService.clearPhraseBooks();
        this.phraseBooks.clear();
        getView().loadPhraseBooks(this.phraseBooks);
    }

    /**
     * Reloads the whole list after the delete, so the view shows exactly what storage holds.
     */
    public void deletePhraseBook(int id) {
        PhraseBookService phraseBookService = new PhraseBookService(getView());
        phraseBookService.delete(id);
        loadPhraseBooks();
    }
}
