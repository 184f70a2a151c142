package com.galtetra.data.holder;

/**
 * Holds one int count; the no-argument constructor leaves it at 0.
 */
public class CountHolder {

  private int count;

  public CountHolder(int count) {
    this.count = count;
  }

  public CountHolder() {
  }

  public int getCount() {
    return count;
  }
}
