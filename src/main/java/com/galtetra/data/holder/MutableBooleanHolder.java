package com.galtetra.data.holder;

/**
 * Holds one boolean that setEnabled can change after construction, so one shared instance can
 * carry an updated flag.
 */
public class MutableBooleanHolder {

  private boolean enabled;

  public MutableBooleanHolder(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean getEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
