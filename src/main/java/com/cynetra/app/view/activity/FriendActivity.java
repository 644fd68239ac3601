/*
 * Shows the user's invite link as a QR code and lets them share it. onCreate asks
 * GetInviteUrlHandler for the link with the stored token, and the Handler receives the reply as
 * message 1, keeps it in contents and draws it with the app icon as logo. Message 4 reports errors
 * and opens LoginActivity when login is required. After a login result, static app data is fetched
 * and handled as message 7, which may ask the user to set a gesture password. The share button
 * depends on contents, so it only shares once message 1 has filled it.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.fennovo.yujs.R;
import com.cynetra.app.entity.QueryAppStaticEntity;
import com.cynetra.app.handler.GetInviteUrlHandler;
import com.cynetra.app.httprequests.HomeHttps;
import com.cynetra.app.utils.QRCodeUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.ShapeDiyThreeDialog;
import com.cynetra.app.view.sharesdk.onekeyshare.OnekeyShare;
import com.zhy.autolayout.widget.AutoLayoutTwoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendActivity extends AutoLayoutTwoActivity implements View.OnClickListener {
    private ImageView qRCodeImageView;
    private RelativeLayout themeLayout,shared;
    private LinearLayout back;
    private TextView themeText;
    private String contents;
    private QueryAppStaticEntity queryAppStaticEntity;
    private ShapeDiyThreeDialog diyThreeDialog;

    /**
     * Dispatches replies by msg.what. Each case casts msg.obj to the type it expects: a String for
     * 1 and 4, and a QueryAppStaticEntity for 7.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // Stored in a field because showShare reuses this same link as the title URL,
                    // inside the share text, and as the share and site URL.
                    contents = (String) msg.obj;
                    Bitmap logo = BitmapFactory.decodeResource(
                            getResources(), R.drawable.app_icon);
                    try {
                        // The app icon bitmap is drawn into the code as a logo. If encoding throws
                        // WriterException, the exception is only logged and the image view keeps
                        // what it showed before.
                        Bitmap bitmap = new QRCodeUtil().createCode(contents, logo,
                                BarcodeFormat.QR_CODE);// 得到二维码图片
                        qRCodeImageView.setImageBitmap(bitmap);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    // Only this exact server text opens the login screen. Request code 1 routes
                    // the login result back to onActivityResult. The toast is shown for every case
                    // 4 message, whether or not login was started.
                    if (msg.obj.toString().equals("需要登录")) {
                        Intent intent = new Intent(FriendActivity.this, LoginActivity.class);
                        startActivityForResult(intent, 1);
                    }
                    Toast.makeText(FriendActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
                    break;
                case 7:
                    queryAppStaticEntity = (QueryAppStaticEntity) msg.obj;
                    // The gesture prompt opens only when the remind_gesture_pwd parameter equals
                    // "1". A null data block or any other value leaves the screen unchanged.
                    if (queryAppStaticEntity.getData()!=null && queryAppStaticEntity.getData().getRemind_gesture_pwd().getParamValue().equals("1")){
                        openSS();
                    } else {
                        return;
                    }

                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        initDatas();
        initViews();
        initListener();

    }

    private void initViews(){
        qRCodeImageView=(ImageView)findViewById(R.id.qrcode_imageview);
        shared=(RelativeLayout)findViewById(R.id.shared);
        back= (LinearLayout) findViewById(R.id.back);
    }

    /**
     * Builds the request body {"token": token}. With a null token, org.json's put removes the key,
     * so the body is {}. A JSONException is only logged, and the object is still returned.
     */
    private JSONObject getJSONObject(String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);// 必填参数
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void initDatas(){

        // The token is read from the application's shared string map. The invite URL is not
        // returned here but posted later to handler as message 1.
        new GetInviteUrlHandler("/getInviteUrl", getJSONObject(BaseApplication.instance.getMapString().get("token")), handler);


    }

    private void initListener(){
        back.setOnClickListener(this);
        shared.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.shared:
                showShare();
                break;
        }
    }

    private void showShare() {
        // Until the invite link has arrived, a tap only re-sends the request and returns. The user
        // must tap again after the QR code appears.
        if (contents == null) {
            initDatas();
            return;
        }
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("渝金所");
        // titleUrl是标题的网络链接
        oks.setTitleUrl(contents);
        // text是分享文本
        oks.setText("P2P·投资·理财·金融,比银行基金证券更赚钱的理财产品,安全可靠收益高\n"+contents);
        //分享网络图片
        oks.setImageUrl("http://www.finance-share.example/fileContext/resource/index_config/imageResource?fileDefinitionId=2c90d58257f1c7ff0157ffd982da3502");
        // url是分享链接
        oks.setUrl(contents);
        oks.setSiteUrl(contents);
        // 启动分享GUI
        oks.show(this);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Static data is refreshed only when the returning screen set result code 1 and supplied
        // an Intent. The request code is not checked.
        if (resultCode == 1 && data != null) {
            HomeHttps.getStaticData(handler);
        }
    }

    /**
     * Asks whether to set a gesture password and records the answer under gesturelockchoice in the
     * private userinfo preferences. Button A stores off and closes the dialog. Button B stores on,
     * closes the dialog and opens GestureLockActivity with mode "1".
     */
    private void openSS() {
        diyThreeDialog = new ShapeDiyThreeDialog(this);
        diyThreeDialog.setContents("是否前往设置手势密码");
        diyThreeDialog.setButtonA("取消");
        diyThreeDialog.setButtonB("前往设置");
        diyThreeDialog.setButtonATextColor(ContextCompat.getColor(this, R.color.Red));
        diyThreeDialog.setButtonBTextColor(ContextCompat.getColor(this, R.color.progressColorDefault));

        diyThreeDialog.getA().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    SharedPreferences ss = getSharedPreferences("userinfo", MODE_PRIVATE);
                    SharedPreferences.Editor editor = ss.edit();
                    editor.putString("gesturelockchoice", "off");
                    // commit writes synchronously, so the choice is on disk before the dialog is
                    // dismissed.
                    editor.commit();
                    diyThreeDialog.dismiss();
            }
        });
        diyThreeDialog.getB().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences ss = getSharedPreferences("userinfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = ss.edit();
                editor.putString("gesturelockchoice", "on");
                editor.commit();
                Intent setGestureLockIntent = new Intent(FriendActivity.this, GestureLockActivity.class);
                setGestureLockIntent.putExtra("mode", "1");
                diyThreeDialog.dismiss();
                startActivity(setGestureLockIntent);
            }
        });

        diyThreeDialog.show();
    }
}
