/*
 * Carries one boolean that is fixed at construction and read through getFlag.
 */
package com.galtetra.data.holder;

public class BooleanHolder {

  private boolean flag;

  public BooleanHolder(boolean flag) {
    this.flag = flag;
  }

  public boolean getFlag() {
    return flag;
  }
}
