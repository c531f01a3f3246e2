package listener;

/**
 * Told once a sign-in started from a dialog has succeeded.
 */
public interface OnLoginSuccessListener {
    void onLoginSuccess();
}
