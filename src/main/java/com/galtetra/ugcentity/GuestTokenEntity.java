/*
 * Holds a guest id and a guest token as two public strings.
 */
package com.galtetra.ugcentity;

public class GuestTokenEntity {
    public String guest_id;
    public String guest_token;
}
