/*
 * Manages saved phrasebook entries with the same flow as HistoryService. addPhraseBook looks up a
 * PhraseBook by query and source language, refreshes only the date of a match, and otherwise
 * builds a new entry stamped with the current time. Unlike history, nothing here caps or trims the
 * entries. findByWord and list return null when the call fails with b_2.
 */
package com.sylano.translator.service;

import android.content.Context;

import com.a.a.a.c.e;
import com.a.a.a_2;
import com.a.a.b.b_2;
import com.sylano.translator.model.PhraseBook;

import java.sql.Date;
import java.util.List;

public class PhraseBookService {

	a_2 db;
	public Context context;

	public PhraseBookService(Context context) {
		this.context = context;
		db = a_2.a(this.context);
	}

	public void addPhraseBook(String query, String trans, String langFrom) {
		PhraseBook phraseBook = findByWord(query, langFrom);

		if (phraseBook != null) {
			// The existing translation is kept and the passed trans is not used; re-adding a
			// phrase only moves it to the top of the date-ordered list.
			phraseBook.date = new Date((new java.util.Date()).getTime());
			update(phraseBook);
		} else {
			try {
				phraseBook = new PhraseBook();
				phraseBook.query = query;
				phraseBook.trans = trans;
				// The java.sql.Date is built from the current epoch milliseconds, the same way as
				// in the update branch.
				phraseBook.date = new Date((new java.util.Date()).getTime());
				phraseBook.lang_from = langFrom;
				db.b(phraseBook);
			} catch (b_2 e) {
				e.printStackTrace();
			}
		}
	}

	public void update(PhraseBook phraseBook) {
		try {
			db.a(phraseBook, "date");
		} catch (b_2 e) {
			e.printStackTrace();
		}
	}

	public List<PhraseBook> list() {
		List<PhraseBook> data = null;
		try {
			// Same chain as HistoryService.list() without a limit: nothing trims the phrasebook, so
			// every phrase is listed, newest first.
			data = db.b(e.a(PhraseBook.class).a("date", true));
		} catch (b_2 e) {
			e.printStackTrace();
		}
		return data;
	}

	public PhraseBook findByWord(String word, String langFrom) {
		PhraseBook phraseBook = null;
		try {
			phraseBook = db.a(e.a(PhraseBook.class)
					.a("query", "=", word).b("lang_from", "=", langFrom));
		} catch (b_2 e) {
			e.printStackTrace();
		}
		return phraseBook;
	}
	
	/**
	 * All exceptions are swallowed, so callers cannot tell whether the clear happened.
	 */
	public void clearPhraseBooks() {
		try {
			db.a(PhraseBook.class);
		} catch (Exception e) {
		}
	}

	/**
	 * Any exception from the deletion is discarded, so deleting a missing id fails silently.
	 */
	public void delete(int id) {
		try {
			db.a(PhraseBook.class, id);
			this.list();
		} catch (Exception e) {
		}
	}
}
