package app.model;

import java.io.Serializable;

/**
 * Reply of /user/profile/upload: where the uploaded image is stored.
 */
public class UploadResult implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
