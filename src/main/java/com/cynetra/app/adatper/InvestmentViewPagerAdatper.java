package com.cynetra.app.adatper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.List;

/**
 * Fragment pager over a list of fragments. The list may change later (a fragment replaced at a
 * position); notifyDataSetChanged then shows the new fragment.
 */
public class InvestmentViewPagerAdatper extends FragmentPagerAdapter {
    private List<Fragment> list;

    public InvestmentViewPagerAdatper(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /** Each fragment has its own id, so a replaced fragment is not taken for the old one. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(list.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = list.indexOf(object);
        return index < 0 ? PagerAdapter.POSITION_NONE : index;
    }
}
