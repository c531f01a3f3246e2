package app.utdid;

/**
 * Receives the secure value that UtdidHelper.fetchSecureValue asks for, once the device library
 * has worked it out.
 */
public interface SecureValueCallback {

    /** Called with the value, or with null when it could not be worked out. */
    void onResult(String value);
}
