package quote;

import java.io.Serializable;

/**
 * How quotes are shown for a product, as the trade data delivers it; mode is handed to the app
 * settings when the product page loads.
 */
public class QuoteConfig implements Serializable {

    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
