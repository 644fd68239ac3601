/*
 * Pairs a list of fragments with a list of titles so a TabLayout can show page i under title i.
 */
package com.cynetra.app.adatper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pager for a TabLayout: page i is fragment i, titled with title i.
 */
public class TabLayoutAdapter extends FragmentPagerAdapter {
    private List<Fragment> list_fragment;
    private List<String> list_title;

    public TabLayoutAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_title = list_title;
    }

    @Override
    public Fragment getItem(int position) {
        // Fragments come straight from the list; FragmentPagerAdapter keeps them attached once
        // created.
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        return list_fragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list must be at least as long as the fragment list, or a tab lookup goes out
        // of range.
        return list_title.get(position);
    }
}
