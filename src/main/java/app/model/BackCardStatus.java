package app.model;

import java.io.Serializable;

/**
 * Review status of the user's bank card authentication (1 in review, 4 rejected ...).
 */
public class BackCardStatus implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }
}
