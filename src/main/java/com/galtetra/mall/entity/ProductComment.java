package com.galtetra.mall.entity;

/**
 * One product comment as the comment lists receive it; the comment adapter reads it as a
 * CommentEntity (user, info, spec name and the comment items).
 */
public class ProductComment extends CommentEntity {
}
