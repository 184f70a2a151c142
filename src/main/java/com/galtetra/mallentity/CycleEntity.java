package com.galtetra.mallentity;

/** The pending cycle-purchase order handed to the address editor as JSON (type 2). */
public class CycleEntity {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
