/*
 * The int constructor writes the count to one static field that every instance shares.
 */
package com.brilaria.xtrendlite.entity.eventbus;

public class CustomerMsgCount {
    public static int count = 0;

    public CustomerMsgCount() {
    }

    public CustomerMsgCount(int count) {
        CustomerMsgCount.count = count;
    }
}
