package app.listener;

/**
 * Gets the file path of an image the user picked and cropped.
 */
public interface ImagePathCallback {
    void onResult(String path);
}
