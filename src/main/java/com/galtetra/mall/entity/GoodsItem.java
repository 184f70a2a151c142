/*
 * A goods list row whose layout type the adapter reads from getItemType.
 */
package com.galtetra.mall.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GoodsItem implements MultiItemEntity {
    public String title;
    public String subtitle;
    public String imageUrl;
    public String link;
    public double price;
    public int sort;
    public int count;
    public boolean header;

    public GoodsItem() {
    }

    public GoodsItem(boolean header) {
        this.header = header;
    }

    @Override
    public int getItemType() {
        // A header row is type 1 whatever its count. A non-header with count 0 is type 3, and any
        // other count, such as 5, gives type 2.
        if (header) {
            return 1;
        }
        if (count == 0 && !header) {
            return 3;
        }
        return 2;
    }
}
