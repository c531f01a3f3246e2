package event;

/**
 * An email or phone was bound to the account; pages that asked for it refresh.
 */
public class BindSuccessEvent {
}
