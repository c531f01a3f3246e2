/*
 * A serializable pair of an int type and a flag; the flag starts true, so isShowExitRegConfig()
 * reports true until it is set false, and both setters return this for chaining.
 */
package app.login.event;

import java.io.Serializable;

public class ExitConfig implements Serializable {
    private int type;

    private boolean isShowExitRegConfig = true;

    public int getType() {
        return type;
    }

    public boolean isShowExitRegConfig() {
        return isShowExitRegConfig;
    }

    public ExitConfig setShowExitRegConfig(boolean showExitRegConfig) {
        isShowExitRegConfig = showExitRegConfig;
        return this;
    }

    public ExitConfig setType(int type) {
        this.type = type;
        return this;
    }
}
