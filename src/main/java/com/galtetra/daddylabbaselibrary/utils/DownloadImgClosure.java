package com.galtetra.daddylabbaselibrary.utils;

import androidx.appcompat.app.AppCompatActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 闭包对象
 * 权限检查通过后执行图片下载
 */
public class DownloadImgClosure extends AroundClosure {

    public DownloadImgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state is the array given to the constructor. Indices 0–2 follow the order built in
        // PhotoViewHelper.downloadImgToDCIM.
        PhotoViewHelper.downloadImg((AppCompatActivity) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
