/*
 * Groups seven user profile values as public fields, all set at once through the single
 * constructor.
 */
package com.galtetra.ugcentity;

public class MineUserBody {

    public String avator;
    public int birthday;
    public String city;
    public String mobile;
    public String name;
    public int sex;
    public String signature;

    /**
     * Parameters are assigned in the same order as the fields, and several share a type, so
     * callers must pass the strings and ints in exactly this order.
     */
    public MineUserBody(String avator, int birthday, String city, String mobile, String name, int sex, String signature) {
        this.avator = avator;
        this.birthday = birthday;
        this.city = city;
        this.mobile = mobile;
        this.name = name;
        this.sex = sex;
        this.signature = signature;
    }
}
