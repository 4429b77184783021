/*
 * Gives a view default methods arranged in chains, where each method passes its call on to the
 * next name of its chain. The chains are loading, loading with a flag, hiding, message and result,
 * and each ends in an empty method. Overriding any name in a chain catches calls made to that name
 * and to the names before it; later names in the chain are then no longer reached. The remaining
 * methods are standalone empty hooks.
 */
package com.pridalia.app.base;

/**
 * View side of a presenter. A presenter calls the first method of each group; the screens
 * override whichever name they use, and each default hands on to the next name of its group.
 */
public interface MvpView {

    default void showLoading() {
        onShowLoading();
    }

    default void onShowLoading() {
        onLoading();
    }

    default void onLoading() {
    }

    /**
     * Passes to showProgress, which sends true down the showLoading chain to onLoading and false
     * down the hideLoading chain to onDismiss.
     */
    default void showLoading(boolean show, String message) {
        showProgress(show, message);
    }

    default void showProgress(boolean show, String message) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * Goes on through onHideLoading and hideProgress and ends in onDismiss.
     */
    default void hideLoading() {
        onHideLoading();
    }

    default void onHideLoading() {
        hideProgress();
    }

    default void hideProgress() {
        onDismiss();
    }

    default void onDismiss() {
    }

    /**
     * This one-argument showMessage goes through onMessage, one-argument showError, onError, onTip
     * and showToast2; it is a separate chain from the two-argument showMessage and showError
     * overloads.
     */
    default void showMessage(String message) {
        onMessage(message);
    }

    default void onMessage(String message) {
        showError(message);
    }

    default void showError(String message) {
        onError(message);
    }

    default void onError(String message) {
        onTip(message);
    }

    default void onTip(String message) {
        showToast2(message);
    }

    default void showToast2(String message) {
    }

    /**
     * The two-argument chain runs through thirteen methods, showStatus through showState, and ends
     * in onResultReceived; overriding any one of them catches the whole result chain from
     * showResult up to that point.
     */
    default void showResult(boolean isSuccess, String message) {
        onResult(isSuccess, message);
    }

    default void onResult(boolean isSuccess, String message) {
        showStatus(isSuccess, message);
    }

    default void showStatus(boolean isSuccess, String message) {
        showMessage(isSuccess, message);
    }

    default void showMessage(boolean isSuccess, String message) {
        onLoadResult(isSuccess, message);
    }

    default void onLoadResult(boolean isSuccess, String message) {
        onResultLoaded(isSuccess, message);
    }

    default void onResultLoaded(boolean isSuccess, String message) {
        onStatus(isSuccess, message);
    }

    default void onStatus(boolean isSuccess, String message) {
        handleResult(isSuccess, message);
    }

    default void handleResult(boolean isSuccess, String message) {
        onRequestResult(isSuccess, message);
    }

    default void onRequestResult(boolean isSuccess, String message) {
        onRequestFinished(isSuccess, message);
    }

    default void onRequestFinished(boolean isSuccess, String message) {
        onRequestDone(isSuccess, message);
    }

    default void onRequestDone(boolean isSuccess, String message) {
        onNetworkResult(isSuccess, message);
    }

    default void onNetworkResult(boolean isSuccess, String message) {
        showError(isSuccess, message);
    }

    default void showError(boolean isSuccess, String message) {
        showState(isSuccess, message);
    }

    default void showState(boolean isSuccess, String message) {
        onResultReceived(isSuccess, message);
    }

    default void onResultReceived(boolean isSuccess, String message) {
    }

    /** Nothing to show. */
    default void showEmpty() {
    }

    default void hideEmpty() {
    }

    default void showToast9(String message) {
    }

    default void showDialog(boolean show, String message) {
    }

    /** Loading failed. */
    default void onError() {
    }

    /** The user asks to load again. */
    default void onRetry() {
    }
}
