/*
 * Controls a view's state, mode and enabled flag, with state and mode given as ModeDef values.
 */
package app.listener2;

public interface TradeViewControl {

    int VALUE_ONE = 1, VALUE_TWO = 2;

    public void setState(@ModeDef int state);

    public void setMode(@ModeDef int mode);

    public boolean isEnabled();

    public void setEnabled(boolean enabled);
}
