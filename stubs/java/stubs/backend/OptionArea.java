/*
 * Stand-in for the app's backend, which can't be had: quick (option) trading: products, periods, orders settled at their end, real and demo balances.
 */
package stubs.backend;

public class OptionArea extends Area {

    @Override
    protected void register(Routes r) {
    }
}
