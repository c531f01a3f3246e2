/*
 * Immutable distance value holding an amount, a limit and a precision, plus a unit whose short
 * identifier toString appends. Example: amount 3.5, limit 10, precision 2 in KILOMETERS prints as
 * 3.5,10.0,2km.
 */
package app.distance;

public class Distance {
    public enum DistanceUnit {
        MILES("mi"),
        KILOMETERS("km");

        public final String identifier;

        DistanceUnit(String identifier) {
            this.identifier = identifier;
        }
    }

    public final double limit;
    public final DistanceUnit unit;
    public final double amount;
    public final int precision;

    public Distance(double amount, double limit, int precision, DistanceUnit unit) {
        this.amount = amount;
        this.limit = limit;
        this.precision = precision;
        this.unit = unit;
    }


    @Override
    public String toString() {
        return amount + "," + limit + "," + precision + unit.identifier;
    }
}
