/*
 * Search result shape: the outer IEntity class only hosts SearchProductList, which holds a total
 * and a list of SearchProductItem. Each item implements MultiItemEntity and picks its row type
 * from canSelected.
 */
package com.galtetra.mall.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galtetra.daddylabbaselibrary.base.IEntity;

import java.util.List;

/**
 * 搜索商品列表 Entity
 */
public class SearchProductEntity implements IEntity {
    public static class SearchProductList {
        /**
         * Read from its own key; nothing ties it to items.size().
         */
        private int total;
        private List<SearchProductItem> items;

        public int getTotal() {
            return total;
        }

        public List<SearchProductItem> getItems() {
            return items;
        }

        public static class SearchProductItem implements MultiItemEntity {
            private String productId;   //商品编号
            private int sales;      //  销量
            private String imageUrl;   //  商品图片地址
            private String productName;   //  商品名称
            private int status;   //  商品状态
            private String useDesc;   //  使用规则描述
            /**
             * There is no setter here, so it stays false unless deserialization fills it, and
             * false gives item type 34.
             */
            private boolean canSelected;

            public boolean isCanSelected() {
                return canSelected;
            }

            @Override
            public int getItemType() {
                // Returns 17 when the item can be selected and 34 otherwise, the same numbers as
                // RightsDataEntity.TYPE_NO_USE and TYPE_IN_USE.
                return isCanSelected() ? 17 : 34;
            }

            public String getProductId() {
                return productId;
            }

            public String getUseDesc() {
                return useDesc;
            }

            public int getSales() {
                return sales;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getProductName() {
                return productName;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
