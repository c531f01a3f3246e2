package counter;

/**
 * A position was closed; screens showing the number of positions refresh it.
 */
public class CounterEvent {
}
