/*
 * FragmentPagerAdapter that serves pages from a fixed fragment list and tab titles from a parallel
 * list, with the page count taken from the fragment list's size.
 */
package com.galtetra.daddylabbaselibrary.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list gives every tab an empty title; a non-empty list must be at
        // least as long as the fragment list.
        if (titles == null || titles.size() <= 0) {
            return "";
        }
        return titles.get(position);
    }
}
