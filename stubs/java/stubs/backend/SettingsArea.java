/*
 * Stand-in for the app's backend, which can't be had: the Me tab, account settings, bindings, switches, learning pages, messages and feedback.
 */
package stubs.backend;

public class SettingsArea extends Area {

    @Override
    protected void register(Routes r) {
    }
}
