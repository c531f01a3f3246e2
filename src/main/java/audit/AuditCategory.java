package audit;

import java.io.Serializable;
import java.util.List;

import app.model3.AuditList;

/**
 * A titled group of the profile review list.
 */
public class AuditCategory implements Serializable {
    private String title;
    private List<AuditList> auditLists;

    public String getTitle() {
        return title;
    }

    public List<AuditList> getAuditLists() {
        return auditLists;
    }
}
