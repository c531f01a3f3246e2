/*
 * Callback for a finish event and for state changes, declaring two int mode constants.
 */
package app.callback;

public interface ActionCallback {
	static final int MODE_ONE = 1;
	static final int MODE_TWO = 2;

	void onFinished();
	void onStateChanged(int mode);
}
