/*
 * A callback that is handed the calendar top view whose layout has changed.
 */
package com.cynetra.app.view.xiaomicalendar;

/**
 * 如果CalendarTopView使用了自定义的布局文件，
 * 而且可以滑动展开和关闭的自定义View是LinearLayout,则必须调用{@link #onLayoutChange(CalendarTopView)}方法
 */

public interface CaledarTopViewChangeListener {
    void onLayoutChange(CalendarTopView calendarTopView);
}
