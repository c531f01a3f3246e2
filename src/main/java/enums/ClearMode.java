/*
 * Two clear modes, FULL_CLEAR and FULL_REMOVE_FIRST, carrying no values.
 */
package enums;

import java.io.Serializable;

public enum ClearMode implements Serializable {

    FULL_CLEAR,
    FULL_REMOVE_FIRST
}
