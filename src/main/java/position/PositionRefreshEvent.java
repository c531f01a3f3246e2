package position;

/**
 * Positions changed; the product page may refresh its position data.
 */
public class PositionRefreshEvent {
}
