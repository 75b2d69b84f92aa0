package com.sylano.translator.common;

public interface ITranslate
{
	String translate(String text, String SrcLang, String TargetLang);
}
