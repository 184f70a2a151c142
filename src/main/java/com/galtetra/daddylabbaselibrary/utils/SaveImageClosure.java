/*
 * An AspectJ around closure that holds a bitmap, a file name and a join point. When the permission
 * aspect proceeds, run passes that state to PictureUtils.saveImageToGallery and returns null.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.graphics.Bitmap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 闭包对象
 * 权限检查通过后执行图片保存
 */
public class SaveImageClosure extends AroundClosure {

    public SaveImageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PictureUtils.saveImageToGallery((Bitmap) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
