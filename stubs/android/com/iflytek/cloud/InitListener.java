/* Stand-in for the iFlytek MSC speech SDK (not served by any registry here): only what the app calls, written from its callers. */
package com.iflytek.cloud;

/**
 * Told when an engine object is ready (code 0) or failed.
 */
public interface InitListener {

    void onInit(int code);
}
