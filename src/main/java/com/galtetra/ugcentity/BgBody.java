/*
 * Holds a single background image URL, set by the constructor.
 */
package com.galtetra.ugcentity;

public class BgBody {

    public String bg_url;

    public BgBody(String bg_url) {
        this.bg_url = bg_url;
    }
}
