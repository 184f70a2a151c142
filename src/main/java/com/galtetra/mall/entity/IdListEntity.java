/*
 * Holds a total count and a list of items, each carrying one int id.
 */
package com.galtetra.mall.entity;

import java.util.List;

public class IdListEntity {
    public int total;
    public List<IdItem> items;
    public static class IdItem {
        public int id;
    }
}
