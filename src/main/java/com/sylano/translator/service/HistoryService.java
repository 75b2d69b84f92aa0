/*
 * Keeps a capped translation history. addHistory looks up a History by query text and source
 * language; on a match it only stamps the current time, and otherwise it builds a new record. list
 * returns the newest records first, at most LIMIT_HISTORY of them, and clearOutOfDate runs SQL
 * that removes rows beyond that cap. Failures are printed or silently dropped, so callers get null
 * or nothing.
 */
package com.sylano.translator.service;

import android.content.Context;

import com.a.a.a.c.e;
import com.a.a.a_2;
import com.a.a.b.b_2;
import com.sylano.translator.model.History;

import java.sql.Date;
import java.util.List;

public class HistoryService {

	/**
	 * This cap is shared by list() and the DELETE in clearOutOfDate(); for example, with 60 rows
	 * the subquery keeps the 50 newest _id values by date, and the other 10 are removed.
	 */
	static final int LIMIT_HISTORY = 50;
	
	a_2 db;
	public Context context;

	public HistoryService(Context context) {
		this.context = context;
		db = a_2.a(this.context);
	}

	public void clearOutOfDate(){
		try{
			db.b(History.class);
			db.a("DELETE FROM histories WHERE _id NOT IN (SELECT _id FROM histories ORDER BY date DESC LIMIT "+LIMIT_HISTORY+")");
		}catch(b_2 ex){
			ex.printStackTrace();
		}finally{
			db.c();
		}
	}
	
	public void addHistory(String query, String trans, String langFrom) {
		History history = findByWord(query, langFrom);

		if (history != null) {
			// A matching record keeps its original trans, and the trans argument is ignored; only
			// the new date changes, which moves it to the front of date-descending listings.
			history.date = new Date((new java.util.Date()).getTime());
			update(history);
		} else {
			try {
				history = new History();
				history.query = query;
				history.trans = trans;
				history.date = new Date((new java.util.Date()).getTime());
				history.lang_from = langFrom;
				db.b(history);
			} catch (b_2 e) {
				e.printStackTrace();
			}
		}
	}

	public History findByWord(String word, String langFrom) {
		History history = null;
		try {
			history = db.a(e.a(History.class)
					.a("query", "=", word).b("lang_from", "=", langFrom));
		} catch (b_2 e) {
			e.printStackTrace();
		}
		return history;
	}

	public void update(History history) {
		try {
			// Only the date column name is passed, which matches addHistory, the only method here
			// that changes a record, and it changes only the date.
			db.a(history, "date");
		} catch (b_2 e) {
			e.printStackTrace();
		}
	}

	public List<History> list() {
		List<History> data = null;
		try {
			data = db.b(e.a(History.class).a("date", true).a(
					LIMIT_HISTORY));
		} catch (b_2 e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Any exception is discarded here, so a failed clear gives no sign to the caller.
	 */
	public void clearHistories() {
		try {
			db.a(History.class);
		} catch (Exception e) {
		}
	}

	/**
	 * As with clearHistories, every exception is swallowed, including for an id that has no row.
	 */
	public void delete(int id) {
		try {
			db.a(History.class, id);
		} catch (Exception e) {
		}
	}
}
