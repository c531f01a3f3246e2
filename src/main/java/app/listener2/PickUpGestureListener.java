package app.listener2;

/**
 * Horizontal swipes on EconomicPickUpGestureView: a right swipe opens the panel, a left swipe
 * closes it.
 */
public interface PickUpGestureListener {
    void onOpen();

    void onClose();
}
