package com.landaria.echatsdk.sdk.pro;

/**
 * Limits of the media picker.
 */
public final class MatisseLimits {

    private MatisseLimits() {
    }

    /**
     * Told when the user picks a file above the size limit.
     */
    public interface MatisseLimitListener {
        void triggerLimit();
    }
}
