package com.galtetra.ugcentity;

/**
 * The video of a post or article: its first frame, size and duration (seconds).
 */
public class VideoInfoEntity {

    public String first_img;
    public int h;
    public int w;
    public int du;

    public String getFirst_img() {
        return first_img;
    }

    public void setFirst_img(String first_img) {
        this.first_img = first_img;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getDu() {
        return du;
    }

    public void setDu(int du) {
        this.du = du;
    }
}
