package welfare;

import java.io.Serializable;
import java.util.List;

/**
 * The recommended welfare entry: its type and the link it opens.
 */
public class WelfareItem implements Serializable {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
