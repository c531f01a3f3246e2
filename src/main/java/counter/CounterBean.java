package counter;

/**
 * Number of open positions, shown on the hold tab.
 */
public class CounterBean {
    private final int count;

    public CounterBean(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
