/*
 * One dividend entry as a date-time string and a result string, stored and returned as text with
 * no parsing or checks.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import java.io.Serializable;

public class DividendRecord  implements Serializable {
  private String dateTime;
  private String result;

  public String getDateTime() {
    return this.dateTime;
  }

  public String getResult() {
    return this.result;
  }


  public void setDateTime(String dateTime) {
    this.dateTime = dateTime;
  }

  public void setResult(String result) {
    this.result = result;
  }
}
