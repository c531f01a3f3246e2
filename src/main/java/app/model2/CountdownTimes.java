/*
 * Serializable holder for a mobile countdown, an email countdown and a current time, all stored as
 * longs that are zero until set.
 */
package app.model2;

import java.io.Serializable;

public class CountdownTimes implements Serializable {

    private long mobileCountDown;
    private long emailCountDown;
    private long currentTime;

    public long getCurrentTime() {
        return currentTime;
    }

    public long getEmailCountDown() {
        return emailCountDown;
    }

    public long getMobileCountDown() {
        return mobileCountDown;
    }

    /**
     * Each setter returns this, so the three values can be set in one chained expression.
     */
    public CountdownTimes setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
        return this;
    }

    public CountdownTimes setEmailCountDown(long emailCountDown) {
        this.emailCountDown = emailCountDown;
        return this;
    }

    public CountdownTimes setMobileCountDown(long mobileCountDown) {
        this.mobileCountDown = mobileCountDown;
        return this;
    }


}
