/*
 * Fetches translations from the web translate service and turns its JSON replies into
 * TranslateResult objects holding HTML fragments. translate formats GT_PAGE_2015 with the host()
 * address, sends the request with ten-second limits and returns the reply body as read by the
 * inherited toString. It returns an empty string or null when the request fails. The two static
 * converters parse such a body separately: V4 reads the object form with named keys, and V3 reads
 * the nested-array form by position. parseURL2 builds a speech URL against the same host.
 */
package com.sylano.translator.common;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.sylano.translator.model.Dict;
import com.sylano.translator.model.TranslateResult;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleTranslate extends TranslateBase implements ITranslate
{
	private static final String TEXT_VAR = "&q=";
	/**
	 * Sent as hl by the three-argument translate; it is public and non-final, so changing it
	 * affects every later call.
	 */
	public static String DEFAULT_HOST_LANG = "en";
	private static final String TEXT_VAR_NEW_API = "&text=";
	private static final String URL_LANGUAGE = "http://translate.google.com/translate_a/l?client=at&cb=1&alpha=1";
	private static final String URL_STRING = "http://ajax.googleapis.com/ajax/services/language/translate?v=1.0&langpair=";
	private static final String URL_TRANSLATE = "http://translate.google.com/translate_a/t?client=at&v=2.0&sl=";
	private static final String GT_PAGE = "https://translate.google.com/translate_a/t?client=at&sl=%s&tl=%s&pc=0&oc=1&text=%s";
	/**
	 * The first field is filled with host(), so the scheme and host come from the system property
	 * rather than from the template.
	 */
	private static final String GT_PAGE_2015 = "%s/translate_a/t?client=at&sc=1&v=2.0&sl=%s&tl=%s&hl=%s&ie=UTF-8&oe=UTF-8&text=%s";
	private static final String URL_SUGGESTION = "http://clients1.google.com/complete/search?client=android-translate";

	/**
	 * Scheme and host of the translate and speech URLs: the system property translate.host, read
	 * on each request, or the service's own address.
	 */
	static String host()
	{
		return System.getProperty("translate.host", "https://translate.google.cn");
	}

	/**
	 * 翻译入口，使用默认的宿主语言。
	 */
	@Override
	public String translate(String text, String srcLang, String targetLang)
	{
		return translate(text, srcLang, targetLang, DEFAULT_HOST_LANG);
	}

	/**
	 * Returns the reply body, or an empty string when reading fails inside translateAPI2014, or
	 * null when an exception escapes it, such as the IllegalArgumentException for empty text.
	 */
	public String translate(String text, String srcLang, String targetLang, String appTranslationLanguage)
	{
		String ret = null;
		try
		{
			ret = translateAPI2014(text, srcLang, targetLang, appTranslationLanguage);
		}
		catch (Exception e1)
		{
		}
		return ret;
	}

	/**
	 * Returns null when json is not a JSON object.
	 */
	public static TranslateResult convertJsonStringToTranslateResultV4(String json)
	{
		// Passes the default colors.
		return convertJsonStringToTranslateResultV4(json,
		"#000000", "#999999", "#FF297E");
	}

	/**
	 * The text fields come from sentences[0]; translit and src_translit are read only when there
	 * are exactly two sentences. Each dict entry becomes a Dict whose terms list every word in
	 * bold, followed by its reverse translations comma-joined in termColor. For example, the word
	 * hello with hi and hey gives the bold word, a break, then hi,hey in termColor and two breaks.
	 */
	public static TranslateResult convertJsonStringToTranslateResultV4(String json, String definitionColor, String termColor,
			String sentenceColor)
	{
		TranslateResult result = null;
		try
		{
			JSONObject jObj = new JSONObject(json);
			// Created only after parsing succeeds, so invalid JSON leaves the result null; a later
			// failure returns whatever fields were filled so far.
			result = new TranslateResult();

			if (jObj.has("sentences"))
			{
				JSONArray mSentences = jObj.getJSONArray("sentences");
				JSONObject first = mSentences.getJSONObject(0);
				result.trans = first.getString("trans");
				result.origin = first.getString("orig");
				if (mSentences.length() == 2)
				{
					// A missing translit key leaves both fields unset; a missing src_translit
					// still keeps phonetic.
					try
					{
						JSONObject second = mSentences.getJSONObject(1);
						result.phonetic = second.getString("translit");
						result.src_translit = second.getString("src_translit");
					}
					catch (Exception e2)
					{
					}
				}
			}

			if (jObj.has("dict"))
			{
				JSONArray mDicts = jObj.getJSONArray("dict");
				if (mDicts != null)
				{
					for (int i = 0; i < mDicts.length(); i++)
					{
						JSONObject d = mDicts.getJSONObject(i);
						Dict dict = new Dict();
						dict.pos = d.getString("pos");

						JSONArray mEntry = d.getJSONArray("entry");
						StringBuffer sbBuffer = new StringBuffer();
						for (int j = 0; j < mEntry.length(); j++)
						{
							JSONObject en = mEntry.getJSONObject(j);
							sbBuffer.append("<strong>").append(en.getString("word")).append("</strong>");
							sbBuffer.append("<br />");
							JSONArray mRT = en.getJSONArray("reverse_translation");

							sbBuffer.append("<font color='").append(termColor).append("'>");
							for (int k = 0; k < mRT.length(); k++)
							{
								sbBuffer.append(mRT.getString(k));
								if (k < (mRT.length() - 1))
								{
									sbBuffer.append(",");
								}
							}
							sbBuffer.append("</font>");
							sbBuffer.append("<br />");
							sbBuffer.append("<br />");
						}
						dict.terms = sbBuffer.toString();
						result.dicts.add(dict);
					}
				}
			}

			result.definitions = "";

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Unlike V4, the result is never null: each parse failure keeps the fields set before it.
	 * Element 0 holds the pair trans, orig and, when present, a second row whose entries 2 and 3
	 * become phonetic and phonetic2.
	 */
	public static TranslateResult convertJsonStringToTranslateResultV3(String json, String definitionColor, String termColor,
			String sentenceColor)
	{
		TranslateResult result = new TranslateResult();

		StringBuffer sb = null;

		try
		{
			JSONArray jArray = new JSONArray(json);
			JSONArray sentences = jArray.getJSONArray(0);
			JSONArray sentence = sentences.getJSONArray(0);
			result.trans = sentence.getString(0);
			result.origin = sentence.getString(1);
			if (sentences.length() >= 2)
			{
				JSONArray translit = sentences.getJSONArray(1);
				try
				{
					result.phonetic = translit.getString(2);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				try
				{
					result.phonetic2 = translit.getString(3);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			// Dict parsing has its own catch, so a missing element 1 still lets definitions and
			// examples be read.
			try
			{
				JSONArray dictsJson = jArray.getJSONArray(1);
				if (dictsJson != null)
				{
					for (int i = 0; i < dictsJson.length(); i++)
					{
						JSONArray dj = dictsJson.getJSONArray(i);
						Dict dict = new Dict();
						dict.pos = dj.getString(0);
						StringBuffer sbBuffer = new StringBuffer();
						// A row shorter than four elements gives a Dict with its part of speech
						// and empty terms.
						if (dj.length() >= 4)
						{
							JSONArray dArray = dj.getJSONArray(2);
							for (int j = 0; j < dArray.length(); j++)
							{
								sb = new StringBuffer();
								JSONArray drj = dArray.getJSONArray(j);
								String s = drj.getString(0);
								JSONArray trj = drj.getJSONArray(1);
								sb.append("<strong>").append(s).append("</strong>");
								sb.append("<br />");
								for (int k = 0; k < trj.length(); k++)
								{
									sb.append(trj.getString(k));
									if (k < (trj.length() - 1))
									{
										sb.append(",");
									}
								}
								sb.append("<br />");
								sb.append("<br />");
								sbBuffer.append(sb.toString());
							}
						}
						dict.terms = sbBuffer.toString();
						result.dicts.add(dict);
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// This read is outside any inner try, so if element 12 is missing, the outer catch
			// ends parsing and definitions and sentences stay empty strings.
			JSONArray definitions = jArray.getJSONArray(12);
			sb = new StringBuffer();
			for (int i = 0; i < definitions.length(); i++)
			{
				JSONArray group = definitions.getJSONArray(i);
				sb.append("<i><font color='").append(definitionColor).append("'>");
				sb.append(group.getString(0));
				sb.append("</font></i>");
				sb.append("<br />");
				JSONArray ndefinitions = group.getJSONArray(1);
				for (int j = 0; j < ndefinitions.length(); j++)
				{
					JSONArray entry = ndefinitions.getJSONArray(j);
					sb.append(entry.getString(0));
					sb.append("<br />");
					// The third field of an entry, when present, is shown in termColor under the
					// definition text.
					if (entry.length() >= 3)
					{
						sb.append("<font color='").append(termColor).append("'>");
						sb.append(entry.getString(2));
						sb.append("</font>");
					}
					sb.append("<br />");
					sb.append("<br />");
				}
			}
			result.definitions = sb.toString();

			try
			{
				JSONArray tsentences = jArray.getJSONArray(13)
						.getJSONArray(0);
				sb = new StringBuffer();
				// At most five examples are kept: 8 rows give 5, and 3 rows give 3.
				for (int n = 0; n < (tsentences.length() > 5 ? 5 : tsentences
						.length()); n++)
				{
					sb.append(tsentences.getJSONArray(n).getString(0));
					sb.append("<br />");
					sb.append("<br />");
				}
				// Each bold span in the examples gets an inner font tag in sentenceColor, so a
				// bold word shows both bold and colored.
				result.sentences = sb.toString().replace("<b>",
						String.format("<b><font color='%s'>", sentenceColor))
						.replace("</b>", "</font></b>");

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * For example, text good day and tgtlang fr put fr in tl and good+day in q after the host()
	 * prefix.
	 */
	public static String parseURL2(String text, String tgtlang)
			throws UnsupportedEncodingException
	{
		// Fills in the host, the language, then the text; URLEncoder turns spaces into "+".
		return String.format(GOOGLE_TTS_URL2, host(), tgtlang,
				URLEncoder.encode(text, "UTF-8"));
	}

	public static String GOOGLE_TTS_URL = "https://translate.google.com/translate_tts?ie=UTF-8&tl=%s&tk=%s&q=%s&total=1&idx=0&client=t";
	/**
	 * Used by parseURL2; unlike GOOGLE_TTS_URL, it has no tk field.
	 */
	public static String GOOGLE_TTS_URL2 = "%s/translate_tts?ie=UTF-8&tl=%s&client=tw-ob&q=%s";

	private static String translateAPI2014(String text, String srcLang, String targetLang, String appTranslationLanguage)
			throws IOException
	{
		// TextUtils.isEmpty also catches null, so empty input is rejected before any network call.
		if (TextUtils.isEmpty(text))
		{
			throw new IllegalArgumentException("No translation for empty string");
		}

		// Placeholders are host, source, target, interface language, then text; Uri.encode writes spaces
		// as %20.
		String stringUrl = String.format(GT_PAGE_2015, host(), srcLang, targetLang,
				appTranslationLanguage, Uri.encode(text));
		// For example, good day from en to fr with hl en ends with
		// sl=en&tl=fr&hl=en&ie=UTF-8&oe=UTF-8&text=good%20day.
		URL myURL = new URL(stringUrl);

		// openConnection does not connect yet; the request goes out when getInputStream is first
		// called.
		HttpURLConnection urlC = (HttpURLConnection) myURL.openConnection();
		// Both limits are 10000 ms, so a stalled connect or read fails after ten seconds.
		urlC.setConnectTimeout(10000);
		urlC.setReadTimeout(10000);
		urlC.setRequestProperty("User-Agent",
				"AndroidTranslate/2.5.3 2.5.3 (gzip)");

		try
		{

			// A read failure is printed and falls through to the empty-string return.
			return toString(urlC.getInputStream());

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (urlC.getErrorStream() != null)
			{
				urlC.getErrorStream().close();
			}
			urlC.getInputStream().close();
		}

		return "";
	}

	/**
	 * Joins the languages as from%7Cto, where %7C is the URL-encoded vertical bar, then adds the
	 * form-encoded text as q. For example, en, fr and good day end the query with
	 * langpair=en%7Cfr&q=good+day. The method returns responseData.translatedText from the JSON
	 * reply, and any failure propagates to the caller.
	 */
	private static String retrieveTranslation(String stringText,
			String fromLanguage, String toLanguage, AsyncTask parent)
					throws Exception
	{
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(URL_STRING).append(fromLanguage)
		.append("%7C").append(toLanguage);
		stringBuilder.append(TEXT_VAR).append(
				URLEncoder.encode(stringText, "UTF-8"));

		String stringUrl = stringBuilder.toString();
		URL myURL = new URL(stringUrl);

		HttpURLConnection urlC = (HttpURLConnection) myURL.openConnection();
		urlC.setConnectTimeout(10000);
		urlC.setReadTimeout(10000);
		urlC.setDoInput(true);
		urlC.setDoOutput(true);

		try
		{

			JSONObject results = new JSONObject(
					toString(urlC.getInputStream(), parent));
			JSONObject responseData = (JSONObject) results
					.get("responseData");
			return responseData.getString("translatedText");

		}
		finally
		{
			if (urlC.getErrorStream() != null)
			{
				urlC.getErrorStream().close();
			}
			urlC.getInputStream().close();
		}
	}

}
