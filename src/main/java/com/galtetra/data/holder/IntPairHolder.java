package com.galtetra.data.holder;

/**
 * Holds two ints; the no-argument constructor leaves both at Java's default, so new
 * IntPairHolder() reads back as (0, 0).
 */
public class IntPairHolder {

  private int first;

  public int getSecond() {
    return second;
  }

  private int second;

  public IntPairHolder(int first, int second) {
    this.first = first;
    this.second = second;
  }

  public IntPairHolder() {
  }

  public int getFirst() {
    return first;
  }
}
