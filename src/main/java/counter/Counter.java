package counter;

/**
 * Number of pending orders, shown on the pending tab.
 */
public class Counter {
    private final int count;

    public Counter(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
