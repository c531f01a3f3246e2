/*
 * Two no-argument hooks a dialog's listener implements, one for cancel and one for dismiss.
 */
package callbacks;

public interface DialogCallback {
    void cancel();

    void dismiss();
}
