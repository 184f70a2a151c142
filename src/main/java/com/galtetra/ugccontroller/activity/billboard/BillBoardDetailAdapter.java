/*
 * Supplies an effectively endless run of BillBoardDetailFragment pages, each built from the billId
 * and pageIndex given to the constructor. setPrimaryItem records the fragment currently on screen,
 * and getItemViewData returns it so the activity can read its data. As a
 * FragmentStatePagerAdapter, it lets pages that leave the screen be destroyed while keeping their
 * saved state.
 */
package com.galtetra.ugccontroller.activity.billboard;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class BillBoardDetailAdapter extends FragmentStatePagerAdapter {

    private BillBoardDetailFragment billBoardDetailFragment;
    private int billId;
    private int pageIndex;

    public BillBoardDetailAdapter(FragmentManager fm, int behavior, int billId, int pageIndex) {
        super(fm, behavior);
        this.billId = billId;
        this.pageIndex = pageIndex;
    }

    @Override
    public Fragment getItem(int position) {
        return BillBoardDetailFragment.getInstance(billId, pageIndex);
    }


    /**
     * Returns null until the pager first calls setPrimaryItem.
     */
    public BillBoardDetailFragment getItemViewData() {
        return billBoardDetailFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The current fragment is recorded before the superclass call, on each call the pager
        // makes.
        billBoardDetailFragment = (BillBoardDetailFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        // 32767 pages, so pull-up paging in practice never runs out.
        return Short.MAX_VALUE;
    }
}
