/*
 * Pairs one order-comment bean with one logistics-evaluation bean, both nested types of
 * ProductCommentPEntity.DataBean, so the two travel as a single object. The constructor stores the
 * given references without null checks or copying. The getters return those same references, so
 * changes made through them show up in this object.
 */
package com.galtetra.mallentity.malldtoentity;

import com.galtetra.mallentity.ProductCommentPEntity;

public class ProductCommentDtO {
    private ProductCommentPEntity.DataBean.OrderCommentBean orderCommentBean;
    private ProductCommentPEntity.DataBean.LogisticsEvaluateBean logisticsEvaluateBean;

    public ProductCommentDtO(ProductCommentPEntity.DataBean.OrderCommentBean orderCommentBean, ProductCommentPEntity.DataBean.LogisticsEvaluateBean logisticsEvaluateBean) {
        this.orderCommentBean = orderCommentBean;
        this.logisticsEvaluateBean = logisticsEvaluateBean;
    }

    public ProductCommentPEntity.DataBean.OrderCommentBean getOrderCommentBean() {
        return orderCommentBean;
    }

    public void setOrderCommentBean(ProductCommentPEntity.DataBean.OrderCommentBean orderCommentBean) {
        this.orderCommentBean = orderCommentBean;
    }

    public ProductCommentPEntity.DataBean.LogisticsEvaluateBean getLogisticsEvaluateBean() {
        return logisticsEvaluateBean;
    }

    public void setLogisticsEvaluateBean(ProductCommentPEntity.DataBean.LogisticsEvaluateBean logisticsEvaluateBean) {
        this.logisticsEvaluateBean = logisticsEvaluateBean;
    }
}
