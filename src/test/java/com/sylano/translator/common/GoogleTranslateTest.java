/*
 * Checks GoogleTranslate's two answer parsers and its speech URL builder on hand-written answers.
 * The V4 parser reads an object with sentences and dict. The V3 parser reads a positional array:
 * slot 0 holds the sentence and transliterations, slot 1 the dictionary, slot 12 the definitions
 * and slot 13 the example sentences. The colour arguments are checked by where they show up in the
 * HTML.
 */
package com.sylano.translator.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sylano.translator.model.TranslateResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules that read the service's answers and build the speech URL.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleTranslateTest {

    @Test
    public void objectAnswerGivesFirstSentenceTransliterationAndColouredTerms() {
        TranslateResult r = GoogleTranslate.convertJsonStringToTranslateResultV4(
                "{'sentences':[{'trans':'күн','orig':'day'},{'translit':'kün','src_translit':'dey'}],"
                        + "'dict':[{'pos':'noun','entry':[{'word':'күн','reverse_translation':['day','sun']}]}]}",
                "#000000", "#999999", "#FF297E");
        // The first sentence supplies trans and orig; the second, which has no trans, supplies the
        // transliterations.
        assertEquals("күн day kün dey", r.trans + " " + r.origin + " " + r.phonetic + " " + r.src_translit);
        assertEquals("noun", r.dicts.get(0).pos);
        // The word is bold, and the second colour passed wraps the reverse translations.
        assertEquals("<strong>күн</strong><br /><font color='#999999'>day,sun</font><br /><br />", r.dicts.get(0).terms);

        // With the one-argument form, phonetic stays null here, the third sentence leaves trans
        // unchanged, no dict makes dictToString empty, and a top-level array yields null.
        r = GoogleTranslate.convertJsonStringToTranslateResultV4(
                "{'sentences':[{'trans':'a','orig':'b'},{'translit':'x','src_translit':'y'},{'trans':'c'}]}");
        assertEquals("a b", r.trans + " " + r.origin);
        assertNull(r.phonetic);
        assertEquals("", r.dictToString());
        assertNull(GoogleTranslate.convertJsonStringToTranslateResultV4("[]"));
    }

    @Test
    public void arrayAnswerGivesPhoneticsDictionaryDefinitionsAndFiveSentences() {
        StringBuilder sentences = new StringBuilder();
        // Six example sentences are built, each with its number in <b>, to show that only five are
        // kept.
        for (int i = 1; i <= 6; i++) {
            sentences.append(i > 1 ? "," : "").append("['s <b>").append(i).append("</b>']");
        }
        TranslateResult r = GoogleTranslate.convertJsonStringToTranslateResultV3(
                "[[['күн','day'],[null,null,'kün','dey']],"
                        + "[['noun',['күн'],[['күн',['day','sun']]],'day'],['verb']],"
                        + "2,3,4,5,6,7,8,9,10,11,"
                        + "[['noun',[['a time','d1'],['light','d2','жарық']]]],"
                        + "[[" + sentences + "]]]",
                "#D", "#T", "#S");
        assertEquals("күн day kün dey", r.trans + " " + r.origin + " " + r.phonetic + " " + r.phonetic2);
        assertEquals("<strong>күн</strong><br />day,sun<br /><br />", r.dicts.get(0).terms);
        // A dictionary entry with only a part of speech gives empty terms.
        assertEquals("verb=", r.dicts.get(1).pos + "=" + r.dicts.get(1).terms);
        // The part of speech is italic in the first colour, and a definition's third item, when
        // present, is shown in the second colour.
        assertEquals("<i><font color='#D'>noun</font></i><br />a time<br /><br /><br />"
                + "light<br /><font color='#T'>жарық</font><br /><br />", r.definitions);
        assertEquals(5, r.sentences.split("<br /><br />").length);
        // The bold number is wrapped in the third colour.
        assertEquals("s <b><font color='#S'>1</font></b>", r.sentences.split("<br /><br />")[0]);

        // An empty dictionary and no slots 12 or 13 give empty definitions and sentences.
        r = GoogleTranslate.convertJsonStringToTranslateResultV3("[[['a','b']],[],2]", "#D", "#T", "#S");
        assertEquals("a b", r.trans + " " + r.origin);
        assertEquals("", r.definitions + r.sentences);
    }

    @Test
    public void speechUrlTakesTheHostSettingLanguageAndEncodedText() throws Exception {
        // The host comes from the translate.host property, and the text is form-encoded, so the
        // space becomes + and ! becomes %21.
        System.setProperty("translate.host", "http://127.0.0.1:9");
        assertEquals("http://127.0.0.1:9/translate_tts?ie=UTF-8&tl=en&client=tw-ob&q=good+morning%21",
                GoogleTranslate.parseURL2("good morning!", "en"));
    }
}
