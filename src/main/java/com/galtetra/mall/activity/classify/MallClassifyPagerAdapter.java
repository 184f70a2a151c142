/*
 * Supplies one MallClassifyFragment per category item, passing the item as JSON along with whether
 * it is the first or last page. The page count equals the list size.
 */
package com.galtetra.mall.activity.classify;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.fastjson.JSON;
import com.galtetra.mall.entity.ShopPageClassifyEntity;

import java.util.List;

public class MallClassifyPagerAdapter extends FragmentStatePagerAdapter {

    private List<ShopPageClassifyEntity.ClassifyItem> items;

    public MallClassifyPagerAdapter(FragmentManager fm, int behavior, List<ShopPageClassifyEntity.ClassifyItem> items) {
        super(fm, behavior);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        // For example, with 3 items, position 2 receives isBottom true and hides its pull-up hint.
        return MallClassifyFragment.newInstance(JSON.toJSONString(items.get(position)),
                position == 0, position == items.size() - 1);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
