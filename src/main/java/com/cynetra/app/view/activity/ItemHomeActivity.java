/*
 * Shows a full-screen pager of items chosen by the launching intent. The int extra "type" picks
 * which data set ItemHomeViewPagerAdatper receives, and another int extra gives the page to open.
 * Two serialized lists supply the data for types 1 and 2. Tapping an item makes the adapter call
 * onItemClick, which closes the screen.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.ItemHomeViewPagerAdatper;
import com.cynetra.app.entity.CompanyDemeanourEntity;
import com.cynetra.app.entity.ItemInvestViewEntity;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.customerview.photoview.PhotoViewAttacher;

import java.util.List;

public class ItemHomeActivity extends BaseActivity implements  ItemHomeViewPagerAdatper.OnItemClickLitener{


    private ViewPager mainViewpager;
    private ItemHomeViewPagerAdatper viewPagerAdatper ;
    private PhotoViewAttacher mAttacher;
    private Toast mCurrentToast;
    private Matrix mCurrentDisplayMatrix = null;
    private FrameLayout fragmentLayout ;
    private RelativeLayout themeLayout ;
    private ImageView mImageView;
    private TextView themeText;
    /**
     * Feeds the adapter for type 2; mlist below feeds type 1.
     */
    private List<CompanyDemeanourEntity.DataBean> list;
    private List<ItemInvestViewEntity.DataBean> mlist;
    private Bitmap bitmap;

    static final String FLING_LOG_STRING = "Fling velocityX: %.2f, velocityY: %.2f";
    static final String PHOTO_TAP_TOAST_STRING = "Photo Tap! X: %.2f %% Y:%.2f %% ID: %d";
    static final String SCALE_TOAST_STRING = "Scaled to: %.2ff";
    private TextView mCurrMatrixTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itemhome);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        Intent intent = getIntent();
        intent.getStringExtra("图片");
        intent.getStringExtra("图片名称");
        intent.getIntegerArrayListExtra("开启");
        // Both ints fall back to -1 when the extra is absent. ViewPager clamps a negative index to
        // the first page, so a missing position opens page 0.
        int type = intent.getIntExtra("type",-1);
        int postion  = intent.getIntExtra("数量",-1);
        // These casts are unchecked. getSerializableExtra returns null when the key is absent,
        // which the type 1 and type 2 branches check before building an adapter.
        list = (List<CompanyDemeanourEntity.DataBean>) intent.getSerializableExtra("对象");
        mlist = (List<ItemInvestViewEntity.DataBean>) intent.getSerializableExtra("项目附件");
        mainViewpager = (ViewPager) findViewById(R.id.viewpager);

        // Types 0 and 3 pass no lists, type 1 passes only mlist and type 2 passes only list. For
        // example, type 2 with a null list leaves viewPagerAdatper null and the pager empty.
        if (type==0){
            viewPagerAdatper = new ItemHomeViewPagerAdatper(this,null,null,type);
            mainViewpager.setAdapter(viewPagerAdatper);
            mainViewpager.setCurrentItem(postion);
        }else if (type==1){
            if (mlist!=null){
            viewPagerAdatper = new ItemHomeViewPagerAdatper(this,null,mlist,type);
            mainViewpager.setAdapter(viewPagerAdatper);
            mainViewpager.setCurrentItem(postion);}
        }else if (type==2){
            if (list!=null){
            viewPagerAdatper = new ItemHomeViewPagerAdatper(this,list,null,type);
            mainViewpager.setAdapter(viewPagerAdatper);
            mainViewpager.setCurrentItem(postion);}
        }else if (type==3){
            viewPagerAdatper = new ItemHomeViewPagerAdatper(this,null,null,type);
            mainViewpager.setAdapter(viewPagerAdatper);
            mainViewpager.setCurrentItem(postion);
        }
        // no adapter is created for an unknown type or missing data
        if (viewPagerAdatper != null) {
            viewPagerAdatper.setOnItemClickLitener(this);
        }
    }

    /**
     * Any tap closes the screen; the tapped position is ignored.
     */
    @Override
    public void onItemClick(int position) {
        finish();
    }
}
