package download;

/**
 * Stages of one ImageDownloader task.
 */
public interface DownloadListener2 {
    void onStart();

    void onSuccess();

    void onFailure();

    void onCancel();
}
