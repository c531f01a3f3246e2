package fendaria;

/**
 * The spread grade of the account changed (socket message); quotes refresh.
 */
public class SpreadGradeEvent {
}
