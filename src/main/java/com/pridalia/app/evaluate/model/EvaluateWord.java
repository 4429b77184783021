package com.pridalia.app.evaluate.model;

/**
 * One word of an evaluated reading.
 */
public class EvaluateWord {
    /** The word as expected. */
    public String content;
    /** How it was read (the result's dp_message): 0 read right, 16 left out, 32 added, 64 repeated, 128 read as another word. */
    public int errorType;
    /** Score of the word, 0 to 5. */
    public float totalScore;
}
