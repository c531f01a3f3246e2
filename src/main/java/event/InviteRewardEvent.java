package event;

/**
 * Invite rewards changed; pages showing reward figures reload them.
 */
public class InviteRewardEvent {
}
