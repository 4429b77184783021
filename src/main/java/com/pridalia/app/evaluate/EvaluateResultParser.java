/*
 * Walks the XML once with a pull parser and fills an EvaluateResult from the read element that has
 * a score. It adds a sentence for each sentence element and attaches each word element to the
 * sentence it sits in. The open sentence is the only state carried between events: it is set on a
 * sentence start tag and cleared on the matching end tag. Missing or non-numeric numbers become 0,
 * and any parse error yields null rather than a partial result.
 */
package com.pridalia.app.evaluate;

import android.util.Xml;

import com.pridalia.app.evaluate.model.EvaluateSentence;
import com.pridalia.app.evaluate.model.EvaluateWord;
import com.pridalia.app.evaluate.result.EvaluateResult;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Reads the XML result of an English pronunciation evaluation: the read_word, read_sentence or
 * read_chapter element that carries total_score, is_rejected and except_info, its sentence
 * elements and their word elements (content, dp_message, total_score).
 */
public class EvaluateResultParser {

    /**
     * @return the result, or null when the text is no such XML
     */
    public EvaluateResult parse(String xml) {
        if (xml == null) {
            return null;
        }
        EvaluateResult result = new EvaluateResult();
        EvaluateSentence sentence = null;
        // Set only when a read element with total_score is seen; without one the method returns
        // null, even if sentences were parsed.
        boolean found = false;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("read_word".equals(name) || "read_sentence".equals(name) || "read_chapter".equals(name)) {
                        // The SDK nests the element (once with the language, once with the
                        // scores); the one that carries total_score counts.
                        String total = parser.getAttributeValue(null, "total_score");
                        // If several such elements carry total_score, each later one overwrites
                        // the values taken from the earlier ones.
                        if (total != null) {
                            found = true;
                            result.totalScore = toFloat(total);
                            result.content = parser.getAttributeValue(null, "content");
                            result.rejected = "true".equals(parser.getAttributeValue(null, "is_rejected"));
                            String except = parser.getAttributeValue(null, "except_info");
                            // Replaces the default statusCode only when the attribute is present,
                            // so a result without except_info keeps the default.
                            if (except != null) {
                                result.statusCode = except;
                            }
                        }
                    } else if ("sentence".equals(name)) {
                        sentence = new EvaluateSentence();
                        sentence.content = parser.getAttributeValue(null, "content");
                        sentence.totalScore = toFloat(parser.getAttributeValue(null, "total_score"));
                        result.sentences.add(sentence);
                    } else if ("word".equals(name) && sentence != null) {
                        EvaluateWord word = new EvaluateWord();
                        word.content = parser.getAttributeValue(null, "content");
                        // dp_message goes through toFloat and is then cast, so "16" becomes 16,
                        // and a missing or non-numeric value becomes 0.
                        word.errorType = (int) toFloat(parser.getAttributeValue(null, "dp_message"));
                        word.totalScore = toFloat(parser.getAttributeValue(null, "total_score"));
                        sentence.words.add(word);
                    }
                } else if (event == XmlPullParser.END_TAG && "sentence".equals(parser.getName())) {
                    sentence = null;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return found ? result : null;
    }

    /**
     * Returns 0 for null, empty or unparseable text; for example "3.5" gives 3.5f and "abc" gives
     * 0, so a missing score looks the same as a real zero.
     */
    private static float toFloat(String value) {
        if (value == null || value.isEmpty()) {
            return 0;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
