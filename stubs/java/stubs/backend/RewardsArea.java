/*
 * Stand-in for the app's backend, which can't be had: rewards: tasks, sign-in, welfare, wallet credits, coupons, codes, invitations, votes, popups and red dots.
 */
package stubs.backend;

public class RewardsArea extends Area {

    @Override
    protected void register(Routes r) {
    }
}
