/*
 * Three check modes, two single variants and MULTIPLE, with no values.
 */
package enums;

import java.io.Serializable;

public enum CheckMode implements Serializable {
    SINGLE_DEFAULT_CHECKED,
    SINGLE_DEFAULT_UNCHECKED,
    MULTIPLE
}
