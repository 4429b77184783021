package com.pridalia.app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Number text of the word counters, and the word helpers of the sentence ordering quiz.
 */
public class NumberFormatUtil {

    /**
     * A counter as at least two digits, e.g. 7 gives "07" and 120 gives "120".
     */
    public static String format(int number) {
        // This formats with the default locale, so some device languages may show non-ASCII
        // digits.
        return String.format("%02d", number);
    }

    /**
     * A word of a sentence that holds no letter (a punctuation mark such as "," or "?", or a
     * number such as "1990") stays fixed in place in the ordering quiz: it is shown, never blanked.
     */
    public static boolean isFixedWord(String word) {
        if (word == null) {
            // A null word counts as fixed, so toWordList drops it.
            return true;
        }
        for (int i = 0; i < word.length(); i++) {
            // One letter of any script makes a word one to place. For example, "it's" and "A1" are
            // both placed.
            if (Character.isLetter(word.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The words the student has to place, i.e. every word that is not fixed, in sentence order,
     * as a new list that the caller may shuffle.
     */
    public static List<String> toWordList(String[] words) {
        List<String> list = new ArrayList<>();
        // A null array gives an empty list.
        if (words != null) {
            for (String word : words) {
                if (!isFixedWord(word)) {
                    list.add(word);
                }
            }
        }
        return list;
    }
}
