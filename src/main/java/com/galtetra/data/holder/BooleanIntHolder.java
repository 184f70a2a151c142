package com.galtetra.data.holder;

/**
 * Pairs a boolean and an int that are both set in the constructor; there are no setters to change
 * them.
 */
public class BooleanIntHolder {
  private boolean enabled;
  private int count;

  public BooleanIntHolder(boolean enabled, int count) {
    this.enabled = enabled;
    this.count = count;
  }

  public boolean getEnabled() {
    return enabled;
  }

  public int getCount() {
    return count;
  }
}
