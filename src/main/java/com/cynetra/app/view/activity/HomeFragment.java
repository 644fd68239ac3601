/*
 * Drives a home screen that fills a banner carousel, a paged view, a scrolling announcement line,
 * a recommended-project card and a pop-up advert from network replies, and routes taps to login,
 * detail and web pages. onCreateView fires the requests first, then finds the views and wires
 * listeners. Each request posts its result to the shared `handler`, whose message code chooses the
 * branch that updates the screen. Two timers keep things moving: a self-reposting runnable that
 * rotates announcement titles every three seconds, and a background thread that steps the
 * ViewPager while `autoScroll` is true. Pull-to-refresh resends the same requests, and the first
 * reply clears the spinner.
 */
package com.cynetra.app.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fennovo.yujs.R;
import com.cynetra.app.adatper.HomeRecyclerViewAdapter;
import com.cynetra.app.adatper.HomeViewPagerAdatper;
import com.cynetra.app.entity.AdvertsingEntity;
import com.cynetra.app.entity.AnnouncementEntity;
import com.cynetra.app.entity.GetIndexImagesEntity;
import com.cynetra.app.entity.QueryMostRecommendInvestProjectEntity;
import com.cynetra.app.entity.ToRobEntity;
import com.cynetra.app.entity.UserInfoEntity;
import com.cynetra.app.handler.GetIndexImagesHandler;
import com.cynetra.app.httprequests.HomeHttps;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.utils.GlideImageLoader;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.banner.Banner;
import com.cynetra.app.view.banner.Transformer;
import com.cynetra.app.view.banner.listener.OnBannerClickListener;
import com.cynetra.app.view.customerview.AutoTextView;
import com.cynetra.app.view.customerview.CustomVSwipeRefreshLayout;
import com.cynetra.app.view.customerview.HomePromptDialog;
import com.cynetra.app.view.customerview.HomeViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles both its own button clicks and the pull-to-refresh gesture, so `onClick` and `onRefresh`
 * are the two entry points for user input.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private View view;

    /**
     * Pages handed to the ViewPager adapter; its size also sets where the auto-scroll position
     * wraps.
     */
    private List<View> list = new ArrayList<>();
    private TextView projectTittle, projectRate, projectAmount, projectTime, projectButton,thePercentage;
    private Button friendButton, signButton, homeServiceButton, robButton, recommendButton, dataButton, safeButton,activityButton;
    /**
     * Written by the main thread and read by the auto-scroll thread; onDestroy clears it to end
     * that thread's loop.
     */
    private boolean autoScroll = false;
    private Banner banner;
    private int position;
    private String token = "";
    private List<GetIndexImagesEntity> imgUrlList;
    private SharedPreferences sharedPreferences;
    /**
     * Image URLs pulled from `imgUrlList` in the same order, so banner index n matches entity n.
     */
    private List<String> mlist = new ArrayList<>();
    /**
     * Next page the auto-scroll thread will show; stays in the range 0 to list.size() - 1 through
     * the wrap in setAutoScroll.
     */
    private int currentPagePosition;
    private HomeViewPagerAdatper homeViewPagerAdatper;
    private CustomVSwipeRefreshLayout swipeRefreshLayout;
    private ViewPager viewPager;
    private Animation scaleAnim1, scaleAnim2;
    private HomeViewPagerIndicator homeViewPagerIndicator;
    private int i;
    private ScrollView scrollView;
    private AutoTextView autoTextView;
    private LinearLayout contentLinearLayout;
    private ImageView buttonTwo,isCoupon;
    private RecyclerView recyclerView;
    private AnnouncementEntity announcementEntity;
    /**
     * Running counter for the announcement ticker; it is taken modulo the title count, so it can
     * keep growing.
     */
    private int count = 0;
    private QueryMostRecommendInvestProjectEntity queryMostRecommendInvestProjectEntity;
    private TextView  yearRateDec;
    private HomePromptDialog homePromptDialog;
    public HomeFragment() {
    }

    /**
     * Keeps the activity's handler so a non-new-user reply can be passed up. When the system
     * recreates the fragment it uses the no-argument constructor, which leaves that handler null.
     */
    @SuppressLint("ValidFragment")
    public HomeFragment(Handler handler) {
        handlerFragmentControlActivity = handler;
    }


    /**
     * Handler owned by the host activity; message code 2 sent to it carries the new-user project
     * id.
     */
    private Handler handlerFragmentControlActivity;

    /**
     * Single sink for every network reply, built on the looper of the thread that creates the
     * fragment. `msg.what` picks the branch and `msg.obj` holds the payload, cast to the type that
     * branch expects.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any reply, success or error, ends a running pull-to-refresh. Runnables posted to
            // this handler run their own body and skip handleMessage, so the ticker never reaches
            // this line.
            setBack();
            switch (msg.what) {
                // Code 3 builds the ViewPager adapter from `list` and `imgUrlList`, attaches the
                // page indicator for list.size() pages, and then turns auto-scroll on.
                case 3:
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            homeViewPagerAdatper = new HomeViewPagerAdatper(list, getActivity(), imgUrlList);
                            viewPager.setAdapter(homeViewPagerAdatper);
                            homeViewPagerAdatper.notifyDataSetChanged();
                            homeViewPagerIndicator = (HomeViewPagerIndicator) view.findViewById(R.id.homewviewpager_indicator);
                            homeViewPagerIndicator.setOnInvestmentIndicatorChange(viewPager, 0, list.size());
                            homeViewPagerIndicator.setVisibility(View.VISIBLE);

                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {

                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });
                            // Only this branch sets the flag, and only after the adapter is in
                            // place. The scroll thread's loop then has pages to move through.
                            autoScroll = true;
                        }
                    });
                    break;
                // Code 1 carries the banner entity list. It is kept in `imgUrlList` for click
                // lookups, and its URLs are copied into `mlist` after clearing, so a refresh
                // replaces the banner instead of adding to it.
                case 1:
                    imgUrlList = (List<GetIndexImagesEntity>) msg.obj;
                    mlist.clear();
                    for (int i = 0; i < imgUrlList.size(); i++) {
                        String imgUrl = imgUrlList.get(i).getImgUrl();
                        mlist.add(imgUrl);
                    }
                    initBanner(mlist);
                    break;
                // Code 4 is an error text. One fixed string opens the login screen for a result;
                // any other text is shown as a short toast.
                case 4:
                    if (msg.obj.toString().equals("需要登录")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivityForResult(intent, 0);
                    } else {
                        ToastUtils.showShortToast((String) msg.obj);
                    }
                    break;
                // Code 5 carries a ToRobEntity.DataBean. A new user opens the investment detail
                // for the new-user project with status "1". Anyone else gets the project id sent
                // up to the activity as message 2.
                case 5:
                    ToRobEntity.DataBean dataBean = (ToRobEntity.DataBean) msg.obj;
                    if (dataBean.isNewHand()) {
                        Intent intent = new Intent(getActivity(), InvestmentDetailActivity.class);
                        intent.putExtra("investProjectId", dataBean.getNewHandProjectId());
                        intent.putExtra("status", "1");
                        intent.putExtra("新手", true);
                        startActivity(intent);
                    } else {
                        // If the fragment has no activity handler, sendMessage throws, and the
                        // empty catch drops that case without a message.
                        try {
                            Message message = new Message();
                            message.obj = dataBean.getNewHandProjectId();
                            message.what = 2;
                            handlerFragmentControlActivity.sendMessage(message);
                        } catch (Exception e) {

                        }

                    }
                    break;
                // Code 7 fills the recommended-project card. A null `getData()` hides the card,
                // the button and the badge, and the stored entity then makes the button's click
                // show a toast.
                case 7:
                    queryMostRecommendInvestProjectEntity = (QueryMostRecommendInvestProjectEntity) msg.obj;
                    if (queryMostRecommendInvestProjectEntity.getData() != null) {
                        contentLinearLayout.setVisibility(View.VISIBLE);
                        projectButton.setVisibility(View.VISIBLE);

                        // Bank-depository wins over coupon for the badge image. When neither is
                        // set, the badge becomes INVISIBLE, so it still keeps its layout space.
                        if(queryMostRecommendInvestProjectEntity.getData().isBankDepository()){
                            isCoupon.setVisibility(View.VISIBLE);
                            isCoupon.setImageResource(R.drawable.home_logo_ghb_img);
                        }else {
                            if(queryMostRecommendInvestProjectEntity.getData().isCoupon()){
                                isCoupon.setVisibility(View.VISIBLE);
                                isCoupon.setImageResource(R.drawable.home_logo_object_img);
                            }else {
                                isCoupon.setVisibility(View.INVISIBLE);
                            }
                        }

                        projectTittle.setText(queryMostRecommendInvestProjectEntity.getData().getLoanNameWithoutBracket() + "");
                        projectRate.setText(queryMostRecommendInvestProjectEntity.getData().getInterestRate() + "");
                        projectTime.setText(queryMostRecommendInvestProjectEntity.getData().getTimeLimit() + "");
                        // Amount is shown in units of ten thousand as a double. For example, 50000
                        // gives 50000 / 10000.0 = 5.0, shown as "5.0" plus the unit suffix.
                        projectAmount.setText(queryMostRecommendInvestProjectEntity.getData().getLoanAmount()/10000.0 + "万");
                        yearRateDec.setText(queryMostRecommendInvestProjectEntity.getData().getYearRateDec());
                        projectButton.setEnabled(true);
                    } else {
                        contentLinearLayout.setVisibility(View.INVISIBLE);
                        projectButton.setVisibility(View.INVISIBLE);
                        isCoupon.setVisibility(View.INVISIBLE);
                    }
                    break;
                // Code 8 is a failed project request. The project button is disabled until a later
                // code-7 reply enables it again.
                case 8:
                    projectButton.setEnabled(false);
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                // Code 9 only stores the announcements; the ticker runnable reads them on its next
                // tick.
                case 9:
                    announcementEntity = (AnnouncementEntity) msg.obj;
                    break;
                case 10:
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                // Code 17 carries the advert. Its image is fetched by id through Glide into the
                // dialog's image view.
                case 17:
                    AdvertsingEntity advertsingEntity = (AdvertsingEntity) msg.obj;
                    LogUtil.ld("---ad=" + advertsingEntity);
                    // The dialog is built and loaded only on the first advert. Later adverts just
                    // show the same dialog again, so their URL and image are not applied.
                    if (homePromptDialog == null) {
                        homePromptDialog = new HomePromptDialog(getActivity(), advertsingEntity.getUrl(), "");
                        Glide.with(getActivity())
                                .load("https://www.finance-app.example/fileContext/resource/index_config/imageResource?fileDefinitionId=" + advertsingEntity.getImgId())
                                .asBitmap()
                                .into(homePromptDialog.getUrlImg());
                        homePromptDialog.show();
                    } else {
                        homePromptDialog.show();
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requests start before any view lookups, which is possible because replies come back
        // later through the handler on the main looper. initViews must run before initListeners,
        // since the listeners are attached to the views it finds.
        view = View.inflate(getActivity(), R.layout.fragment_home_new, null);
        banner = (Banner) view.findViewById(R.id.home_banner);
        initDatas();
        initViews();
        initListeners();
        initTimBombBox();
        LogUtil.le("-----"+BaseApplication.instance.getMapString().get("token"));
        return view;
    }

    /**
     * Requests the pop-up advert, which arrives as handler message 17.
     */
    private void initTimBombBox() {
        HomeHttps.getAdvertsing(handler);
    }

    /**
     * 初始化数据源
     */
    private void initDatas() {
        // Starts the banner, announcement and recommended-project requests, and also starts the
        // announcement ticker.
        new GetIndexImagesHandler("/getIndexImages", handler);
        HomeHttps.getAnnouncement(handler);
        // A delay of zero runs the first tick on the next loop pass; each tick then reposts
        // itself.
        handler.postDelayed(runnable, 0);
        HomeHttps.getRecommendedProject(handler);
    }

    /**
     * Same requests as initDatas but without posting the ticker again, because the ticker is
     * already reposting itself. A second post would start a second, parallel rotation.
     */
    private void rashDatas() {
        new GetIndexImagesHandler("/getIndexImages", handler);
        HomeHttps.getAnnouncement(handler);
        HomeHttps.getRecommendedProject(handler);
    }

    /**
     * Only looks up views. Nothing here depends on data, so the order of the lookups does not
     * matter.
     */
    private void initViews() {
        friendButton = (Button) view.findViewById(R.id.friend_button);
        signButton = (Button) view.findViewById(R.id.home_sign);
        homeServiceButton = (Button) view.findViewById(R.id.home_service);

        projectRate = (TextView) view.findViewById(R.id.project_interestRate);
        projectAmount = (TextView) view.findViewById(R.id.project_amount);
        projectTittle = (TextView) view.findViewById(R.id.project_tittle);
        projectTime = (TextView) view.findViewById(R.id.project_time_limit);
        projectButton = (TextView) view.findViewById(R.id.project_button);
        autoTextView = (AutoTextView) view.findViewById(R.id.auto_tv);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        contentLinearLayout = (LinearLayout) view.findViewById(R.id.content_linearLayout);
        isCoupon = (ImageView) view.findViewById(R.id.isCoupon);
        activityButton = (Button) view.findViewById(R.id.activity_button);
        yearRateDec = (TextView)view.findViewById(R.id.yearRateDec);
    }

    /**
     * Sets up refresh, buttons, the horizontal recycler and the ViewPager, and starts the scroll
     * thread.
     */
    private void initListeners() {
        swipeRefreshLayout = (CustomVSwipeRefreshLayout) view.findViewById(R.id.up_refresh);
        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_light, R.color.Red, R.color.Gold, android.R.color.holo_green_light);
        // Converts 24 dp to pixels for the spinner's end offset. At a density of 2.0 this gives 48
        // px.
        swipeRefreshLayout.setProgressViewOffset(false,
                0, (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                                .getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(this);
        friendButton.setOnClickListener(this);
        signButton.setOnClickListener(this);

        homeServiceButton.setOnClickListener(this);
        projectButton.setOnClickListener(this);
        activityButton.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new HomeRecyclerViewAdapter(getActivity()));


        viewPager = (ViewPager) view.findViewById(R.id.home_viewpager);
        // The thread starts now, while `autoScroll` is still false; see setAutoScroll for when the
        // flag is read.
        setAutoScroll();
        // The check runs once, at setup. The tap passes whatever `announcementEntity` holds at
        // that moment, which is null until a code-9 reply has arrived.
        if (autoTextView.getT().getText() != null) {
            autoTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AnnouncementListActivity.class);
                    intent.putExtra("AnnouncementEntity", announcementEntity);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Friend and sign-in taps need a login. Service and activity-centre taps open their screens
     * directly. The project tap depends on the stored recommended project.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.friend_button:
                token = BaseApplication.instance.getMapString().get("token");
                // Logged-out state is recognised by the stored token text being the four-character
                // string "null". In that case the login screen opens for a result instead of the
                // target screen.
                if (token.equals("null")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    startActivity(new Intent(getActivity(), FriendActivity.class));

                }
                break;
            case R.id.home_sign:
                token = BaseApplication.instance.getMapString().get("token");
                if (token.equals("null")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    Intent intent = new Intent(getActivity(), SignCalendarActivity.class);
                    intent.putExtra("isRashToMall", 1);
                    startActivity(intent);
                }
                break;
            case R.id.home_service:
                startActivity(new Intent(getActivity(), CustomerServiceActivity.class));
                break;

            case R.id.activity_button:
                Intent huodong = new Intent(getActivity(), TheAnnouncementActivity.class);
                huodong.putExtra("公告标题", "活动中心");
                huodong.putExtra("公告", "https://www.finance-app.example/wap/activity/activeCenterList");
                startActivity(huodong);
                break;
            // Routes to one of two detail screens, depending on whether the project is
            // bank-depository and, for those, on the app-wide type value.
            case R.id.project_button:
                // No project reply has been stored yet, so the tap does nothing.
                if (queryMostRecommendInvestProjectEntity == null) {

                } else {
                    if (queryMostRecommendInvestProjectEntity.getData() != null) {
                        if(queryMostRecommendInvestProjectEntity.getData().isBankDepository()){
                           // With type 19 the detail opens at once. The borrower-info extra is
                           // "close" when the project has no borrower view and "open" otherwise.
                           if(BaseApplication.instance.getType()==19){
                               Intent intent = new Intent(getActivity(), GHBInvestmentDetailActivityTwo.class);
                                intent.putExtra("investProjectId", queryMostRecommendInvestProjectEntity.getData().getId());
                               if (queryMostRecommendInvestProjectEntity.getData().getProjectBorrowerInfoView()==null)
                                   intent.putExtra("ProjectBorrowerInfoView","close");
                               else
                                   intent.putExtra("ProjectBorrowerInfoView","open");

                               intent.putExtra("status", queryMostRecommendInvestProjectEntity.getData().getStatus());
                               intent.putExtra("新手", true);
                               startActivity(intent);
                           }else {
                               // For any other type, the user info is fetched first and stored
                               // app-wide, and the screen opens only from the success callback. A
                               // null result or a non-"0" code opens nothing.
                               UserInfoHttp.getUserInfo(new MyCallback() {
                                   @Override
                                   public void mSuccess(Object o) {
                                       if (o!=null){
                                           BaseApplication.instance.setUserInfoEntity((UserInfoEntity)o);
                                           if (((UserInfoEntity)o).getCode().equals("0")){
                                               // The isGHBClose flag sets the app type to 21 when
                                               // true and 20 when false. Both paths then open the
                                               // same detail screen with the same extras.
                                               if (((UserInfoEntity)o).getData().isGHBClose()){
                                                   BaseApplication.instance.setType(21);
                                                   Intent intent = new Intent(getActivity(), GHBInvestmentDetailActivityTwo.class);
                                                   if (queryMostRecommendInvestProjectEntity.getData().getProjectBorrowerInfoView()==null)
                                                       intent.putExtra("ProjectBorrowerInfoView","close");
                                                   else
                                                       intent.putExtra("ProjectBorrowerInfoView","open");
                                                   intent.putExtra("investProjectId", queryMostRecommendInvestProjectEntity.getData().getId());

                                                   intent.putExtra("status", queryMostRecommendInvestProjectEntity.getData().getStatus());
                                                   intent.putExtra("新手", true);
                                                   startActivity(intent);
                                               }else {
                                                   BaseApplication.instance.setType(20);
                                                   Intent intent = new Intent(getActivity(), GHBInvestmentDetailActivityTwo.class);
                                                   if (queryMostRecommendInvestProjectEntity.getData().getProjectBorrowerInfoView()==null)
                                                       intent.putExtra("ProjectBorrowerInfoView","close");
                                                   else
                                                       intent.putExtra("ProjectBorrowerInfoView","open");
                                                   intent.putExtra("investProjectId", queryMostRecommendInvestProjectEntity.getData().getId());

                                                   intent.putExtra("status", queryMostRecommendInvestProjectEntity.getData().getStatus());
                                                   intent.putExtra("新手", true);
                                                   startActivity(intent);
                                               }

                                           }
                                       }
                                   }

                                   @Override
                                   public void mFinish() {

                                   }
                               });
                           }

                        }else {
                            // Non-depository projects use the other detail screen, with the same
                            // extras rule.
                            Intent intent = new Intent(getActivity(), InvestmentDetailActivityTwo.class);
                            intent.putExtra("investProjectId", queryMostRecommendInvestProjectEntity.getData().getId());

                            if (queryMostRecommendInvestProjectEntity.getData().getProjectBorrowerInfoView()==null)
                                intent.putExtra("ProjectBorrowerInfoView","close");
                            else
                                intent.putExtra("ProjectBorrowerInfoView","open");

                            intent.putExtra("status", queryMostRecommendInvestProjectEntity.getData().getStatus());
                            intent.putExtra("新手", true);
                            startActivity(intent);
                        }

                    } else
                        Toast.makeText(getActivity(),
                                "投标数据为空",
                                Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }

    /**
     * Generic login gate: it opens the given activity when a token is stored, and otherwise opens
     * login for a result, using the same "null" text check as onClick.
     */
    private void startToAcitvity(Class ActivityClass) {
        token = BaseApplication.instance.getMapString().get("token");
        if (token.equals("null")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 0);
        } else {
            startActivity(new Intent(getActivity(), ActivityClass));
        }
    }

    /**
     * Wraps the token in a one-key JSON object. A JSONException is only printed, so the returned
     * object may then be empty.
     */
    private JSONObject getJSONObject(String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 自定义轮播图
     *
     * @param imageUrls
     */
    private void initBanner(List<String> imageUrls) {
        //设置banner样式
        banner.setBannerStyle(2);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(imageUrls);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.ZoomOut);
        //设置轮播时间
        banner.setDelayTime(1500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        // Clicks look up the entity in `imgUrlList`, so a click relies on that list still matching
        // the images the banner was built from.
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner position is treated as one-based: position 1 reads imgUrlList[0].
                // Entities of type key BANNER_QQ_QUN pass their Android key to joinQQGroup; all
                // others open their link URL in the announcement web page, titled with the entity
                // name.
                if(imgUrlList.get(position - 1).getType().getKey().equals("BANNER_QQ_QUN")) {
                    LogUtil.le("----imgUrlList"+imgUrlList.get(position - 1).toString());
                    joinQQGroup(imgUrlList.get(position - 1).getAndroidKey());
                }
                else {
                    Intent intent1 = new Intent(getActivity(), TheAnnouncementActivity.class);
                    intent1.putExtra("公告标题", imgUrlList.get(position - 1).getName());
                    intent1.putExtra("公告", imgUrlList.get(position - 1).getLinkUrl());
                    startActivity(intent1);
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Builds a deep-link URI with the key appended to its query and returns true if an activity
     * accepted it. If startActivity throws, as when no installed app handles the URI, it shows a
     * toast and returns false.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"+key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(getActivity(), "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Waits one second, then loops every three seconds for as long as `autoScroll` is true. The
     * flag is first read after that initial wait, so the loop runs only if the flag is already set
     * by then.
     */
    private void setAutoScroll() {
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The flag is checked once per cycle, so onDestroy can end the loop up to three
                // seconds after it clears the flag.
                while (autoScroll) {
                    try {
                        Thread.sleep(3000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // ViewPager may be changed only on the main thread, so each step is posted to
                    // the main looper rather than run here.
                    Handler h = new Handler(Looper.getMainLooper());
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(currentPagePosition, true);
                            currentPagePosition++;//无限轮播
                            // Wraps back to the first page after the last one. With 3 pages the
                            // order is 0, 1, 2, 0.
                            if (currentPagePosition == list.size()) {
                                currentPagePosition = 0;
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Banner playback is tied to visibility: it resumes here and stops in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        //结束轮播
        banner.stopAutoPlay();
    }

    /**
     * Clearing the flag lets the scroll thread leave its loop after its current sleep.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        autoScroll = false;
    }

    /**
     * Removes pending ticker posts so the runnable stops reposting itself once the views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(runnable);
    }

    /**
     * Resends the data requests; the spinner is cleared by setBack when the first reply is
     * handled.
     */
    @Override
    public void onRefresh() {
        rashDatas();
    }

    /**
     * Does nothing unless a refresh is in progress, so calling it on every message is harmless.
     */
    public void setBack() {//当服务器返回数据时调用
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Reposts itself before doing any work, so an exception later in the tick cannot stop the
     * three-second cycle. The title changes only once announcements have arrived.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                //每三秒执行一次
                handler.postDelayed(this, 3000);
                //显示下一条公告
                autoTextView.next();
                if (announcementEntity != null && announcementEntity.getData() != null) {
                    // The title index cycles through the list. With 3 titles, counts 0, 1, 2, 3
                    // show titles 0, 1, 2, 0. An empty list makes the modulo throw, and the catch
                    // only prints it.
                    autoTextView.setText(announcementEntity.getData().get(count % announcementEntity.getData().size()).getTitle());
                    count++;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
