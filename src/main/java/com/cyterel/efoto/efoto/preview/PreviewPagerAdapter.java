/*
 * FragmentStatePagerAdapter over a caller-supplied list of PreviewFragment instances. setData
 * replaces the list and notifies the pager. getItem returns the prebuilt fragment at the requested
 * index.
 */
package com.cyterel.efoto.efoto.preview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyterel.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PreviewPagerAdapter extends FragmentStatePagerAdapter {

    private List<PreviewFragment> fragments = new ArrayList<>();

    public PreviewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<PreviewFragment> fragments) {
        // Keeps the caller's list reference, so later edits to that list show up here.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Returns 0 when CollectionUtils reports the list empty, and the list size otherwise.
        return CollectionUtils.isEmpty(fragments) ? 0 : fragments.size();
    }
}
