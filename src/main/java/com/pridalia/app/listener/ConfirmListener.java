package com.pridalia.app.listener;

/**
 * The two answers of a confirmation: confirmed (with what was entered or chosen) or cancelled.
 */
public interface ConfirmListener {
    /**
     * The type of data depends on the caller; cast it to what that confirmation passes.
     */
    void onConfirm(Object data);

    void cancel();
}
