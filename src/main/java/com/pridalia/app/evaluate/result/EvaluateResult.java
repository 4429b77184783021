package com.pridalia.app.evaluate.result;

import com.pridalia.app.evaluate.model.EvaluateSentence;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of a pronunciation evaluation (the speech SDK's XML result, read by
 * EvaluateResultParser).
 */
public class EvaluateResult {
    /** The text that was to be read. */
    public String content;
    /** Overall score, 0 to 5. */
    public float totalScore;
    /** True when the engine judged the recording not to be a reading of the text. */
    public boolean rejected;
    /** The result's except_info: "0" when the evaluation went normally. */
    public String statusCode = "0";
    /**
     * Starts empty, so a reading with no sentence elements leaves it empty rather than null.
     */
    public List<EvaluateSentence> sentences = new ArrayList<>();
}
