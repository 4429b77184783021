package com.pridalia.app.util;

import java.util.Random;

/**
 * Chance in the mid version's study and quiz screens: the letters of a word in a random order,
 * and a random pick.
 */
public class RandomHelper {
    private static final Random RANDOM = new Random();

    /**
     * @return 0 to bound - 1
     */
    public static int nextInt(int bound) {
        // bound must be positive; Random throws IllegalArgumentException for 0 or less.
        return RANDOM.nextInt(bound);
    }

    /**
     * The letters of the word, shuffled, e.g. "cat" may give {'t', 'c', 'a'}.
     */
    public static char[] shuffleLetters(String word) {
        char[] letters = StringUtil.splitLetters(word);
        // Fisher–Yates: each slot from the end swaps with a random slot 0..i, so every order is
        // equally likely.
        for (int i = letters.length - 1; i > 0; i--) {
            int j = RANDOM.nextInt(i + 1);
            char letter = letters[i];
            letters[i] = letters[j];
            letters[j] = letter;
        }
        return letters;
    }
}
