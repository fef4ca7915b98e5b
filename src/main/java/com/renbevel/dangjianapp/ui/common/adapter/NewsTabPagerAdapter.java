/*
 * Pager adapter whose whole page set can be swapped at run time. recreateItems replaces the
 * fragment and title lists with the given ones and notifies the pager. Because getItemPosition
 * returns POSITION_NONE for every page, all existing pages are dropped and rebuilt from the new
 * lists. Being a state adapter, it destroys pages that leave the window and saves their state.
 */
package com.renbevel.dangjianapp.ui.common.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsTabPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public NewsTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void recreateItems(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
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
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
