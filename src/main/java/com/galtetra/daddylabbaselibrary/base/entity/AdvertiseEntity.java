/*
 * Plain data holder for one advertisement entry: title, image address, jump type and detail, and
 * creation time.
 */
package com.galtetra.daddylabbaselibrary.base.entity;

public class AdvertiseEntity {

    public int id;
    /**
     * 标题
     */
    public String title;
    /**
     * 图片链接
     */
    public String img_url;
    /**
     * 跳转类型
     */
    public int jump_type_field;
    public String jump_detail;
    /**
     * 创建时间
     */
    public int create_time;
}
