package counter;

/**
 * A pending order was changed or cancelled; pending lists reload and close their detail dialog.
 */
public class EntrustRefreshEvent {
}
