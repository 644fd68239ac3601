/*
 * Shows an announcement list: onCreate sets the layout, enables swipe-back, makes the status bar
 * translucent and builds the title bar through appTheme. It then passes the AnnouncementEntity
 * from the launching Intent to an AnnouncementListAdapter on a vertical RecyclerView. appTheme
 * also sets themeLayout, which toobarAnim later slides up out of sight or back into place, so
 * appTheme must run before any call to toobarAnim.
 */
package com.cynetra.app.view.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.AnnouncementListAdapter;
import com.cynetra.app.entity.AnnouncementEntity;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.Utils;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

public class AnnouncementListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private AnnouncementListAdapter myAdapter;
    private RecyclerView lv;
    private AnnouncementEntity announcementEntity;
    private RelativeLayout themeLayout;
    private TextView themeText;
    private ShapeLoadingDialog shapeLoadingDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean refresh;
    private float firstY = 0;
    /**
     * Holds the most recently started title-bar animation so that toobarAnim can cancel it before
     * starting a new one.
     */
    private ObjectAnimator animtor;
    /**
     * Set by appTheme from Utils.getToolbarHeight.
     */
    private int mToolbarHeight;// toolBar的高度
    private float scaledTouchSlop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_list);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        // Runs before the list is set up because it finds themeLayout, the back button and the
        // toolbar that the rest of the screen uses.
        appTheme("公告列表");
        lv = (RecyclerView) this.findViewById(R.id.list_lv);
        // Read from the "AnnouncementEntity" extra; if the extra is missing this is null, and it
        // is passed to the adapter unchanged.
        announcementEntity = (AnnouncementEntity) getIntent().getSerializableExtra(
                "AnnouncementEntity");
            initViews(announcementEntity);
    }

    @Override
    protected void initDatas() {

    }

    protected void initViews(AnnouncementEntity announcementEntity) {
        lv.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new AnnouncementListAdapter(this, announcementEntity);
        lv.setAdapter(myAdapter);
        // The adapter was built with the entity already in hand, so this refresh draws its
        // contents straight away.
        myAdapter.notifyDataSetChanged();
    }

    private void initListener() {
    }

    private void appTheme(String theme) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // Looks up the platform's status_bar_height dimension, and the toolbar's top margin is set
        // to its pixel size so the toolbar sits below the translucent status bar; with a 24dp bar
        // at density 3 the margin is 72px.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // 获取status_bar_height资源的ID
        int height = getResources().getDimensionPixelSize(resourceId);
        // 根据资源ID获取响应的尺寸值
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        // 通过控件的父容器指定该控件的boundary参数
        params.setMargins(0, height, 0, 0); // setMargins(l,t,r,b)
        toolBar.setLayoutParams(params);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(theme);
        mToolbarHeight = Utils.getToolbarHeight(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                AnnouncementListActivity.this.finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Marks a refresh in progress and keeps the spinner showing; nothing in this class clears
        // either.
        refresh = true;
        swipeRefreshLayout.setRefreshing(true);
    }

    public void initHeadView() {
        View v = new View(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.dp70));
        v.setLayoutParams(params);
    }

    /**
     * An argument of 0 slides themeLayout back to translationY 0, and 1 slides it up by its full
     * height (a 168px layout ends at -168). Each animation starts from the current translationY,
     * so a cancelled animation that stopped partway continues from that position without a jump.
     */
    public void toobarAnim(int i) {
        if (null != animtor) {
            if (animtor.isRunning()) {
                animtor.cancel();
            }
        }
        float currentY = themeLayout.getTranslationY();
        if (i == 0) {
            animtor = ObjectAnimator.ofFloat(themeLayout, "translationY",
                    currentY, 0);
        } else if (i == 1) {
            animtor = ObjectAnimator.ofFloat(themeLayout, "translationY",
                    currentY, -themeLayout.getHeight());
        }
        animtor.start();
    }

}
