package competitor;

import java.io.Serializable;
import java.util.List;

/**
 * An entry of the competitor list (downloaded by CompetitorUploadManager): the type reported when
 * one of its keywords is found among the locally recorded statistics events.
 */
public class CompetitorItem implements Serializable {
    private String type;
    private List<String> keywords;

    public String getType() {
        return type;
    }

    public List<String> getKeywords() {
        return keywords;
    }
}
