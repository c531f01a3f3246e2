package app.model;

import java.io.Serializable;

/**
 * Which profile sections the user may update; the settings page shows the about-you financial
 * entry when ifShowAyUpdate is set.
 */
public class ProfileUpdateInfo implements Serializable {
    private boolean ifShowAyUpdate;

    public boolean getIfShowAyUpdate() {
        return ifShowAyUpdate;
    }
}
