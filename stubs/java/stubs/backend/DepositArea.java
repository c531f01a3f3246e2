/*
 * Stand-in for the app's backend, which can't be had: deposits: methods, orders, the cashier page that pays them, gifts and bonuses.
 */
package stubs.backend;

public class DepositArea extends Area {

    @Override
    protected void register(Routes r) {
    }
}
