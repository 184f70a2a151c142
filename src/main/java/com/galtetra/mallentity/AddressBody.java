/*
 * Holds the seven values of an address request. The constructor fills them all at once, and the
 * setters change them one by one.
 */
package com.galtetra.mallentity;

/** Body of the address add and edit requests (id 0 for a new address; isup 1 marks the default address). */
public class AddressBody {
    private int id;
    /**
     * Name and phone are plain strings, with no format check here.
     */
    private String realname;
    private String tel;
    /**
     * This is an int, so a code with leading zeros is sent without them.
     */
    private int areacode;
    private String area_address;
    private String address;
    private int isup;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getAreacode() {
        return areacode;
    }

    public void setAreacode(int areacode) {
        this.areacode = areacode;
    }

    public String getArea_address() {
        return area_address;
    }

    public void setArea_address(String area_address) {
        this.area_address = area_address;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsup() {
        return isup;
    }

    public void setIsup(int isup) {
        this.isup = isup;
    }

    /**
     * Parameters follow field order. There is no empty constructor, so every value must be given
     * when the body is built.
     */
    public AddressBody(int id, String realname, String tel, int areacode, String area_address, String address, int isup) {
        this.id = id;
        this.realname = realname;
        this.tel = tel;
        this.areacode = areacode;
        this.area_address = area_address;
        this.address = address;
        this.isup = isup;
    }
}
