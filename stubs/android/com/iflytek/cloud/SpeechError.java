/* Stand-in for the iFlytek MSC speech SDK (not served by any registry here): only what the app calls, written from its callers. */
package com.iflytek.cloud;

/**
 * An evaluation error: a numeric code (e.g. 11401 no or too quiet speech, 20006 recorder
 * failure) and its description.
 */
public class SpeechError extends Exception {

    private final int mErrorCode;
    private final String mDescription;

    public SpeechError(int errorCode, String description) {
        super(description);
        mErrorCode = errorCode;
        mDescription = description;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDescription() {
        return mDescription;
    }
}
