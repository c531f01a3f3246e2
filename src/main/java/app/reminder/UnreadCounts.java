package app.reminder;

import java.io.Serializable;

/**
 * Unread message counts of the message center; totalCount drives the red dot.
 */
public class UnreadCounts implements Serializable {
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }
}
