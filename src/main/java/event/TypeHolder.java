/*
 * Serializable holder for one int type code; setType returns this so calls can chain.
 */
package event;

import java.io.Serializable;

/**
 * @ClassName: TypeHolder
 */
public class TypeHolder implements Serializable {

    private int type;

    public int getType() {
        return type;
    }

    public TypeHolder setType(int type) {
        this.type = type;
        return this;
    }
}
