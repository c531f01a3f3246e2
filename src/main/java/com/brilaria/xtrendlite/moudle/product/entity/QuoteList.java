/*
 * Wraps a list of Quote objects, stored and returned by reference and null until set.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import java.io.Serializable;
import java.util.List;

public class QuoteList implements Serializable {
  private List<Quote> list;

  public List<Quote> getList() {
    return this.list;
  }

  public void setList(List<Quote> list) {
    this.list = list;
  }
}
