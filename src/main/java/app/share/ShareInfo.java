/*
 * Holds the text and links for a share: title, content, target URL, image URL and an id.
 */
package app.share;

public class ShareInfo {

    //分享的标题
    private String title;
    //分享的内容
    private String content;
    //分享的url
    private String shareUrl;

    /**
     * Stored by setImageUrl, whose parameter is named img.
     */
    private String imageUrl;

    /**
     * Unlike the other share types, this class does not implement Serializable, so Java
     * serialization of it would fail.
     */
    private String shareId;

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShareId() {
        return shareId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String img) {
        this.imageUrl = img;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
