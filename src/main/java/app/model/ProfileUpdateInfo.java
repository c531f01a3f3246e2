package app.model;

import java.io.Serializable;

/**
 * Which profile sections the user may update; the settings page shows the about-you financial
 * entry when ifShowAyUpdate is set.
 */
public class ProfileUpdateInfo implements Serializable {
    /** The type asked for when the settings page loads this info. */
    public static final String VALUE_TWO = "2";

    private boolean ifShowAyUpdate;

    public boolean getIfShowAyUpdate() {
        return ifShowAyUpdate;
    }
}
