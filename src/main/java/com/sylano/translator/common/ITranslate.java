/*
 * Translates text from srcLang to targetLang and returns the result as a string.
 */
package com.sylano.translator.common;

public interface ITranslate
{
	String translate(String text, String srcLang, String targetLang);
}
