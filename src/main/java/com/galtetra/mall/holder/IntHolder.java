/*
 * Holds one int set at construction, exposed only through getValue.
 */
package com.galtetra.mall.holder;

public class IntHolder {
    int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
