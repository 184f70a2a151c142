/*
 * Holds one mobile number in a private field that only the constructor sets.
 */
package com.galtetra.sampleinspect.entity;

public class CodeBody {
    private String mobile;

    public CodeBody(String mobile) {
        this.mobile = mobile;
    }
}
