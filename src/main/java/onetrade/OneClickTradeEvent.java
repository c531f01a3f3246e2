package onetrade;

/**
 * One-click trading was enabled; the product page shows its tip and layout.
 */
public class OneClickTradeEvent {
}
