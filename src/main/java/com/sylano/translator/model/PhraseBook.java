/*
 * Maps one phrasebook row: id, source language, query, translation and date, annotated with the
 * phrasebooks table and column names.
 */
package com.sylano.translator.model;

import com.a.a.a.a.Column;
import com.a.a.a.a.IdColumn;
import com.a.a.a.a.Table;

import java.sql.Date;

@Table(value = "phrasebooks")
public class PhraseBook
{
	@IdColumn(value = "_id")
	public int id;
	@Column(value = "lang_from")
	public String lang_from;

	@Column(value = "query")
	public String query;

	@Column(value = "trans")
	public String trans;

	@Column(value = "date")
	public Date date;

}
