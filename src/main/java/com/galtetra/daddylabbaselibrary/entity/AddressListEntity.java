/*
 * Wraps a list of AddressEntity under the key address_list. The list is null, not empty, until it
 * is set.
 */
package com.galtetra.daddylabbaselibrary.entity;

import java.util.List;

/**
 * A page of the user's addresses.
 */
public class AddressListEntity {
    private List<AddressEntity> address_list;

    public List<AddressEntity> getAddress_list() {
        return address_list;
    }

    public void setAddress_list(List<AddressEntity> address_list) {
        this.address_list = address_list;
    }
}
