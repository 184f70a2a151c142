package com.galtetra.mallentity;

public class ProductCommentPEntity {
    public static class CardsItem {
        public static class RightsItem {
        }
    }
    public static class CardsItemEntity {
        public static class RightsItem {
        }
    }
    public static class CommentContent {
        public static class CommentItem {
            public static class CommentPart {
            }
        }
    }
    public static class DataBean {
        public static class LogisticsEvaluateBean {
        }
        public static class OrderCommentBean {
        }
    }
}
