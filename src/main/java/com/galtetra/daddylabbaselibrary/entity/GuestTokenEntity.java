/*
 * Holds two public string fields, guest_id and guest_token, both null until assigned directly.
 */
package com.galtetra.daddylabbaselibrary.entity;

public class GuestTokenEntity {

    /**
     * guest_id : <GUEST_ID>
     * guest_token : <GUEST_TOKEN>
     */

    public String guest_id;
    public String guest_token;

}
