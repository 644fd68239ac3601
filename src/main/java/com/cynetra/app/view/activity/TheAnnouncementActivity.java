/*
 * Shows a page named by the launching intent in a WebView, below a custom toolbar that carries the
 * intent's title, and offers save and QR actions on long-pressed images. initViews appends the
 * stored token to the URL when one exists, loads the page and drives a progress bar. initListener
 * keeps link taps inside the WebView and counts them in index, which the back key and back button
 * use to choose between going back and finishing. A long press on an image starts DownBitmap,
 * which downloads the image, saves it to external storage and hands it to handler. handler tries
 * to read a QR code from it and shows a popup whose buttons save the image to the gallery or, for
 * a QR image, load the decoded text in the WebView.
 */
package com.cynetra.app.view.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.fennovo.yujs.R;
import com.cynetra.app.utils.DecodeImage;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.utils.WebViewInitialize;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.SelectPicPopupWindow;
import com.zhy.autolayout.widget.AutoLayoutTwoActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class TheAnnouncementActivity extends AutoLayoutTwoActivity implements View.OnClickListener,View.OnLongClickListener{
    private WebView dataWebView;
    private RelativeLayout themeLayout;
    private TextView themeText;
    private String htmlData;
    /**
     * Counts link taps handled in shouldOverrideUrlLoading; the back key and back button lower it
     * and never go below 0.
     */
    private int index;
    private boolean isQR;//是否是二维码
    /**
     * Last image written by saveMyBitmap; saveImageToGallery reads it, so it must be set before
     * the popup's save button is used.
     */
    private File file;
    /**
     * Last QR decode from decodeImage; itemClick1 loads its text, so it is only read after a
     * successful decode.
     */
    private Result result; //结果

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theannouncement);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        initViews();
        initListener();
    }
    private void initViews() {
        // Both the title and the page address come from intent extras. A null address leaves the
        // WebView unloaded and without a progress listener.
        String title =getIntent().getStringExtra("公告标题");
        String uri =getIntent().getStringExtra("公告");
        index = 0;
        LogUtil.ld("push2="+uri);
        appTheme(title);
        dataWebView = (WebView) findViewById(R.id.data_webview);
        if (uri!=null){
            // With a token, it is added as a query parameter: an address with no "?" gets
            // "?token=" plus the token, and one that already has "?" gets "&token=" plus the
            // token.
            if (BaseApplication.instance.getMapString().get("token") != null){
                if (uri.contains("?"))
                    htmlData =uri+"&token="+BaseApplication.instance.getMapString().get("token");
                else
                    htmlData =uri+"?token="+BaseApplication.instance.getMapString().get("token");
            }else{
                // Without a token, the address is used as given, with a bare "?" added when it has
                // none.
                if (uri.contains("?"))
                    htmlData =uri;
                else
                    htmlData =uri+"?";
            }
            LogUtil.ld("---htmlData="+htmlData);
            // WebView settings and zoom are set up before loadUrl so the first page uses them.
            WebViewInitialize.initWebView(dataWebView);
            WebViewInitialize.initWebZoom(dataWebView);
            dataWebView.setOnLongClickListener(this);
            dataWebView.loadUrl(htmlData);
            final ProgressBar bar = (ProgressBar) findViewById(R.id.myProgressBar);
            dataWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // At 100 the bar hides; any lower value shows it again if hidden and sets its
                    // progress, so later page loads show it too.
                    if (newProgress == 100) {
                        bar.setVisibility(View.GONE);
                    } else {
                        if (View.GONE == bar.getVisibility()) {
                            bar.setVisibility(View.VISIBLE);
                        }
                        bar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
        }
    }

    private void appTheme(final String text){
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        FrameLayout back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        Toolbar bar = (Toolbar) this.findViewById(R.id.toolbar);

        //获取状态栏高度
        int  resourceId = this.getResources().getIdentifier("status_bar_height","dimen","android");
        // The status bar height is read from the platform's status_bar_height dimension. The
        // translucent status bar set in onCreate lets content draw beneath it, so the toolbar is
        // pushed down by that height.
        int statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);

        //获取toolbar的布局参数，将toolbar的上边距设为状态栏高度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bar.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        bar.setLayoutParams(params);

        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }

    private void initListener(){
        // Loading the URL itself and returning true keeps every tapped link inside this WebView,
        // and each tap adds one to index.
        dataWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                index++;
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes back in the WebView while it has history, lowering index but not below 0;
        // otherwise the key falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && dataWebView.canGoBack()) {
            dataWebView.goBack(); // goBack()表示返回WebView的上一页面
            if (index >= 1) {
                index--;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // Example: after two link taps index is 2, so two presses go back and the third,
                // at 0, finishes the activity.
                if (index >= 1) {
                    dataWebView.goBack();
                    index--;
                }else {
                    finish();
                }
                break;

        }
    }

    //解析图片
    private boolean decodeImage(Bitmap bit) {
        // Sets both isQR and result, which the popup click handlers read later.
        result = DecodeImage.handleQRCodeFormBitmap(bit);
        if (result == null) {
            isQR = false;
        } else {
            isQR = true;
        }
        return isQR;
    }

    /**
     * 保存Bitmap到图片到手机
     *
     * @param mBitmap
     */

    public void saveMyBitmap(Bitmap mBitmap, String bitName) {
        // Written to the root of external storage as name plus ".jpg".
        file = new File(Environment.getExternalStorageDirectory() + "/" + bitName + ".jpg");
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the file cannot be opened, nothing is written, but file still points to the new
            // path.
            return;
        }
        // JPEG at quality 100.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void saveImageToGallery(Context context) {
        try {
            // Copies the saved file into the media store with the title "code", then asks the
            // media scanner to index the file. A FileNotFoundException leads to an error toast
            // instead.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), "code", null);
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                    Uri.parse("file://" + file)));
            ToastUtils.showShortToast("图片已加入相册");
        } catch (FileNotFoundException e) {
            ToastUtils.showShortToast("文件错误");
        }
    }

    private void sendToFriends(){
        Intent shareInt = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.parse(file.getAbsolutePath());
        shareInt.setType("image/*");
        shareInt.putExtra(Intent.EXTRA_STREAM, uri);
        shareInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(shareInt, getTitle()));
    }

    private SelectPicPopupWindow popupWindow;
    @Override
    public boolean onLongClick(View v) {
        // Only IMAGE_TYPE hits start a download; getExtra holds the image address.
        WebView.HitTestResult htr = dataWebView.getHitTestResult();
        if (htr.getType() == WebView.HitTestResult.IMAGE_TYPE ) {
            LogUtil.le("----点击图片的uri="+ htr.getExtra());
            DownBitmap downBitmap = new DownBitmap();
            if (!downBitmap.isCancelled()) {
                codePath = htr.getExtra();
                if (htr.getExtra() != null)
                    downBitmap.execute(htr.getExtra());
                else
                    ToastUtils.showShortToast("图片地址出错");

            }
        }
        // Returning false lets the WebView go on with its own long-press handling.
        return false;
    }
    private String codePath;

    /**
     * doInBackground runs off the main thread and both downloads and saves the image, so file is
     * written before onPostExecute shows the popup.
     */
    class DownBitmap extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            Bitmap bitmap;
            InputStream inputStream = null;
            String url = (String) params[0];
            try {
                inputStream = new URL(url).openStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
                // The current time in milliseconds gives each saved file a different name.
                String codeName = "code" + System.currentTimeMillis();
                saveMyBitmap(bitmap, codeName);
                return bitmap;
            } catch (Exception e) {
                ToastUtils.showShortToast("图片加载出错");
                // Any download or decode failure returns null, which the handler skips.
                return null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            // onPostExecute runs on the main thread and passes the bitmap, or null, to handler as
            // what 7.
            Message msg = new Message();
            msg.obj = o;
            msg.what = 7;
            handler.sendMessage(msg);
        }
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 7:
                    // 图片下载失败时没有可处理的内容
                    if (msg.obj == null) {
                        break;
                    }
                    LogUtil.le("----收到了信息="+msg.obj.toString());
                    // A QR image gets two buttons, "识别二维码" (recognise QR code) and "保存图片" (save
                    // image). Any other image hides the pick button and leaves a single save
                    // button with the header-shaped background.
                    if (decodeImage((Bitmap) msg.obj)) {
                        popupWindow = new SelectPicPopupWindow(TheAnnouncementActivity.this, itemClick1);
                        popupWindow.getBtn_pick_photo().setText("识别二维码");
                        popupWindow.getBtn_take_photo().setText("保存图片");
                        popupWindow.showAtLocation(findViewById(R.id.data_webview), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//显示窗口
                    }else {
                        popupWindow = new SelectPicPopupWindow(TheAnnouncementActivity.this, itemClick2);
                        popupWindow.getBtn_pick_photo().setVisibility(View.GONE);
                        popupWindow.getBtn_take_photo().setText("保存图片");
                        popupWindow.getBtn_take_photo().setBackgroundResource(R.drawable.popupwindow_head_shape);
                        popupWindow.showAtLocation(findViewById(R.id.data_webview), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//显示窗口
                    }
                    break;
            }
        }
    };
    //为弹出窗口实现监听类
    private View.OnClickListener itemClick1 = new View.OnClickListener() {
        // btn_take_photo saves the downloaded file to the gallery; btn_pick_photo loads the
        // decoded QR text as a URL in the WebView.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    popupWindow.dismiss();
                    saveImageToGallery(TheAnnouncementActivity.this);
                    break;
                case R.id.btn_pick_photo:
                    popupWindow.dismiss();
                    dataWebView.loadUrl(result.toString());
                    break;
                default:
                    break;
            }
        }

    };

    public void goIntent(){
        Uri uri = Uri.parse(result.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    public void goWeiXin(){
        // 判断手机中是否安装了微信
        try
        {
                Intent mIntent = new Intent(Intent.ACTION_MAIN);
                ComponentName mComponentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.parse(result.toString());
            mIntent.putExtra(Intent.ACTION_VIEW, uri);

                mIntent.setComponent(mComponentName);
                startActivity(mIntent);
        } catch (ActivityNotFoundException e)
        { // 异常说明手机里没有微信这个应用程序
            Toast.makeText(TheAnnouncementActivity.this, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show();
        }
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemClick2 = new View.OnClickListener() {
        // Used for images with no QR code, so it handles only the save button.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    popupWindow.dismiss();
                    saveImageToGallery(TheAnnouncementActivity.this);
                    break;
                default:
                    break;
            }
        }
    };
}
