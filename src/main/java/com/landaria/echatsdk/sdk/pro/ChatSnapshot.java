/*
 * Read-only view of a chat's last timestamp, status and company count.
 */
package com.landaria.echatsdk.sdk.pro;

public interface ChatSnapshot {
    long getLastTimestamp();

    int getStatus();

    int getCompanyCount();
}
