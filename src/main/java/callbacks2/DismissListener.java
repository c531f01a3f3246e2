package callbacks2;

/**
 * Told when a dialog or popup has gone away.
 */
public interface DismissListener {
    void onDismiss();
}
