/*
 * Holds the review-list reply as a plain data bean. DataBean keeps the reported total beside the
 * list of EvaluateListBeanBody rows, and no logic links the two.
 */
package com.galtetra.mallentity;

import java.util.List;

/** Reply of a product's review list. */
public class MallCommentEntity {
    public static class DataBean {
        private int total;
        /**
         * Stays null until set. total is stored on its own and is not derived from this list's
         * size, so the two can disagree.
         */
        private List<EvaluateListBeanBody> evaluate_list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<EvaluateListBeanBody> getEvaluate_list() {
            return evaluate_list;
        }

        public void setEvaluate_list(List<EvaluateListBeanBody> evaluate_list) {
            this.evaluate_list = evaluate_list;
        }
    }
}
