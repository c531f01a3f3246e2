package util;

/**
 * Bit flag helpers for flag fields sent as small numbers, where each bit marks one step or option.
 */
public final class BitFlags {

    private BitFlags() {
    }

    /**
     * The bits of value that are set in mask. A flag is set when the result equals the flag's mask:
     * masked(6, 4) is 4, masked(6, 1) is 0.
     */
    public static int masked(byte value, int mask) {
        return value & mask;
    }
}
