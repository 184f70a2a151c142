package com.galtetra.view.cropscale.homing;

/**
 * One homing state of the edited image: its offset, scale and rotation, as IMGHomingAnimator
 * animates between two of them.
 */
public class IMGHoming {

    public float x, y;

    public float scale;

    public float rotate;

    public IMGHoming(float x, float y, float scale, float rotate) {
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.rotate = rotate;
    }

    public void set(float x, float y, float scale, float rotate) {
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.rotate = rotate;
    }

    /**
     * True when the two states differ in rotation.
     */
    public static boolean isRotate(IMGHoming sHoming, IMGHoming eHoming) {
        return Float.compare(sHoming.rotate, eHoming.rotate) != 0;
    }
}
