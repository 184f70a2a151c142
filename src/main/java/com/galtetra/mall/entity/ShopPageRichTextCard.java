/*
 * Wraps the content string of a rich text block. The no-argument constructor leaves content null,
 * and the other constructor sets it at once.
 */
package com.galtetra.mall.entity;

public class ShopPageRichTextCard {
    private String content;

    public ShopPageRichTextCard() {
    }
    
    public ShopPageRichTextCard(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
