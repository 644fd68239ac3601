/*
 * Pages through months with a ViewPager of 2400 pages whose middle page is the month current at
 * construction, each page's month being its offset from the middle added to a year*12+month count.
 * Pages are CalendarView objects taken from a reuse list or made new, filled with the month's 42
 * cells, given the click listener and bound to the day-cell adapter when one is set. The pages on
 * screen are kept by position so that a later adapter or listener reaches them, and selecting a
 * page makes that page report its selected day.
 */
package com.cynetra.app.view.xiaomicalendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.LinkedList;

/**
 * Month pager of the calendar widget: one CalendarView page per month, opening on the current
 * month; turning to a month reports its selected day to the OnItemClickListener.
 */
public class CalendarDateView extends ViewPager {

    /** Pages reach 100 years either side of the current month. */
    private static final int MONTHS = 2400;
    private static final int CURRENT = MONTHS / 2;

    private final SparseArray<CalendarView> views = new SparseArray<>();
    private final LinkedList<CalendarView> cache = new LinkedList<>();
    private final int baseMonth;
    private CaledarAdapter mAdapter;
    private CalendarView.OnItemClickListener onItemClickListener;

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        // Counts months from year zero with Calendar.MONTH 0-based, e.g. March 2024 gives
        // 2024*12+2 = 24290.
        baseMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MONTHS;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                CalendarView view = cache.isEmpty() ? new CalendarView(container.getContext()) : cache.removeFirst();
                // Page 1199 is one month back: with base 24290 that is 24289, and month/12 and
                // month%12+1 turn it back into 2024 and month 2.
                int month = baseMonth + position - CURRENT;
                view.setData(CalendarUtil.getMonthOfDayList(month / 12, month % 12 + 1));
                view.setOnItemClickListener(onItemClickListener);
                if (mAdapter != null) {
                    view.bind(mAdapter);
                }
                container.addView(view);
                views.put(position, view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                // Removed pages go back to the reuse list, so instantiateItem can fill them with
                // another month instead of building a new view.
                cache.add((CalendarView) object);
                views.remove(position);
            }

            /** Rebinds the cells of the months on screen. */
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                for (int i = 0; mAdapter != null && i < views.size(); i++) {
                    views.valueAt(i).bind(mAdapter);
                }
            }
        });
        // Without this the pager would open on page 0, 1200 months before the current one.
        setCurrentItem(CURRENT, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CalendarView view = views.get(position);
                if (view != null) {
                    view.reportSelected();
                }
            }
        });
    }

    /** Sets how each day cell looks; the months on screen are rebuilt with it. */
    public void setAdapter(CaledarAdapter adapter) {
        mAdapter = adapter;
        // getAdapter() is the month PagerAdapter set in the constructor, whose
        // notifyDataSetChanged override rebinds the pages held in views with the new adapter.
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).setOnItemClickListener(onItemClickListener);
        }
    }

    /** Without a fixed height, the pager is as tall as six square rows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Example: a 700px-wide pager gets 700/7*6 = 600px, the same default height
            // CalendarView gives itself.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / 7 * 6, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
