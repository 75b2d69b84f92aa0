/*
 * Holds one parsed translation as public fields filled by the converters; sentences and
 * definitions start as empty strings, so unparsed parts render as nothing.
 */
package com.sylano.translator.model;

import java.util.ArrayList;

public class TranslateResult
{
	public String from;
	public String to;
	public String origin;
	public String trans;
	public String phonetic;
	public String phonetic2;

	public ArrayList<String> relationWords = new ArrayList<String>();
	public ArrayList<Dict> dicts = new ArrayList<Dict>();
	public String synonyms;
	public String sentences = "";
	public String definitions = "";
	public String src_translit;

	public int id = -1;

	/**
	 * Each Dict becomes its part of speech in bold in color, a break, its prebuilt terms markup
	 * and another break; a null or empty list gives an empty string.
	 */
	public String dictToString(String color)
	{
		if (dicts == null || dicts.size() <= 0)
		{
			return "";
		}

		StringBuffer sb = new StringBuffer();
		for (Dict dict : dicts)
		{
			sb.append("<strong>");
			sb.append("<font color='").append(color).append("'>");

			sb.append(dict.pos);
			sb.append("</font>");
			sb.append("</strong>");
			sb.append("<br />");

			sb.append(dict.terms);
			sb.append("<br />");
		}

		return sb.toString();
	}

	public String dictToString()
	{
		return dictToString("#666666");
	}

}
