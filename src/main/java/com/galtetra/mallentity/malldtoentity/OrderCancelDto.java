/*
 * Carries an order id together with a reason string. The only constructor takes both values, so no
 * no-argument construction exists, and the setters can replace either value afterwards.
 */
package com.galtetra.mallentity.malldtoentity;

public class OrderCancelDto {
    private int oid;
    private String status_reason;

    public OrderCancelDto(int oid, String status_reason) {
        this.oid = oid;
        this.status_reason = status_reason;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getStatus_reason() {
        return status_reason;
    }

    public void setStatus_reason(String status_reason) {
        this.status_reason = status_reason;
    }
}
