/*
 * Shows one redeemable item described entirely by intent extras: points price, the user's points,
 * stock, icon id, HTML description, name, virtual flag and id. It opens a GoodsDetailsDialog to
 * redeem the item. onCreate reads the extras before building the views, because initViewData
 * renders them and decides whether redeeming is allowed. When the user's points are missing or too
 * low, or stock is below 1, the button is greyed out and a tap only shows a toast.
 */
package com.cynetra.app.view.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fennovo.yujs.R;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.customerview.GoodsDetailsDialog;

public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener{


    private TextView themeText;
    private TextView item_text_type1;
    private TextView item_name;
    private TextView item_content;
    private TextView item_jifen;
    private TextView item_index;
    private ImageView item_icon;
    private Button itemButton;
    /**
     * Stock left for the item. The -1 default also makes the item count as unavailable.
     */
    private int index =-1;
    private String icon;
    private String content;
    private GoodsDetailsDialog goodsDetailsDialog;
    /**
     * Computed in initViewData and read by onClick to choose between the toast and the dialog.
     */
    private boolean isEnabled = true;
    /**
     * Kept as text from the extra and parsed to a number only when needed.
     */
    private String userJifen;
    /**
     * Points price. A missing extra gives -1.
     */
    private int jifen;
    private String name;
    private  String id;
    private RelativeLayout themeLayout;
    /**
     * Selects the "virtual" or "physical" label shown in item_text_type1.
     */
    private boolean type;// true 虚拟商品, false 实物商品
    /**
     * On create saved instance state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        appTheme("商品详情");
        // Must run before initViews, since initViews immediately renders these values.
        initDatas();
        initViews();
        initListener();
    }

    /**
     * Init datas.
     */
    @Override
    protected void initDatas() {
        jifen = getIntent().getIntExtra("jifen",-1);
        userJifen = getIntent().getStringExtra("userJifen");
        icon =  getIntent().getStringExtra("icon");
        content=  getIntent().getStringExtra("content");
        name=  getIntent().getStringExtra("name");
        type= getIntent().getBooleanExtra("type",false);
        index =getIntent().getIntExtra("index",-1);
        id = getIntent().getStringExtra("id");
    }

    /**
     * Init views.
     */
    @Override
    protected void initViews() {

        itemButton = (Button) findViewById(R.id.item_button);
        item_icon = (ImageView) findViewById(R.id.item_icon);

        item_jifen = (TextView) findViewById(R.id.item_jifen);
        item_text_type1 = (TextView) findViewById(R.id.item_text_type1);
        item_name = (TextView) findViewById(R.id.item_text_type2);
        item_content = (TextView) findViewById(R.id.item_content);
        item_index = (TextView) findViewById(R.id.index);




        initViewData();

    }

    /**
     * Init view data.
     */
    private void initViewData() {

        Glide
                .with(context)
                .load("https://www.company.example/fileContext/resource/index_config/imageResource?fileDefinitionId="+icon)
                .crossFade()
                .override(460, 380)
                .fitCenter()
                .into(item_icon);
        item_index.setText("( 剩余数量："+index+" )");
        item_jifen.setText(""+jifen);
        // The description is rendered as HTML markup rather than plain text.
        item_content.setText(Html.fromHtml(content));
        item_name.setText(""+name);
        if(type){
            item_text_type1.setText("虚拟商品");
        }else{
            item_text_type1.setText("实物商品");
        }

        // Three ways to disable the button. Price 300 with "250" points disables it, since 300 >
        // 250. Stock 0 disables it through index < 1. Missing user points disable it as well.
        if(userJifen == null || jifen > Integer.parseInt(userJifen) || index < 1){
            itemButton.setBackgroundColor(ContextCompat.getColor(context, R.color.LessGray));
            isEnabled  = false;
        }else {
            itemButton.setBackgroundColor(ContextCompat.getColor(context, R.color.Gold));
            isEnabled  = true;
        }
    }

    /**
     * Init listener.
     */
    private void initListener() {
        itemButton.setOnClickListener(this);
    }

    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // Looks up the platform's status-bar height resource. The toolbar is pushed down by that
        // height, because the status bar was made translucent in onCreate.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        lp.setMargins(0, height, 0, 0);
        toolBar.setLayoutParams(lp);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }


    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.item_button:
                LogUtil.le("--外面ID"+id+name);
                // The button stays clickable when disabled and just explains why redeeming is
                // refused.
                if(isEnabled == false){
                    Toast.makeText(GoodsDetailsActivity.this,"兑换条件不足,请检查积分或商品数量",Toast.LENGTH_SHORT).show();
                }else{
                    // userJifen is non-null on this path, since isEnabled requires it, so the 0
                    // fallback does not apply here.
                    goodsDetailsDialog = new GoodsDetailsDialog(GoodsDetailsActivity.this,id,name,jifen,index,userJifen == null ? 0 : Integer.parseInt(userJifen));
                    goodsDetailsDialog.getIndex().setText(""+index);
                    // The dialog's selectable quantity is capped at 100. Stock 250 allows 100,
                    // while stock 37 allows 37.
                    if(index>=100){
                        goodsDetailsDialog.getAmountView().setGoods_storage(100);
                    }else{
                        goodsDetailsDialog.getAmountView().setGoods_storage(index);
                    }
                    goodsDetailsDialog.show();
                }
                break;
            case R.id.back:
                finish();
                break;

        }

    }
}
