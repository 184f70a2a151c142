/*
 * Event carrying one public boolean, check, set at construction.
 */
package com.galtetra.daddylabbaselibrary.event;

public class CheckEvent {
    public boolean check;

    public CheckEvent(boolean check) {
        this.check = check;
    }
}
