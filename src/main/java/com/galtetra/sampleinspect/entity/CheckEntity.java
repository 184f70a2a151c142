/*
 * Pairs a detail string with a boxed Boolean change flag, which may be null.
 */
package com.galtetra.sampleinspect.entity;

public class CheckEntity {
    public String detail;
    public Boolean change;

    public CheckEntity(String detail, Boolean change) {
        this.detail = detail;
        this.change = change;
    }
}
