/*
 * Stand-in for the app's backend, which can't be had: withdrawals: methods (cards, banks, e-wallets, addresses), withdrawal records, the funds record.
 */
package stubs.backend;

public class WithdrawalArea extends Area {

    @Override
    protected void register(Routes r) {
    }
}
