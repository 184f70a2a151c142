package com.galtetra.mallentity;

/** The pending group-buy order handed to the address editor as JSON (type 3). */
public class GroupEntity {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
