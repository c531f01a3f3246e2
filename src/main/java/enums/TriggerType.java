/*
 * Five trigger kinds, INITIALIZE through API; the constants carry no values.
 */
package enums;

import java.io.Serializable;

public enum TriggerType implements Serializable {
    INITIALIZE,
    CLICK,
    PAGE,
    CLICK_PAGE,
    API
}
