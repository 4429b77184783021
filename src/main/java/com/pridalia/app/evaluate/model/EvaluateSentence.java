package com.pridalia.app.evaluate.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One sentence of an evaluated reading and its words.
 */
public class EvaluateSentence {
    public String content;
    public float totalScore;
    /**
     * Starts empty and never null here, so the parser can add words at once.
     */
    public List<EvaluateWord> words = new ArrayList<>();
}
