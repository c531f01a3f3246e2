package events;

/**
 * One-click trading was switched on or off; the trade settings page refreshes.
 */
public class CloseTradeEvent {
}
