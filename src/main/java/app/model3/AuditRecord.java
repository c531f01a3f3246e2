package app.model3;

import android.app.Activity;

import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import audit.AuditCategory;

/**
 * The user's profile review state (/user/profile/get/list): overall status and type, review type
 * and the review items grouped by category.
 */
public class AuditRecord implements Serializable {

    /** Status of an item that waits for the user. */
    public static final int STATUS_TODO = 1;

    private int status;
    private int type;
    private int reviewType;
    private List<AuditCategory> categories;

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getReviewType() {
        return reviewType;
    }

    public List<AuditCategory> getCategories() {
        return categories;
    }

    /**
     * Opens the page of the first item that waits for the user, in the top activity. Does
     * nothing when every item is done or no activity is in front.
     */
    public void submit() {
        Activity activity = BaseActivity.getTopValidActivity();
        if (activity == null || categories == null) {
            return;
        }
        for (AuditCategory category : categories) {
            if (category == null || category.getAuditLists() == null) {
                continue;
            }
            for (AuditList item : category.getAuditLists()) {
                if (item != null && item.getStatus() == STATUS_TODO && item.getUrl() != null && !item.getUrl().isEmpty()) {
                    SchemeRouter.openUrlWithParams(activity, item.getUrl(), new HashMap<String, String>());
                    return;
                }
            }
        }
    }
}
