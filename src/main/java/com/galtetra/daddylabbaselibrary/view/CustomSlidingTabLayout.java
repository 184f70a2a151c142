/*
 * Lets a ViewPager drive the material TabLayout and gives every tab a centred TextView title sized
 * in sp, larger when selected. Selection changes and both size setters rerun applySizes, which
 * copies each tab's text into its title and resizes it.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab strip for a ViewPager whose selected tab title is drawn at its own text size.
 */
public class CustomSlidingTabLayout extends TabLayout {

    /**
     * Default sizes in sp: 16 for the selected tab, 14 for the rest.
     */
    private float selectedSize = 16f;
    private float unselectedSize = 14f;

    public CustomSlidingTabLayout(Context context) {
        super(context);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One tab per page, titled with the adapter's page titles.
     */
    public void setViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager);
        // Each call adds another listener. Selecting and unselecting both resize every tab;
        // reselecting changes nothing.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                applySizes();
            }

            @Override
            public void onTabUnselected(Tab tab) {
                applySizes();
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
        // Sizes the tabs just created, before any selection event fires.
        applySizes();
    }

    public void setmTextSelectedSize(float sp) {
        selectedSize = sp;
        applySizes();
    }

    public void setmTextUnSelectedSize(float sp) {
        unselectedSize = sp;
        applySizes();
    }

    private void applySizes() {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab == null) {
                continue;
            }
            // Any tab whose custom view is not a TextView, including one with some other custom
            // view, gets a new centred TextView in its place.
            if (!(tab.getCustomView() instanceof TextView)) {
                TextView title = new TextView(getContext());
                title.setGravity(Gravity.CENTER);
                tab.setCustomView(title);
            }
            TextView title = (TextView) tab.getCustomView();
            // The title text is copied from the tab on every pass, so it follows the tab's current
            // text.
            title.setText(tab.getText());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tab.isSelected() ? selectedSize : unselectedSize);
        }
    }
}
