/*
 * Callbacks for the stages of one share: start, success, error and cancellation.
 */
package io.primas.share;

public interface ShareHandler {

    void onStart();

    void onError(Throwable e);

    void onResult();

    void onCancel();
}
