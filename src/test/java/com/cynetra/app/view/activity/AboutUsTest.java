/*
 * Walks from the "more" screen to the about page and waits for its three photo sections. It then
 * taps one photo and checks the full-screen pager that opens.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** About us and the company photos, from the "more" screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void companyPhotosOpenInThePhotoPager() throws Exception {
        MoreFunctionActivity more = AppDriver.start(MoreFunctionActivity.class, new Intent());
        more.findViewById(R.id.aboutus_textview).performClick();
        Activity about = AppDriver.follow(more);
        View root = about.getWindow().getDecorView();
        AppDriver.waitUntil(() -> AppDriver.texts(root).containsAll(Arrays.asList("办公环境", "团队风采", "员工风采")));
        // The row's second child is tapped. The pager must then hold all three photos and open on
        // index 1, the tapped photo, not on the first.
        View row = (View) about.findViewById(R.id.item_recyclerView);
        View photo = ((ViewGroup) row).getChildAt(1);
        photo.performClick();
        Activity pager = AppDriver.follow(about);
        ViewPager viewPager = (ViewPager) pager.findViewById(R.id.viewpager);
        assertEquals(3, viewPager.getAdapter().getCount());
        assertEquals(1, viewPager.getCurrentItem());
        ImageView shown = (ImageView) viewPager.getChildAt(1).findViewById(R.id.iv_photo);
        // The picture loads asynchronously, so the test ends only once the page on screen has a
        // drawable.
        AppDriver.waitUntil(() -> shown.getDrawable() != null);
    }
}
