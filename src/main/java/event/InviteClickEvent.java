package event;

/**
 * The user tapped "invite now" on an invite history page; the hosting activity checks the invite
 * limits and starts sharing.
 */
public class InviteClickEvent {
}
