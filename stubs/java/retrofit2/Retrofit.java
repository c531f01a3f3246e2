package retrofit2;

/**
 * Stand-in for Retrofit (the project vendors part of retrofit2; these classes are missing from that copy): the configured client that converter and
 * call-adapter factories are handed; the vendored code only passes it along.
 */
public final class Retrofit {
}
