/*
 * Keeps tabs in a list that mirrors the children of a vertical LinearLayout inside the ScrollView.
 * Each tab's position is its index in both, fixed when addTab runs. Callers create a Tab with
 * newTab, give it a view with setTabView, then pass it to addTab, which wires up the click. A
 * click first runs the tab's own OnTabClickListener and then selectTab, which notifies every
 * OnTabSelectedListener and scrolls toward the tab. No method removes a tab, so positions stay
 * stable.
 */
package com.galtetra.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical, scrollable column of tabs. Each tab shows a custom view; tapping it selects it, and
 * the OnTabSelectedListeners hear of the selection, the tab left, and a repeated tap.
 */
public class VerticalTabLayout extends ScrollView {
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public interface OnTabClickListener {
        void onTabClick(Tab tab);
    }

    /**
     * One tab: its view, its position in the column and the click callback given with the view.
     */
    public static class Tab {
        private final VerticalTabLayout parent;
        private View view;
        private OnTabClickListener clickListener;
        /**
         * Stays -1 until addTab assigns the tab its index.
         */
        private int position = -1;

        Tab(VerticalTabLayout parent) {
            this.parent = parent;
        }

        /**
         * Must be called before addTab. A view set afterwards is never added to the column and
         * never gets the click handler.
         */
        public Tab setTabView(View view, OnTabClickListener clickListener) {
            this.view = view;
            this.clickListener = clickListener;
            return this;
        }

        public View getView() {
            return view;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Goes through the parent's selectTab, so the listeners and the scrolling run as they
         * would for a click, but the tab's own click listener does not.
         */
        public void select() {
            parent.selectTab(this);
        }
    }

    private final LinearLayout container;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selectedTab;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * Appends the tab. The first tab added becomes the selected one, without telling listeners.
     */
    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        // A tab without a view gets an empty View, so every tab has a child that can be clicked
        // and scrolled to.
        View view = tab.view != null ? tab.view : new View(getContext());
        tab.view = view;
        view.setOnClickListener(v -> {
            if (tab.clickListener != null) {
                tab.clickListener.onTabClick(tab);
            }
            selectTab(tab);
        });
        container.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (selectedTab == null) {
            selectedTab = tab;
        }
    }

    public Tab getTab(int index) {
        return tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        // Returns -1 until the first tab has been added.
        return selectedTab == null ? -1 : selectedTab.position;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    void selectTab(Tab tab) {
        Tab previous = selectedTab;
        // A repeated selection only fires onTabReselected. It neither changes selectedTab nor
        // scrolls.
        if (previous == tab) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        // Each listener hears onTabUnselected for the old tab and then onTabSelected for the new
        // one. previous is null only when nothing was selected yet, and then only onTabSelected
        // fires.
        for (OnTabSelectedListener listener : listeners) {
            if (previous != null) {
                listener.onTabUnselected(previous);
            }
            listener.onTabSelected(tab);
        }
        if (tab.view != null) {
            // Scrolls so the tab's top sits half the view height below the top edge, clamped at 0.
            // In an 800 px view, a tab whose top is 900 scrolls to 500, and a tab whose top is 300
            // scrolls to 0.
            smoothScrollTo(0, Math.max(0, tab.view.getTop() - getHeight() / 2));
        }
    }
}
