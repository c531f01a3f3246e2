package com.brilaria.xtrendlite.tools.queue;

import java.util.AbstractQueue;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * FIFO queue holding at most {@code capacity} elements: offering to a full queue drops the oldest
 * element first. Null elements are accepted. The iterator supports {@code remove()}.
 */
public class BoundedQueue<E> extends AbstractQueue<E> {

    private final int capacity;
    private final LinkedList<E> items = new LinkedList<>();

    public BoundedQueue(int capacity) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("capacity must be positive: " + capacity);
        }
        this.capacity = capacity;
    }

    public int getCapacity() {
        return capacity;
    }

    @Override
    public synchronized boolean offer(E e) {
        while (items.size() >= capacity) {
            items.removeFirst();
        }
        items.addLast(e);
        return true;
    }

    @Override
    public synchronized E poll() {
        return items.isEmpty() ? null : items.removeFirst();
    }

    @Override
    public synchronized E peek() {
        return items.isEmpty() ? null : items.getFirst();
    }

    @Override
    public synchronized int size() {
        return items.size();
    }

    @Override
    public Iterator<E> iterator() {
        return items.iterator();
    }
}
