/*
 * A list of review tags, each with a code, icon, colour, name, values and a selected flag that
 * callers flip directly, plus image and price strings.
 */
package com.galtetra.mall.entity;

import java.util.List;

public class ProductTagListEntity {
    public List<ProductTagEntity> items;

    public static class ProductTagEntity {
        public String code;   //用户评价标签Code
        public String icon;   //用户评价标签图标Url
        public String color;   //用户评价标签颜色
        public String name;   //标签名称
        public List<String> values;   //标签值
        public boolean selected; // 是否被选中
        public String image;

        public String price;

        public String originPrice;
    }
}
