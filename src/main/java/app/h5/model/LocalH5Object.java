/*
 * ORMLite-mapped record of one H5 entry, holding its type, name, URLs, version and relations as a
 * single string. Most setters return this so calls can be chained. setRelations returns nothing,
 * so it must be called as its own statement.
 */
package app.h5.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class LocalH5Object implements Serializable {

    /**
     * ORMLite fills id when the row is created, so a new object keeps 0 until it is saved.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * These boxed Integer columns may hold null, so unboxing getType into an int can throw.
     */
    @DatabaseField
    private Integer type;
    @DatabaseField
    private String name;
    @DatabaseField
    private String bulkingUrl;
    @DatabaseField
    private String url;
    /**
     * Unlike RemoteH5Object, relations are kept here as one String rather than a list of UrlPair.
     */
    @DatabaseField
    private String relations;
    @DatabaseField
    private Integer version;
    @DatabaseField
    private Integer isUpUrl;

    /**
     * Equals the code of H5Type.TYPE_ABOUT, which is 1.
     */
    public static final int DEFAULT_TYPE = 1;

    public String getBulkingUrl() {
        return bulkingUrl;
    }

    public int getId() {
        return id;
    }

    public Integer getIsUpUrl() {
        return isUpUrl;
    }

    public String getRelations() {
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

    public String getName() {
        return name;
    }

    public LocalH5Object setBulkingUrl(String bulkingUrl) {
        this.bulkingUrl = bulkingUrl;
        return this;
    }

    public LocalH5Object setId(int id) {
        this.id = id;
        return this;
    }

    public LocalH5Object setIsUpUrl(Integer isUpUrl) {
        this.isUpUrl = isUpUrl;
        return this;
    }

    public LocalH5Object setName(String name) {
        this.name = name;
        return this;
    }

    public void setRelations(String relations) {
        this.relations = relations;
    }

    public LocalH5Object setType(Integer type) {
        this.type = type;
        return this;
    }

    public LocalH5Object setUrl(String url) {
        this.url = url;
        return this;
    }

    public LocalH5Object setVersion(Integer version) {
        this.version = version;
        return this;
    }

    @Override
    public String toString() {
        // Leaves out id and relations. Null Integer fields print as null, and version is wrapped
        // in quotes.
        return "LocalH5Obj{" +
                "bulkingUrl='" + bulkingUrl + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", version='" + version + '\'' +
                ", isUpUrl=" + isUpUrl +
                '}';
    }
}
