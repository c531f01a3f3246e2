/*
 * Reports failures: a general error with a message, or AudioPermissionError with no detail.
 */
package callbacks;

public interface ErrorCallback {
    void onError(String msg);
    void AudioPermissionError();
}
