/*
 * A contract for a calendar top view that exposes a change listener, the item height and the
 * current selection.
 */
package com.cynetra.app.view.xiaomicalendar;

/**
 * 如果希望使用自定义的CalendarTopView可以实现该接口
 */

public interface CalendarTopView {

    void setCaledarTopViewChangeListener(CaledarTopViewChangeListener changeListener);

    int getItemHeight();

    int[] getCurrentSelectPositon();
}
