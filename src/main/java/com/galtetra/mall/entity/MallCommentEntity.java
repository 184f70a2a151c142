/*
 * Comment response model whose MallCommentData holds a list of ProductComment objects, exposed
 * through a getter with no setter.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

import java.util.List;

public class MallCommentEntity implements IEntity {

    public static class MallCommentData {

        private List<ProductComment> comments;

        public List<ProductComment> getComments() {
            return comments;
        }
    }
}
