package com.sylano.translator.model;

/**
 * One dictionary group of a translation: its part of speech and the terms, as HTML.
 */
public class Dict
{
	public String pos;
	public String terms;
}
