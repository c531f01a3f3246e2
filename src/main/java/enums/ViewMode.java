/*
 * Two view modes, DRAW and ADAPTER, carrying no attached values.
 */
package enums;

import java.io.Serializable;

public enum ViewMode implements Serializable {
    DRAW,
    ADAPTER
}
