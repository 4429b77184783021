package com.pridalia.app.util;

/**
 * Text helpers of the spelling screens.
 */
public class StringUtil {

    /**
     * The letters of a word one by one, e.g. "cat" gives {'c', 'a', 't'}; null gives none.
     */
    public static char[] splitLetters(String word) {
        // toCharArray gives a new array, so callers may reorder it in place.
        return word == null ? new char[0] : word.toCharArray();
    }
}
