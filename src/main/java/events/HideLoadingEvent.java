package events;

/**
 * Asks the recharge web page to hide its loading indicator.
 */
public class HideLoadingEvent {
}
