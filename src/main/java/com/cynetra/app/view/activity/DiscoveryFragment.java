/*
 * Fragment for a points mall: a pull-to-refresh two-column grid of goods, with a header showing
 * level, points, sign-in state and shortcut links. The level, points and sign-in requests use
 * MyCallback objects that write straight into header views. The goods requests post Messages to
 * the handler: case 7 replaces the goods list, case 17 appends a page, and cases 4, 8 and 18 show
 * messages, several of them by switching to a blank adapter. onCreateView must run
 * initRefreshLayout before initData and initListener, because those use views that it assigns.
 * pageNumber and mNewPageNumber decide whether a pull-up requests another page. onResume reloads
 * unless the application-wide IsRashToMall flag is -1.
 */
package com.cynetra.app.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.BlanksAdapter;
import com.cynetra.app.adatper.DiscoverysAdapter;
import com.cynetra.app.entity.GetIndexImagesEntity;
import com.cynetra.app.entity.ListOfGoodsEntity;
import com.cynetra.app.entity.MyLevelEntity;
import com.cynetra.app.entity.MyPointsEntity;
import com.cynetra.app.httprequests.IntegralMallHttps;
import com.cynetra.app.httprequests.MineInformationHttps;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.utils.DateUtil;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.HeaderGridView;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;
import com.cynetra.app.view.pullview.library.PullToRefreshBase;
import com.cynetra.app.view.pullview.library.PullToRefreshGridView;
import com.cynetra.app.view.refreshlayout.BGARefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DiscoveryFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<HeaderGridView>, DiscoverysAdapter.OnItemClickLitener {

    private static final String TAG = DiscoveryFragment.class.getSimpleName();
    private View view;

    private BGARefreshLayout refresh;
    /**
     * These header views are assigned by setHead each time the header is inflated.
     */
    private LinearLayout more;
    //1中间三个布局
    private TextView myPoints;
    private TextView badges;
    private LinearLayout integralSubsidiary;
    private LinearLayout forRecordRelativeLayout;
    //2标题
    private TextView title;
    private LinearLayout sign;
    private TextView membershipGrade;
    /**
     * Filled by handler case 1 with one image URL per received entry, replacing earlier contents.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Goods backing discoveryAdapter, which is built over this same list object. Appending here
     * and calling notifyDataSetChanged therefore shows new pages, and onItemClick reads goods from
     * it by position.
     */
    private List<ListOfGoodsEntity.DataBean.ListBean> mlist = new ArrayList<>();
    private DiscoverysAdapter discoveryAdapter;
    private ShapeLoadingDialog shapeLoadingDialog;
    private MyLevelEntity myLevelEntity;
    private String level ="0";
    /**
     * Text of the last fetched available points, passed to the detail screen as the user's points.
     * A tap before the points callback returns sends "0".
     */
    private String jifen ="0";
    private TextView isSign;
    /**
     * The last loaded goods page: initData sets it to 1, and each loaded next page raises it by
     * one.
     */
    private int pageNumber =0;
    /**
     * Set true after a page is appended to a non-empty list, and false whenever the blank adapter
     * is shown or case 4 runs.
     */
    private boolean isOKLoad = true;
    private BlanksAdapter blankAdapter;
    /**
     * Total page count from the last case 7 response. onPullUpToRefresh stops requesting pages
     * once pageNumber reaches it.
     */
    private int mNewPageNumber = 0;
    private int mMorePageNumber = 0;
    private PullToRefreshGridView pullToRefreshGridView;
    private HeaderGridView gridView;
    private ArrayAdapter<String> mAdapter;
    private ListOfGoodsEntity listOfGoodsEntity;


    /**
     * Created without a Looper, so it binds to the thread that creates the fragment and runs
     * handleMessage there. Each case casts msg.obj to the type its request posts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //banner
                case 1:
                    shapeLoadingDialog.dismiss();
                    // Replaces the previous URLs with one per received entry, in order.
                    List<GetIndexImagesEntity> imgUrlList = (List<GetIndexImagesEntity>) msg.obj;
                    list.clear();
                    for (int i = 0; i < imgUrlList.size(); i++) {
                        String imgUrl = imgUrlList.get(i).getImgUrl();
                        list.add(imgUrl);
                    }

                    break;

                case 7:
                    shapeLoadingDialog.dismiss();
                    // Stops the refresh spinner before parsing, so it stops even if reading the
                    // response throws.
                    onRrashStop();
                    LogUtil.le("IsRashToMall="+BaseApplication.instance.getIsRashToMall());
                    // If reading the response throws, for example on null data, the empty catch
                    // leaves the grid with whatever adapter it had.
                    try {
                        listOfGoodsEntity = (ListOfGoodsEntity) msg.obj;
                        mNewPageNumber = listOfGoodsEntity.getData().getTotalPage();

                        // The first page replaces the list instead of appending, so a pull-down
                        // refresh does not duplicate goods.
                        mlist.clear();
                        mlist.addAll(listOfGoodsEntity.getData().getList());
                        // A total page count of 0 is treated as no goods: the blank adapter is
                        // shown and IsRashToMall keeps its value, so onResume will load again.
                        // After a non-empty page the flag becomes -1, which stops onResume from
                        // reloading.
                        if (listOfGoodsEntity.getData().getTotalPage() != 0) {
                            initRecyclerView(mlist);
                            BaseApplication.instance.setIsRashToMall(-1);
                        }else {
                            initBlankAdapter("没有数据");
                        }
                    } catch (Exception e) {
                        //数据加载出问题
                    }

                    break;

                case 17:

                    onRrashStop();
                    try {
                        listOfGoodsEntity = (ListOfGoodsEntity) msg.obj;
                        if (listOfGoodsEntity.getData().getTotalPage() != 0) {
                            // pageNumber only rises when the next-page response has pages. An
                            // empty or failed response therefore lets the next pull request the
                            // same page again.
                            pageNumber++;
                            // With mlist empty, the goods adapter is rebuilt and set on the grid.
                            // Otherwise the adapter already wraps mlist and only needs notifying.
                            if (mlist.size()==0){
                                mlist.addAll(listOfGoodsEntity.getData().getList());
                                initRecyclerView(mlist);

                            }else {
                                mlist.addAll(listOfGoodsEntity.getData().getList());
                                discoveryAdapter.notifyDataSetChanged();
                                isOKLoad = true;
                            }
                        }else {
                            initBlankAdapter("没有数据");
                        }
                    } catch (Exception e) {
                        //数据加载出问题
                    }

                    break;

                case 4:
                    shapeLoadingDialog.dismiss();
                    onRrashStop();
                    // 空白页
                    initBlankAdapter((String) msg.obj);
                    ToastUtils.showShortToast((String) msg.obj);
                    isOKLoad = false;

                    break;
                case 8:
                    shapeLoadingDialog.dismiss();
                    onRrashStop();
                    // 空白页
                    if (!msg.obj.toString().equals("需要登录")) {
                        Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    }

                    initBlankAdapter("没有数据");
                    break;

                case 18:
                    onRrashStop();
                    // Only stops the spinner and shows the text. The grid keeps its adapter, and
                    // the loading dialog is not dismissed here.
                    Toast.makeText(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_ptr_grid, container, false);
        // The loading dialog is dismissed by handler cases 1, 7, 4 and 8, but not by 17 or 18.
        shapeLoadingDialog = creatProgressDialog();
        shapeLoadingDialog.setCanceledOnTouchOutside(false);
//初始化Toast
        ToastUtils.init(true);
        // initRefreshLayout must come first. It assigns isSign, membershipGrade and the header
        // views that initData's callbacks and initListener use, and it assigns the grid views that
        // the handler cases touch.
        initRefreshLayout();
        initData();
        initViews();
        initListener();
        return view;


    }



    private void initRefreshLayout() {

        sign = (LinearLayout) view.findViewById(R.id.sign);
        isSign = (TextView) view.findViewById(R.id.isSign);
        title = (TextView) view.findViewById(R.id.title);
        membershipGrade = (TextView) view.findViewById(R.id.membership_grade);
        // Placeholder text until the getMyIsSign callback replaces it.
        isSign.setText("更新中...");

        pullToRefreshGridView = (PullToRefreshGridView) view.findViewById(R.id.pull_refresh_grid);

         gridView = pullToRefreshGridView.getRefreshableView();

        // 显示等待View
        View views = View.inflate(getActivity(), R.layout.recyclerview_header, null);

        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER);
        tv.setText("这是一个空白页,点击刷新");
        // The pull-to-refresh view shows this text when the grid's adapter has no items.
        pullToRefreshGridView.setEmptyView(tv);


        // 刷新监听
        gridView.addHeaderView(setHead(views));
        pullToRefreshGridView.setOnRefreshListener(this);
        gridView.setNumColumns(2);
        gridView.setHorizontalScrollBarEnabled(false);
        gridView.setVerticalScrollBarEnabled(false);

        // On the first onCreateView, discoveryAdapter has not been built yet, so the real goods
        // adapter is set later by initRecyclerView.
        gridView.setAdapter(discoveryAdapter);
    }


    private void initViews() {



    }

    //1中间三个布局

    private View  setHead(View views) {
        // Binds the header fields from the inflated header view and returns that same view, so it
        // can go straight into addHeaderView.
        more = (LinearLayout) views.findViewById(R.id.more);
        myPoints = (TextView) views.findViewById(R.id.my_points);
        badges = (TextView) views.findViewById(R.id.badges);
        integralSubsidiary = (LinearLayout) views.findViewById(R.id.integral_subsidiary);
        forRecordRelativeLayout = (LinearLayout) views.findViewById(R.id.for_record_RelativeLayout);
        return views;
    }


    /**
     * Starts four requests. Level, points and sign-in state update header text through callbacks,
     * while the goods request posts its result to the handler. Resetting pageNumber to 1 makes
     * every reload restart paging from the first page.
     */
    private void initData() {

        //更新等级
        MineInformationHttps.getMyLevel(new MyCallback() {
            @Override
            public void mSuccess(Object o) {

                myLevelEntity = (MyLevelEntity) o;

                level = String.valueOf(myLevelEntity.getData().getLevel());
                // For example, level 3 shows "Lv3".
                membershipGrade.setText("Lv" + level);
            }

            @Override
            public void mFinish() {

            }
        });
        //更新积分
        MineInformationHttps.getMyPoints(new MyCallback() {
            @Override
            public void mSuccess(Object o) {
                MyPointsEntity myPointsEntity = (MyPointsEntity) o;

                LogUtil.le("--jifen" + myPointsEntity.getData().toString());
                jifen = String.valueOf(myPointsEntity.getData().getAvailableIntegralSum());
                myPoints.setText(jifen + "");
            }

            @Override
            public void mFinish() {

            }
        });
        //更新签到的状态
        IntegralMallHttps.getMyIsSign(new MyCallback() {
            @Override
            public void mSuccess(Object o) {
                // The callback result must be a boolean. true shows the signed-in text in blue,
                // and false shows the sign-in prompt in the gran colour.
                boolean isOK = (boolean) o;
                if (isOK) {

                    isSign.setText("已签到");
                    isSign.setTextColor(ContextCompat.getColor(isSign.getContext(), R.color.blue));
                } else {

                    isSign.setText("签到");
                    isSign.setTextColor(ContextCompat.getColor(isSign.getContext(), R.color.gran));
                }
            }

            @Override
            public void mFinish() {

            }
        });




        //加载所有商品
        pageNumber = 1;
        // Requests page 1 with 50 goods per page; both values are sent as strings.
        IntegralMallHttps.getMallListOFGoods(pageNumber + "", "50", handler);
    }
    private void initLoadData() {

        //加载所有商品  加载中
        IntegralMallHttps.getMallListOFGoodsNext((pageNumber + 1) + "", "50", handler);
    }
    /**
     * Switches the grid to one column with a BlanksAdapter showing msg. mlist and discoveryAdapter
     * are left as they are.
     */
    private void initBlankAdapter(String msg) {
        //没有网络请求到数据
        blankAdapter = new BlanksAdapter(getContext(), msg);
        gridView.setNumColumns(1);
        gridView.setAdapter(blankAdapter);
        isOKLoad = false;

    }

    private void initBanner(List<String> list) {
    }

    private void initListener() {
        // These views are assigned by setHead, so this must run after initRefreshLayout or the
        // calls throw NullPointerException.
        more.setOnClickListener(this);
        integralSubsidiary.setOnClickListener(this);
        forRecordRelativeLayout.setOnClickListener(this);
        sign.setOnClickListener(this);
        title.setOnClickListener(this);
        badges.setOnClickListener(this);
    }
    private void onRrashStop() {

        // Ends the pull-to-refresh animation. Every handler case except 1 calls it, and so does
        // the delayed no-more runnable.
        pullToRefreshGridView.onRefreshComplete();
    }



    /**
     * 加载商品列表
     */
    private void initRecyclerView(List<ListOfGoodsEntity.DataBean.ListBean> list) {
        // The new adapter wraps the list object passed in. Callers pass mlist, so later appends
        // plus notifyDataSetChanged reach it.
        discoveryAdapter = new DiscoverysAdapter(getActivity(), list);
        // Restores two columns, since initBlankAdapter may have set one.
        gridView.setNumColumns(2);
        gridView.setHorizontalScrollBarEnabled(false);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setAdapter(discoveryAdapter);
        // Goods taps come back to onItemClick with the tapped position.
        discoveryAdapter.setOnItemClickLitener(this);
    }

    public void setBack() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title:
                //滚动到顶部
                pullToRefreshGridView.getRefreshableView().smoothScrollToPosition(0);

                break;
            //签到
            case R.id.sign:
                Intent intent1 = new Intent(getActivity(), SignCalendarActivity.class);
                //跳转到商城，判断是否登录
                intent1.putExtra("isRashToMall", 1);
                startActivity(intent1);

                break;
            //积分明细
            case R.id.integral_subsidiary:
                Intent intent = new Intent(getActivity(), IntegralSubsidiaryActivity.class);
                startActivity(intent);
                break;
            //过期记录
            case R.id.for_record_RelativeLayout:
                startActivity(new Intent(getActivity(), ForRecordActivity.class));
                break;
            //我的徽章
            case R.id.badges:
                // The token entry in the application map decides the path. With a token, the
                // announcement screen opens with a title and a page address that ends in the
                // token; without one, the login screen opens.
                if ( BaseApplication.instance.getMapString().get("token")!=null) {
                    Intent intent2 = new Intent(getActivity(), TheAnnouncementActivity.class);
                    intent2.putExtra("公告标题", "徽章列表");
                    intent2.putExtra("公告", "https://www.mall.example/app/getClientMedal?" + BaseApplication.instance.getMapString().get("token"));
                    startActivity(intent2);
                } else {
                    Intent intent3 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent3);
                }

                break;
            //更多商品
            case R.id.more:
                startActivity(new Intent(getActivity(), MoreGoodsActivity.class));
                break;

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // 发现积分商城判断

        if (BaseApplication.instance.getIsRashToMall() !=-1){
            initData();
        }

        setDayForRefreshSign();

    }
    /**
     * Reads the stored sign-in date from the "sign" preferences and passes it through
     * DateUtil.formatDays. A non-null result triggers a fresh sign-in state request and is written
     * back under the same key.
     */
    private void setDayForRefreshSign() {

        SharedPreferences sp = getActivity().getSharedPreferences("sign", Context.MODE_PRIVATE);
        String isDayForSign = sp.getString("isDayForSign", null);
        String dates = DateUtil.formatDays(isDayForSign);
        LogUtil.ld("---isDayForSign="+isDayForSign+"---dates="+dates);
        if (dates !=null){
            IntegralMallHttps.getMyIsSign(new MyCallback() {
                @Override
                public void mSuccess(Object o) {
                    boolean isOK = (boolean) o;
                    if (isOK){

                        isSign.setText("已签到");
                        isSign.setTextColor(ContextCompat.getColor(isSign.getContext(), R.color.blue));
                    } else {

                        isSign.setText("签到");
                        isSign.setTextColor(ContextCompat.getColor(isSign.getContext(), R.color.gran));
                    }

                }

                @Override
                public void mFinish() {

                }
            });
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("isDayForSign",dates);
            // commit writes the preference synchronously before returning.
            editor.commit();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops any refresh animation and cancels a pending toast when the fragment leaves the
        // foreground.
        pullToRefreshGridView.onRefreshComplete();
        ToastUtils.cancelToast();
    }
    @Override
    public void onItemClick(int position) {

        // Uses position as a direct index into mlist. Each goods field, plus the user's points
        // string jifen, is passed as an extra to the detail screen.
        Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
        intent.putExtra("userJifen",jifen);
        intent.putExtra("jifen",mlist.get(position).getGoodsPrice());
        intent.putExtra("icon",mlist.get(position).getAttachmentId());
        intent.putExtra("content",mlist.get(position).getGoodsDesc());
        intent.putExtra("name",mlist.get(position).getGoodsName());
        intent.putExtra("type",mlist.get(position).isDummyGoods());
        intent.putExtra("index",mlist.get(position).getStock());
        intent.putExtra("id",mlist.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(int position) {

    }

    public String getTime() {
        // Formats the current time as a two-digit month and day, then a 24-hour hour and minute,
        // using the China locale.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {

        // A pull-down reloads the header data and restarts from page 1, and handler case 7 then
        // replaces mlist.
        initData();


    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {

        // With 3 total pages: after page 1, pulls request pages 2 and 3, and case 17 raises
        // pageNumber to 3. The next pull sends no request; it posts a runnable that stops the
        // spinner and shows a toast after 1000 ms.
        if (pageNumber>=mNewPageNumber){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 告诉他没有更多了。
                    onRrashStop();

                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                }
            },1000);


        }else {
            initLoadData();
        }


    }
}
