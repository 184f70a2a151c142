package com.galtetra.mallentity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

public class ProductCommentPEntity implements IEntity {
    public static class DataBean {
        public static class OrderCommentBean {
        }

        public static class LogisticsEvaluateBean {
        }

        public static class ProductEvaluateBeanX {
            public static class ProductCommentBean {
            }
        }
    }
}
