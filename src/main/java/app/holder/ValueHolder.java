/*
 * Mutable box for one public String value, null until assigned.
 */
package app.holder;

public class ValueHolder {
    public String value;
}
