/*
 * Serializable pair of a local and a remote URL string, used as one element of RemoteH5Object's
 * relations list.
 */
package app.h5.model;

import java.io.Serializable;

public class UrlPair implements Serializable {
    private String localUrl;
    private String remoteUrl;

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
