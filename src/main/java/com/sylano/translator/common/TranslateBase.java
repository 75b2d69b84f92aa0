package com.sylano.translator.common;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class TranslateBase
{
	public static String toString(InputStream in) throws IOException
	{
		return toString(in, null);
	}

	/**
	 * Reads the whole body as UTF-8; stops early, with what was read so far, once parent is
	 * cancelled.
	 */
	public static String toString(InputStream in, AsyncTask parent) throws IOException
	{
		Reader reader = new InputStreamReader(in, "UTF-8");
		StringBuilder sb = new StringBuilder();
		char[] buffer = new char[4096];
		int n;
		while ((parent == null || !parent.isCancelled()) && (n = reader.read(buffer)) != -1)
		{
			sb.append(buffer, 0, n);
		}
		return sb.toString();
	}
}
