// Stand-in for vlayout (com.alibaba.android.vlayout; the served 1.2.40 is built on android.support RecyclerView,
// not androidx). One RecyclerView adapter made of a list of sub-adapters, each laid out by its own LayoutHelper.
package com.alibaba.android.vlayout;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hasConsistItemType flag is ignored here, unlike in vlayout, where it lets sub-adapters share
 * view types. This stub always numbers view types by the pair of sub-adapter and its own type, in
 * the order first seen. For example, if two sub-adapters both return type 0, they get distinct ids
 * 0 and 1, and each creates only its own holders.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final VirtualLayoutManager mLayoutManager;
    private final List<Adapter> mAdapters = new ArrayList<>();
    private final Map<Pair<Adapter, Integer>, Integer> mTypeIds = new HashMap<>();
    private final Map<Integer, Pair<Adapter, Integer>> mTypes = new HashMap<>();
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            refresh();
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    /** hasConsistItemType: sub-adapters share view types (else each adapter's types are its own). */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        mLayoutManager = layoutManager;
    }

    public void setAdapters(List<Adapter> adapters) {
        for (Adapter adapter : mAdapters) {
            adapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapters.clear();
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                adapter.registerAdapterDataObserver(mObserver);
                mAdapters.add(adapter);
            }
        }
        refresh();
    }

    public void addAdapter(Adapter adapter) {
        List<Adapter> all = new ArrayList<>(mAdapters);
        all.add(adapter);
        setAdapters(all);
    }

    public void addAdapters(List<Adapter> adapters) {
        List<Adapter> all = new ArrayList<>(mAdapters);
        all.addAll(adapters);
        setAdapters(all);
    }

    public void removeAdapter(Adapter adapter) {
        List<Adapter> all = new ArrayList<>(mAdapters);
        all.remove(adapter);
        setAdapters(all);
    }

    public void clear() {
        setAdapters(null);
    }

    public int getAdaptersCount() {
        return mAdapters.size();
    }

    public Adapter findAdapterByIndex(int index) {
        return index >= 0 && index < mAdapters.size() ? mAdapters.get(index) : null;
    }

    private void refresh() {
        List<LayoutHelper> helpers = new ArrayList<>();
        int start = 0;
        for (Adapter adapter : mAdapters) {
            LayoutHelper helper = adapter.onCreateLayoutHelper();
            if (helper == null) {
                helper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
            }
            int count = adapter.getItemCount();
            helper.setRange(start, start + count - 1);
            helpers.add(helper);
            start += count;
        }
        if (mLayoutManager != null) {
            mLayoutManager.setLayoutHelpers(helpers);
        }
        notifyDataSetChanged();
    }

    /** The sub-adapter holding position, and the position inside it. */
    private Pair<Adapter, Integer> locate(int position) {
        int start = 0;
        for (Adapter adapter : mAdapters) {
            int count = adapter.getItemCount();
            if (position < start + count) {
                return new Pair<>(adapter, position - start);
            }
            start += count;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : mAdapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Pair<Adapter, Integer> located = locate(position);
        if (located == null) {
            return -1;
        }
        Pair<Adapter, Integer> key = new Pair<>(located.first, located.first.getItemViewType(located.second));
        Integer id = mTypeIds.get(key);
        if (id == null) {
            id = mTypeIds.size();
            mTypeIds.put(key, id);
            mTypes.put(id, key);
        }
        return id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Pair<Adapter, Integer> type = mTypes.get(viewType);
        if (type == null) {
            throw new IllegalStateException("unknown view type " + viewType);
        }
        return type.first.onCreateViewHolder(parent, type.second);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Pair<Adapter, Integer> located = locate(position);
        if (located != null) {
            located.first.onBindViewHolder(holder, located.second);
            located.first.onBindViewHolderWithOffset(holder, located.second, position);
        }
    }

    /** A part of the list: a RecyclerView adapter that also names its LayoutHelper. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();

        /** Called after onBindViewHolder with the item's position in the whole list. */
        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }
    }
}
