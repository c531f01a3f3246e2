package hold;

import listener.AccountInfoListener2;

/**
 * An AccountInfoListener2 that carries the id of the screen that registered it, for logs.
 */
public abstract class HoldOrderListener implements AccountInfoListener2 {

    private final String id;

    public HoldOrderListener(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
