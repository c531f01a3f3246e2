package position;

/**
 * A position was closed from elsewhere; the product page updates.
 */
public class ClosePositionEvent {
}
