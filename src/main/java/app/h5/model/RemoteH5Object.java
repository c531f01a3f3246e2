/*
 * Serializable holder with the same fields as LocalH5Object, but with relations as a list of
 * UrlPair and with no id or database mapping. Its setters return void rather than this.
 */
package app.h5.model;

import java.io.Serializable;
import java.util.List;

public class RemoteH5Object implements Serializable {

    private String url;
    private Integer type;
    private String bulkingUrl;
    private String name;
    private Integer isUpUrl;
    private Integer version;
    /**
     * The object only serializes if the List implementation stored here is Serializable too;
     * UrlPair itself is.
     */
    private List<UrlPair> relations;

    public String getBulkingUrl() {
        return bulkingUrl;
    }

    public Integer getIsUpUrl() {
        return isUpUrl;
    }

    /**
     * Returns the stored list itself, so a caller's changes affect this object. It is null if
     * never set.
     */
    public List<UrlPair> getRelations() {
        return relations;
    }

    public Integer getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Integer getVersion() {
        return version;
    }

    public void setBulkingUrl(String bulkingUrl) {
        this.bulkingUrl = bulkingUrl;
    }

    public String getName() {
        return name;
    }

    public void setIsUpUrl(Integer isUpUrl) {
        this.isUpUrl = isUpUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelations(List<UrlPair> relations) {
        this.relations = relations;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
