/*
 * Stand-in for the app's backend, which can't be had: the statistics library's report server (page, click, push, product and app-list reports).
 */
package stubs.backend;

public class StatisticsArea extends Area {

    @Override
    protected void register(Routes r) {
    }
}
