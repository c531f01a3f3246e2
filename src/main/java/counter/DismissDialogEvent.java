package counter;

/**
 * Asks the hold list to close its open order detail dialog.
 */
public class DismissDialogEvent {
}
