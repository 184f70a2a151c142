package com.galtetra.data.holder;

/**
 * Holds one int value; the empty constructor leaves it at 0.
 */
public class IntValueHolder {

  private int value;

  public IntValueHolder(int value) {
    this.value = value;
  }

  public IntValueHolder() {
  }

  public int getValue() {
    return value;
  }
}
