/*
 * Keeps one latest value and forwards it to a single subscriber, using a counter stored on the
 * subscriber so only the observable it registered with last keeps delivering.
 */
package com.brilaria.xtrendlite.entity;

import java.io.Serializable;

public class OptionalObservable<T> implements Serializable {

  public interface Subscriber<T> {
    void refresh(T t);

    void setSubscriberTag(int tag);

    int getSubscriberTag();
  }

  Subscriber observer;
  T optional;
  int tag;

  public void register(Subscriber observer) {
    this.observer = observer;
    observer.setSubscriberTag(observer.getSubscriberTag() + 1);
    this.tag = observer.getSubscriberTag();
  }

  public void set(T optional) {
    this.optional = optional;
    // Example: subscriber tag 0, register on A makes it 1, register on B makes it 2; A.set then
    // stores the value but skips refresh because 1 != 2. Null values are stored but never
    // forwarded.
    if (observer != null && tag == observer.getSubscriberTag() && this.optional != null) {
      observer.refresh(this.optional);
    }
  }

  public T get() {
    return optional;
  }


  public static abstract class Observer<T> implements Subscriber<T> {

    int tag;

    public Observer() {
    }

    @Override
    public final int getSubscriberTag() {
      return this.tag;
    }

    @Override
    public final void setSubscriberTag(int tag) {
      this.tag = tag;
    }

    @Override
    public abstract void refresh(T t);
  }
}
