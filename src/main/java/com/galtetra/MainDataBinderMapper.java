/*
 * Top-level data-binding mapper for the app. Its own tables are empty, so each getDataBinder
 * overload returns null and getLayoutId returns 0 for every tag. The real lookups come from the
 * six mappers listed by collectDependencies. One of them is LibraryDataBinderMapper, which lists
 * the base-adapters mapper again in its own dependencies, so the runtime can reach that mapper by
 * two routes.
 */
package com.galtetra;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // An id that is not in sparseIds reads as 0, so the tag check below never runs for an
        // unknown layout.
        int localizedLayoutId = sparseIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId) {
        // A null or empty array returns null before view[0] is read, which would otherwise throw.
        if(view == null || view.length == 0) {
            return null;
        }
        int localizedLayoutId = sparseIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null is answered with 0 before the map is touched, and 0 is also returned for any
        // unknown tag.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = MainLayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }


    private static class MainLayoutIdMap {

        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }

    static {
        // A capacity of 0 with no puts leaves sparseIds empty.
        final int localizedLayoutSize = 0;

        final SparseIntArray localizedLayout = new SparseIntArray(localizedLayoutSize);

        sparseIds = localizedLayout;
    }

    private static final android.util.SparseIntArray sparseIds;
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 6 matches the six mappers added below, and each module whose bindings must
        // be found needs its own line here.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.LibraryDataBinderMapper());
        result.add(new com.galtetra.app.AppDataBinderMapper());
        result.add(new com.galtetra.daddylabbaselibrary.LayoutBinderMapper());
        result.add(new com.galtetra.mall.MallDataBinderMapper());
        result.add(new com.galtetra.sampleinspect.DataBinderMapperImpl());
        return result;
    }
}
