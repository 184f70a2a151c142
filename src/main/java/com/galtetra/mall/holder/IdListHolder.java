/*
 * Pairs a list of Integer ids with a flag; the constructor stores the given list reference without
 * copying it.
 */
package com.galtetra.mall.holder;

import java.util.List;

public class IdListHolder {
    public List<Integer> ids;
    public boolean flag;

    public IdListHolder(List<Integer> ids, boolean flag) {
        this.ids = ids;
        this.flag = flag;
    }
}
