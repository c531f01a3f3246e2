/*
 * Two calendar types, MONTH and WEEK, carrying no attached values.
 */
package enums;

import java.io.Serializable;

public enum CalendarType implements Serializable {
    MONTH,
    WEEK
}
