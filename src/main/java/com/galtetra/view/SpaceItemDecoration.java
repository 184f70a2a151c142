/*
 * Adds horizontal offsets to the items of a three-column grid, so that every column gives up the
 * same width and the two gaps between columns are equal.
 */
package com.galtetra.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.utils.DensityUtils;

//自定义分割线
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    public SpaceItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //表示是第几个itemView
        int pos = parent.getChildAdapterPosition(view);
        // eachWidth subtracts three 16dp spacings and dividiW subtracts two, so their difference
        // is a third of 16dp. With a 1080 px screen and 48 px for 16dp they are 312 and 328, a
        // difference of 16. The first column gets right 16, the middle gets 8 on both sides and
        // the last gets left 16, which gives gaps of 24 px.
        int eachWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(16) * 3) / 3;
        int dividiW = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(16) * 2) / 3;
        // A position of -1 matches none of the branches, because -1 % 3 is -1 in Java.
        if (pos % 3 == 0) {//首列
            outRect.left = 0;
            outRect.right = dividiW - eachWidth; //首列右侧距离
        } else if (pos % 3 == 1) { //中间列
            outRect.left = outRect.right = (dividiW - eachWidth)/2;
        } else if (pos % 3 == 2) { //尾列
            outRect.left = (dividiW - eachWidth); //尾列左侧距离
            outRect.right = 0;
        }
    }
}
