/*
 * Builds a screen of extra functions: its rows open other screens, dial a fixed service number,
 * open a group-join link, or check for a newer app version. onCreate sets the layout, then
 * initViews finds the widgets and initListeners wires them all to this activity's onClick. The
 * phone row waits for confirmation in a dialog. The group and version rows start network requests
 * that report back through the shared handler, where the message code picks the reply type. A
 * version reply shows either an update dialog that downloads the install package or a plain
 * already-latest dialog.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.GetIndexImagesEntity;
import com.cynetra.app.entity.VersionEntity;
import com.cynetra.app.handler.GetIndexImagesHandler;
import com.cynetra.app.httprequests.MineInformationHttps;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.utils.VerificationUtils;
import com.cynetra.app.view.customerview.ShapeDiyDialog;
import com.cynetra.app.view.customerview.ShapeDiyTwoDialog;
import com.cynetra.app.view.customerview.VersionUpdateDialog;

import java.util.List;

/**
 * 页面功能：更多功能页面
 */
public class MoreFunctionActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView aboutUsTextView,messageTextView;
    private FrameLayout sendserVice, versionUpdate;
    private CheckBox personalPush;
    private boolean refresh;
    private TextView versionUpdateing;
    /**
     * Kept in a field so the anonymous confirm and cancel listeners can dismiss it; each tap on
     * the service row replaces it with a new dialog.
     */
    private ShapeDiyDialog diyDialog;
    /**
     * Set by each version reply and read again when the update dialog's confirm button is pressed,
     * so the download uses whichever reply arrived last.
     */
    private VersionEntity versionEntity;
    private String titles;
    private List<GetIndexImagesEntity> imgUrlList;
    private FrameLayout sendserViceqq;
    private TextView feedback;
    private FrameLayout sendService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morefunction);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        // initListeners must follow initViews, because it attaches listeners to the widgets looked
        // up there; in the reverse order every setOnClickListener call would hit null.
        initDatas();
        initViews();
        initListeners();
    }

    @Override
    protected void initViews() {
        appTheme(getResources().getString(R.string.morefunction));
        aboutUsTextView = (TextView) findViewById(R.id.aboutus_textview);
        messageTextView = (TextView) findViewById(R.id.message_textview);
        sendserVice = (FrameLayout) findViewById(R.id.send_service);
        sendserViceqq = (FrameLayout) findViewById(R.id.send_serviceqq);
        versionUpdate = (FrameLayout) findViewById(R.id.version_update);
        sendService = (FrameLayout)findViewById(R.id.send_service_two);
        personalPush = (CheckBox) findViewById(R.id.personal_push);
        versionUpdateing = (TextView) findViewById(R.id.version_updateing);
        feedback = (TextView)findViewById(R.id.feedback);

        // Shows the installed version name with a v prefix, so a version name of 2.1.0 is
        // displayed as v2.1.0.
        versionUpdateing.setText("v" + VerificationUtils.getVersionName(MoreFunctionActivity.this));
    }

    @Override
    protected void initDatas() {

    }

    private void initListeners() {
        aboutUsTextView.setOnClickListener(this);
        messageTextView.setOnClickListener(this);
        sendserVice.setOnClickListener(this);
        sendserViceqq.setOnClickListener(this);
        versionUpdate.setOnClickListener(this);
        personalPush.setOnCheckedChangeListener(this);
        sendService.setOnClickListener(this);
        feedback.setOnClickListener(this);
    }

    private TextView themeText;
    private RelativeLayout themeLayout;

    /**
     * Reveals the shared title bar and makes back close the screen through onClick. It also pushes
     * the toolbar down by the system status bar height, so the toolbar is not hidden under the
     * translucent status bar set in onCreate.
     */
    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // The height comes from the platform's own status_bar_height dimension, looked up by name
        // because it is not a public resource constant.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Every clickable row and the back button share this listener, so the view id selects the
        // action; ids not listed here have no effect.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.message_textview:
                Intent message = new Intent(this, MessageListActivity.class);
                startActivity(message);
                break;
            case R.id.aboutus_textview:
                Intent aboutUs = new Intent(this, AboutUsNewActivity.class);
                startActivity(aboutUs);
                break;
            case R.id.feedback:
                Intent intent = new Intent(this,FeedBackActivity.class);
                startActivity(intent);
                break;
            // The dial intent is built up front but started only from the dialog's confirm button,
            // so cancelling never places a call.
            case R.id.send_service:
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.CALL");
                String mobile = "4000000000";
                intent2.setData(Uri.parse("tel:" + mobile));
                diyDialog = new ShapeDiyDialog(this);
                diyDialog.show();
                diyDialog.getDiydialog_confirm().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        diyDialog.dismiss();
                        // Starting the call can fail, for instance when no activity on the device
                        // handles the call action, so the failure becomes a short toast instead of
                        // a crash.
                        try {
                            startActivity(intent2);
                        } catch (Exception e) {
                            Toast.makeText(MoreFunctionActivity.this,
                                    "手机未有通话设备或未启用通话设备", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                diyDialog.getDiydialog_cancel().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        diyDialog.dismiss();
                    }
                });
                break;
            case R.id.send_service_two:
                Intent intent1 = new Intent(MoreFunctionActivity.this, CustomerServiceActivity.class);
                startActivity(intent1);
                break;
            case R.id.send_serviceqq:
                // The request reports back through handler, where case 1 takes the image list and
                // case 4 takes an error text.
                new GetIndexImagesHandler("/getIndexImages", handler);
                break;
            case R.id.version_update:
                LogUtil.le("---版本号" + "" + VerificationUtils.getVersionName(MoreFunctionActivity.this));
                // Sends the installed version name so the server can say whether it is the latest;
                // the reply reaches handler as case 6, or as case 8 on error.
                MineInformationHttps.getVersion("" + VerificationUtils.getVersionName(MoreFunctionActivity.this), handler);
                break;
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * every case can touch views and show toasts directly. Because it is a field initialiser, it
     * already exists when onClick first passes it to a request.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 4://错误信息回调接收
                    Toast.makeText(MoreFunctionActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 1://获取轮播图回调接收
                    // Scans every returned entry and calls joinQQGroup for each one whose type key
                    // is BANNER_QQ_QUN. Two matching entries would launch the link twice, and a
                    // list without a match does nothing.
                    imgUrlList = (List<GetIndexImagesEntity>) msg.obj;
                    LogUtil.le("--更多=" + imgUrlList.toString());
                    for (int i = 0; i < imgUrlList.size(); i++) {
                        if (imgUrlList.get(i).getType().getKey().equals("BANNER_QQ_QUN")) {
                            LogUtil.le("----更多=" + imgUrlList.get(i).toString());
                            joinQQGroup(imgUrlList.get(i).getAndroidKey());
                        }
                    }
                    break;
                case 6://获取版本号接口回调接收
                    versionEntity = (VersionEntity) msg.obj;
                    titles = versionEntity.getData().getVersion();
                    // isIsLastVersion false means a newer build exists, so the update dialog is
                    // shown; true shows the second dialog, which gets only a cancel handler here.
                    if (!versionEntity.getData().isIsLastVersion()) {
                        final VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(MoreFunctionActivity.this);
                        versionUpdateDialog.show();
                        versionUpdateDialog.getDiydialog_cancel().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                versionUpdateDialog.dismiss();

                            }
                        });
                        versionUpdateDialog.getDiydialog_confirm().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                versionUpdateDialog.dismiss();

                                LogUtil.ld("---version=" + versionEntity.getData().getDownloadUrl());
                                // The media-file lookup runs inside the try before the download,
                                // so any exception it throws ends in the storage toast, as does
                                // one from the install call. A null download URL gets its own
                                // toast instead.
                                try {
                                    PersonalSettingsActivity.getOutputMediaFile(3).getPath();
                                    if (versionEntity.getData().getDownloadUrl() != null) {
                                        MineInformationHttps.installAppPath(MoreFunctionActivity.this, versionEntity.getData().getDownloadUrl());
                                    } else {
                                        ToastUtils.showShortToast("下载地址为空!");
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(MoreFunctionActivity.this, "sd卡无法储存", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        final ShapeDiyTwoDialog diyTwoDialog = new ShapeDiyTwoDialog(MoreFunctionActivity.this);
                        diyTwoDialog.show();
                        diyTwoDialog.getDiydialog_cancel().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                diyTwoDialog.dismiss();

                            }
                        });

                    }
                    break;
                case 8://获取版本号接口错误信息回调接收
                    Toast.makeText(MoreFunctionActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
    /****************
     * 发起手Q客户端申请加群流程。
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended unchanged to the end of the already-encoded link carried in the url
        // parameter.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // A launch failure is caught so the screen stays up; a true result only means the intent
        // was dispatched, not that the group was joined.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(getBaseContext(), "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the selected state opposite to the checked state: checking the box clears
        // selected, and unchecking it sets selected.
        if (isChecked) {
            personalPush.setSelected(false);
        } else {
            personalPush.setSelected(true);
        }
    }
}
