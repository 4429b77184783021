/* Stand-in for the iFlytek MSC speech SDK (not served by any registry here): only what the app calls, written from its callers. */
package com.iflytek.cloud;

/**
 * An evaluation result: the XML text of the evaluation.
 */
public class EvaluatorResult {

    private final String mResultString;

    public EvaluatorResult(String resultString) {
        mResultString = resultString;
    }

    public String getResultString() {
        return mResultString;
    }
}
