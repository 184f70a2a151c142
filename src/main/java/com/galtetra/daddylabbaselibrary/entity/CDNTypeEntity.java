/*
 * Holds one mutable string, cdnType, which starts null and is read and replaced only through the
 * getter and setter.
 */
package com.galtetra.daddylabbaselibrary.entity;

public class CDNTypeEntity {

    private String cdnType;

    public String getCdnType() {
        return cdnType;
    }

    public void setCdnType(String cdnType) {
        this.cdnType = cdnType;
    }

}
