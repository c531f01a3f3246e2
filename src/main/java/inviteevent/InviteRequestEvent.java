package inviteevent;

/**
 * Asks the invite page to start inviting: bind a contact way first, then check the friend limit.
 */
public class InviteRequestEvent {
}
