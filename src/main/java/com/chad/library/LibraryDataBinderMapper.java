/*
 * Maps layout ids and layout tags to binding classes for this module, using two lookup tables that
 * the static initializer leaves empty. Each getDataBinder overload looks the layout id up in
 * sparseIds. SparseIntArray.get returns 0 for an absent key, so the tag check is skipped and null
 * comes back. getLayoutId likewise yields 0 for every tag. collectDependencies hands back the
 * base-adapters mapper so the data-binding runtime can consult it as well.
 */
package com.chad.library;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LibraryDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id that is not in sparseIds reads as 0, which the check below takes as "not handled
        // here".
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
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which would otherwise throw.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = sparseIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null is answered with 0 before the map is touched. 0 is also the answer for any unknown
        // tag.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LibraryLayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }


    private static class LibraryLayoutIdMap {

        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }

    static {
        // A capacity of 0 with no puts leaves sparseIds empty for the life of the class.
        final int localizedLayoutSize = 0;

        final SparseIntArray localizedLayout = new SparseIntArray(localizedLayoutSize);

        sparseIds = localizedLayout;
    }

    private static final android.util.SparseIntArray sparseIds;
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
