/*
 * Holds the settings of a product search block: background, font and input colors, a shape and an
 * alignment, all as free strings, plus a list of HotWord entries. None of the strings is validated
 * here, so any format rule has to be enforced by the code that reads them.
 */
package com.galtetra.mall.entity;

import java.util.List;

public class ShopPageProductSearchCard {
    private String bgColor;
    private String fontColor;
    private String shape;
    private String inputColor;
    private String align;
    private List<HotWord> hotWords;

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getInputColor() {
        return inputColor;
    }

    public void setInputColor(String inputColor) {
        this.inputColor = inputColor;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public List<HotWord> getHotWords() {
        return hotWords;
    }

    public void setHotWords(List<HotWord> hotWords) {
        this.hotWords = hotWords;
    }

    /**
     * One hot word entry with two strings, text and word. This class keeps them apart and never
     * links one to the other, and both are null until set.
     */
    public static class HotWord {
        private String text;
        private String word;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
