/*
 * Collects four required photos, one optional photo and a reason for unbinding a bank card, then
 * compresses the photos on a background thread and passes them to UserInfoHttp.getUnBankCards.
 * Tapping a photo slot stores the slot number in index and opens a picker popup. The camera or
 * gallery result comes back through onActivityResult to setPath or setPathTwo, which fill path1 to
 * path5 and replace the slot's placeholder with a preview. Submit validates the slots and the
 * reason, sets type and starts runnable. Runnable then posts message 1 to the Handler, which does
 * the upload on the main thread; the Handler is also given to the UserInfoHttp calls and reacts to
 * other codes with toasts, dialogs, upload progress and an audit-status check.
 */
package com.cynetra.app.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.tangxiaolv.telegramgallery.GalleryActivity;
import com.fennovo.yujs.R;
import com.cynetra.app.entity.AuditQueryEntity;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.view.customerview.NumberProgressDialog;
import com.cynetra.app.view.customerview.SelectPicPopupWindow;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;
import com.cynetra.app.view.customerview.UnBankCardsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class UnBankCardsActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    private RelativeLayout note;
    private LinearLayout handheld;
    private LinearLayout isMyId;
    private LinearLayout isOldBank;
    private LinearLayout theMyId;
    private LinearLayout theOldBank;
    private TextView noteContext;
    private LinearLayout editTextLinearLayout;
    private EditText unBankCardsEdit;
    private TextView submit;
    private RelativeLayout themeLayout;
    private TextView themeText;
    private TextView handheldTv;
    private TextView isMyIdTv;
    private TextView theMyIdTv;
    private TextView theOldBankTv;
    private ImageView handheldIv;
    private ImageView isMyIdIv;
    private ImageView theMyIdIv;
    private ImageView theOldBankIv;
    private ImageView handheldImg;
    private ImageView isMyIdImg;
    private ImageView theMyIdImg;
    private ImageView theOldBankImg;
    private TextView createTopicTvSize;

    private SelectPicPopupWindow popupWindow;
    /**
     * The five slot paths: 1 hand-held ID, 2 ID front, 3 ID back, 4 old bank card, 5 the optional
     * last slot. The empty string means nothing has been chosen, and submit checks for it in slots
     * 1 to 4. Runnable replaces each path with the path of its compressed copy, and may reset one
     * back to "".
     */
    private String path1 = "";
    private String path2 = "";
    private String path3 = "";
    private String path4 = "";
    private String path5 = "";
    /**
     * Target the camera app is told to write to. It is kept as a field because the camera result
     * is read later, in onActivityResult, and is passed to setPath from there.
     */
    private Uri fileUri;

    private ShapeLoadingDialog shapeLoadingDialog;
    private UnBankCardsDialog unBankCardsDialog;
    /**
     * Holds the text of the last code-8 message so that the dialog's click listener can check it
     * after the dialog is shown.
     */
    private String message = "";
    /**
     * Created on the main thread, so messages sent from runnable's worker thread are handled on
     * the UI thread. Only codes 1 and 22 are sent in this file; the handler is also passed into
     * UserInfoHttp.getUnBankCards and getAuditQuery.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 22:
                    ToastUtils.showShortToast((String) msg.obj);
                    break;
                // Sent by runnable when compression ends, whether it succeeded or failed, so the
                // loading dialog is always closed here. The upload only happens when runnable has
                // left type at 0 or 1.
                case 1:
                    shapeLoadingDialog.dismiss();
                    if (type != -1) {
                        if (type == 0){
                            // The upload receives path2, path3, path1, path4, path5, which is not
                            // slot order, and then the typed reason. Type 0 means the free-text
                            // box was used.
                            UserInfoHttp.getUnBankCards(path2, path3, path1, path4, path5, unBankCardsEdit.getText().toString(), handler);
                        }else if (type == 1){
                            // Type 1 sends the reason chosen in the option picker, as shown in
                            // noteContext.
                            UserInfoHttp.getUnBankCards(path2, path3, path1, path4, path5, noteContext.getText().toString(), handler);
                        }
                    }
                    break;
                case 4:
                    ToastUtils.showShortToast((String) msg.obj);
                    break;
                // Shows the text in an UnBankCardsDialog. A new dialog is built for each code-8
                // message.
                case 8:
                    message = (String) msg.obj;
                    unBankCardsDialog = new UnBankCardsDialog(UnBankCardsActivity.this);
                    unBankCardsDialog.setContent((String) msg.obj);
                    unBankCardsDialog.getA().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only the login-required text opens LoginActivity. In every case the
                            // dialog is dismissed after the tap.
                            if (message.equals("需要登录")) {
                                startActivity(new Intent(UnBankCardsActivity.this, LoginActivity.class));
                            }
                            unBankCardsDialog.dismiss();
                        }
                    });
                    unBankCardsDialog.show();
                    break;
                // Makes the reason input area focusable again, the same two calls that the "other"
                // picker choice makes.
                case 10:
                    editTextLinearLayout.setFocusableInTouchMode(true);
                    editTextLinearLayout.setFocusable(true);
                    break;
                // Updates the progress dialog text if one exists, shows the same text as a long
                // toast, and then asks for the audit status; the answer arrives as code 11.
                case 7:
                    if (numberProgressDialog != null) {
                        numberProgressDialog.setText((String) msg.obj);
                    }
                    ToastUtils.showLongToast((String) msg.obj);
                    UserInfoHttp.getAuditQuery(handler);
                    break;
                case 11:
                    AuditQueryEntity auditQueryEntity = (AuditQueryEntity) msg.obj;
                    // Only an application that has been submitted leads on. This screen then hands
                    // all audit fields to AuditQueryActivity and closes itself; otherwise the user
                    // stays here.
                    if (auditQueryEntity.getData().isApplyed()) {
                        Intent intent = new Intent(UnBankCardsActivity.this, AuditQueryActivity.class);
                        intent.putExtra("status", auditQueryEntity.getData().getStatus());
                        intent.putExtra("applyed", auditQueryEntity.getData().isApplyed());
                        intent.putExtra("refuseReason", auditQueryEntity.getData().getRefuseReason());
                        intent.putExtra("createDate", auditQueryEntity.getData().getCreateDate());
                        intent.putExtra("dealDate", auditQueryEntity.getData().getDealDate());
                        intent.putExtra("type", true);
                        startActivity(intent);
                        finish();
                    }
                    break;
                // Creates the progress dialog at 0 of 100. Codes 34, 35 and 36 then act on this
                // same instance.
                case 33:
                    numberProgressDialog = new NumberProgressDialog(UnBankCardsActivity.this);
                    numberProgressDialog.setText("开始上传");
                    numberProgressDialog.setNumberProgressBar(0, 100);
                    numberProgressDialog.show();
                    break;
                case 34:
                    if (numberProgressDialog != null) {
                        numberProgressDialog.setText("等待中...");
                    }
                    break;
                // Depends on an earlier 33 having created the dialog. arg2 is passed first and
                // arg1 second, in the same order as the (0, 100) call made when the dialog is
                // created.
                case 35:
                    numberProgressDialog.setNumberProgressBar((msg.arg2), msg.arg1);
                    numberProgressDialog.setText("正在上传资料,请稍等.....");
                    break;
                case 36:
                    numberProgressDialog.dismiss();
                    break;
            }
        }
    };
    /**
     * Records which slot, 1 to 5, the pending camera or gallery result belongs to; -1 means none
     * has been tapped. It stays set between the tap and onActivityResult.
     */
    private int index = -1;//图片选取的位置
    private TextView isOldBankTv;
    private ImageView isOldBankIv;
    private ImageView isOldBankImg;
    private TextView isMyIdStar;
    private TextView theMyIdStar;
    private TextView isOldBanStar;
    private TextView handheldStar;
    /**
     * Upload mode: -1 means do not upload, 0 means use the typed reason, 1 means use the picked
     * reason. It is set by submit and reset to -1 by runnable on failure.
     */
    private int type = -1;
    /**
     * Handles the two buttons of SelectPicPopupWindow. Each path ends in startActivityForResult
     * under request code 100 for the camera or 6 for the gallery.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            //隐藏弹窗
            popupWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    try {
                        setUserMedia();
                        // setUserMedia may start a permission request but does not wait for the
                        // answer, so the camera intent is launched right away. Any exception while
                        // starting it is reported as "no camera detected".
                        Intent cameraPicIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        fileUri = PersonalSettingsActivity.getOutputMediaFileUri(1);
                        // With EXTRA_OUTPUT the camera app saves the full-size image to fileUri.
                        // This is why onActivityResult reads the photo from fileUri and not from
                        // the returned intent.
                        cameraPicIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        startActivityForResult(cameraPicIntent, 100);
                        popupWindow.dismiss();
                    } catch (Exception e) {
                        Toast.makeText(UnBankCardsActivity.this, "未检测到相机", Toast.LENGTH_SHORT).show();
                        popupWindow.dismiss();
                    }
                    break;
                // The gallery result comes back under request code 6, which onActivityResult
                // matches.
                case R.id.btn_pick_photo:
                    GalleryActivity.openActivity(UnBankCardsActivity.this, new String[]{"image/gif"}, true, 1, 6);
                    popupWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    private NumberProgressDialog numberProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbankcards);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        ToastUtils.init(true);
        // initViews must run before initListener because initListener attaches listeners to the
        // views that initViews looks up; the reverse order would dereference null fields.
        initDatas();
        initViews();
        initListener();
    }

    @Override
    protected void initViews() {
        appTheme("解绑银行卡");
        note = (RelativeLayout) findViewById(R.id.note);
        noteContext = (TextView) findViewById(R.id.note_context);
        handheld = (LinearLayout) findViewById(R.id.handheld_linearLayout);
        isMyId = (LinearLayout) findViewById(R.id.is_my_id_linearLayout);
        isOldBank = (LinearLayout) findViewById(R.id.is_old_bank_linearLayout);
        theMyId = (LinearLayout) findViewById(R.id.the_my_id_linearLayout);
        theOldBank = (LinearLayout) findViewById(R.id.the_old_bank_linearLayout);
        submit = (TextView) findViewById(R.id.submit);
        handheldTv = (TextView) findViewById(R.id.handheld_tv);
        isMyIdTv = (TextView) findViewById(R.id.is_my_id_tv);
        theMyIdTv = (TextView) findViewById(R.id.the_my_id_tv);
        isOldBankTv = (TextView) findViewById(R.id.is_old_bank_tv);
        theOldBankTv = (TextView) findViewById(R.id.the_old_bank_tv);
        handheldIv = (ImageView) findViewById(R.id.handheld_iv);
        handheldImg = (ImageView) findViewById(R.id.handheld_img);
        isMyIdIv = (ImageView) findViewById(R.id.is_my_id_iv);
        isMyIdImg = (ImageView) findViewById(R.id.is_my_id_img);
        theMyIdIv = (ImageView) findViewById(R.id.the_my_id_iv);
        theMyIdImg = (ImageView) findViewById(R.id.the_my_id_img);
        isOldBankIv = (ImageView) findViewById(R.id.is_old_bank_iv);
        isOldBankImg = (ImageView) findViewById(R.id.is_old_bank_img);
        theOldBankIv = (ImageView) findViewById(R.id.the_old_bank_iv);
        theOldBankImg = (ImageView) findViewById(R.id.the_old_bank_img);
        handheldStar = (TextView) findViewById(R.id.handheld_star);
        isMyIdStar = (TextView) findViewById(R.id.is_my_id_star);
        theMyIdStar = (TextView) findViewById(R.id.the_my_id_star);
        isOldBanStar = (TextView) findViewById(R.id.is_old_bank_star);
        createTopicTvSize = (TextView) findViewById(R.id.create_topic_tv_size);
        editTextLinearLayout = (LinearLayout) findViewById(R.id.edit_text_linearLayout);
        unBankCardsEdit = (EditText) findViewById(R.id.unbankcards_edit);

    }

    /**
     * Shows the title bar, wires the back button to this activity's onClick, and sets the title
     * text.
     */
    private void appTheme(String s) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // 将toolbar下移一个状态栏的高度
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // Reads the system status bar height from the platform "status_bar_height" dimension. It
        // is used as the toolbar's top margin so the toolbar starts below the translucent status
        // bar set in onCreate.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int barHeight = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, barHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(s);
    }

    private void initListener() {
        note.setOnClickListener(this);
        handheld.setOnClickListener(this);
        isMyId.setOnClickListener(this);
        isOldBank.setOnClickListener(this);
        theMyId.setOnClickListener(this);
        theOldBank.setOnClickListener(this);
        submit.setOnClickListener(this);
        unBankCardsEdit.addTextChangedListener(this);
    }

    @Override
    protected void initDatas() {
    }

    /**
     * Submit validates fields in a fixed order and shows only the first problem it finds. Each
     * photo row opens the picker for its slot, and the note row opens the reason picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Slots 1 to 4 are required and are checked in that order. Slot 5 is never
                // checked, so it may stay empty.
                if (path1.equals("")) {
                    ToastUtils.showShortToast("手持身份证照片尚未选择,请选择后尝试.");
                } else if (path2.equals("")) {
                    ToastUtils.showShortToast("身份证正面照片尚未选择,请选择后尝试.");
                } else if (path3.equals("")) {
                    ToastUtils.showShortToast("身份证反面照片尚未选择,请选择后尝试.");
                } else if (path4.equals("")) {
                    ToastUtils.showShortToast("旧银行卡照片尚未选择,请选择后尝试.");
                } else if (editTextLinearLayout.getVisibility() == View.VISIBLE) {
                    if (unBankCardsEdit.getText().toString().equals("")) {
                        ToastUtils.showShortToast("输入框为空,请填写后尝试.");
                    } else {
                        // Compression runs on a new thread while the loading dialog shows; the
                        // upload itself waits for message 1.
                        type = 0;
                        shapeLoadingDialog = creatProgressDialog();
                        new Thread(runnable).start();
                    }
                } else if (noteContext.getText().toString().equals("")) {
                    ToastUtils.showShortToast("备注项尚未选择,请选择后尝试.");
                } else {
                    type = 1;
                    shapeLoadingDialog = creatProgressDialog();
                    new Thread(runnable).start();
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.handheld_linearLayout:
                toIMG(1, R.id.handheld_linearLayout);
                break;
            case R.id.is_my_id_linearLayout:
                toIMG(2, R.id.is_my_id_linearLayout);
                break;
            case R.id.the_my_id_linearLayout:
                toIMG(3, R.id.the_my_id_linearLayout);
                break;
            case R.id.is_old_bank_linearLayout:
                toIMG(4, R.id.is_old_bank_linearLayout);
                break;
            case R.id.the_old_bank_linearLayout:
                toIMG(5, R.id.the_old_bank_linearLayout);
                break;
            case R.id.note:
                onOptionPicker(v);
                break;
        }
    }

    /**
     * Saves the slot number before showing the popup so the later activity result is assigned to
     * this slot. The popup is anchored at the bottom centre of the tapped row.
     */
    private void toIMG(int index, int linearLayoutID) {
        this.index = index;
        popupWindow = new SelectPicPopupWindow(UnBankCardsActivity.this, itemsOnClick);
        popupWindow.showAtLocation(findViewById(linearLayoutID), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 检查并申请存储读写权限
     */
    private void setUserMedia() {
        // Read permission is checked first. On Android 6.0 (API 23) and later a missing read
        // permission triggers a request and returns early, so the write check waits for a later
        // call.
        int check = this.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (check != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return;
            } else {
                Toast.makeText(this, R.string.album_read_fail, Toast.LENGTH_SHORT).show();
            }
        }
        // Reached when read access is granted, or on versions below Android 6.0 after the read
        // failure toast.
        check = this.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (check != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                ToastUtils.showShortToastSafe("写入权限读取失败");
            }
        }
    }

    /**
     * Shows a wheel of reasons. The picked entry drives both the note text and whether the
     * free-text box is visible.
     */
    public void onOptionPicker(View view) {
        String[] constellation = {"请选择", "银行卡资金不足", "银行卡遗失", "银行卡损坏", "其他"};
        OptionPicker picker = new OptionPicker(this, constellation);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(false);
        picker.setTextSize(20);
        picker.setSubmitTextColor(ContextCompat.getColor(context, R.color.blue));
        picker.setBackgroundColor(ContextCompat.getColor(context, R.color.Line));
        picker.setTextColor(Color.BLACK, ContextCompat.getColor(context, R.color.gray));
        // The first entry is a placeholder meaning "please select". Picking it behaves like having
        // no reason.
        picker.setCancelText("");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                if (option.equals("请选择")) {
                    editTextLinearLayout.setVisibility(View.GONE);
                    noteContext.setText("");
                } else if (option.equals("其他")) {
                    editTextLinearLayout.setVisibility(View.VISIBLE);
                    noteContext.setText(option);
                    editTextLinearLayout.setFocusableInTouchMode(true);
                    editTextLinearLayout.setFocusable(true);
                } else {
                    editTextLinearLayout.setVisibility(View.GONE);
                    noteContext.setText(option);
                }
            }
        });
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result. The photo is always taken from fileUri, never from the returned bitmap
        // extra.
        if (100 == requestCode) {
            if (RESULT_OK == resultCode) {//选择拍照成功
                // A non-null intent leads to setPath only when it carries a "data" extra. A null
                // intent, which is common when EXTRA_OUTPUT was given, goes straight to setPath
                // with fileUri.
                if (data != null) {
                    Toast.makeText(UnBankCardsActivity.this, "图片储存在:\n" + data.getData(), Toast.LENGTH_LONG).show();
                    if (data.hasExtra("data")) {
                        try {
                            Bitmap bitmap = data.getParcelableExtra("data");
                            setPath(index, fileUri);
                        } catch (Exception e) {
                            ToastUtils.showShortToast("图片过大哦~");
                        }
                    }
                } else {
                    try {
                        LogUtil.le("-----data2=" + index);
                        setPath(index, fileUri);
                    } catch (Exception e) {
                        ToastUtils.showShortToast("图片过大哦~");
                    }
                }
            } else if (RESULT_CANCELED == resultCode) {
                ToastUtils.showShortToast("退出了拍照");
            } else {
                // Any result code other than OK or CANCELED is reported as a missing camera
                // permission.
                ToastUtils.showShortToast("权限不足,请授予应用相机权限");
            }
        }
        // Gallery result. Both branches take the first path from the "PHOTOS" list. An exception,
        // such as a missing or empty list, is swallowed and leaves the slot unchanged.
        if (requestCode == 6 && data != null) {
            if (data.getData() != null) {
                try {
                    List<String> result = (List<String>) data.getSerializableExtra("PHOTOS");//返回已选择相片路径
                    setPathTwo(index, result.get(0));
                } catch (Exception e) {
                }
            } else {
                try {
                    List<String> result = (List<String>) data.getSerializableExtra("PHOTOS");//返回已选择相片路径
                    setPathTwo(index, result.get(0));
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Fills a slot from a gallery file path. It hides the placeholder icon and text, shows the
     * preview view, and clears any earlier Glide load on that view before loading the new image.
     */
    private void setPathTwo(int index, String path) {//相册的
        // When index is -1 no slot was tapped, so the result is dropped.
        if (index != -1) {
            switch (index) {
                case 1:
                    path1 = path;
                    handheldIv.setVisibility(View.GONE);
                    handheldTv.setVisibility(View.GONE);
                    handheldStar.setVisibility(View.GONE);
                    handheldImg.setVisibility(View.VISIBLE);
                    Glide.clear(handheldImg);
                    Glide.with(this).load(path).
                            crossFade().
                            into(handheldImg);
                    break;
                case 2:
                    path2 = path;
                    isMyIdIv.setVisibility(View.GONE);
                    isMyIdTv.setVisibility(View.GONE);
                    isMyIdStar.setVisibility(View.GONE);
                    isMyIdImg.setVisibility(View.VISIBLE);
                    Glide.clear(isMyIdImg);
                    Glide.with(this).load(path).
                            crossFade().
                            into(isMyIdImg);
                    break;
                case 3:
                    path3 = path;
                    theMyIdIv.setVisibility(View.GONE);
                    theMyIdTv.setVisibility(View.GONE);
                    theMyIdStar.setVisibility(View.GONE);
                    theMyIdImg.setVisibility(View.VISIBLE);
                    Glide.clear(theMyIdImg);
                    Glide.with(this).load(path).
                            crossFade().
                            into(theMyIdImg);
                    break;
                case 4:
                    path4 = path;
                    isOldBankIv.setVisibility(View.GONE);
                    isOldBankTv.setVisibility(View.GONE);
                    isOldBanStar.setVisibility(View.GONE);
                    isOldBankImg.setVisibility(View.VISIBLE);
                    Glide.clear(isOldBankImg);
                    Glide.with(this).load(path).
                            crossFade().
                            into(isOldBankImg);
                    break;
                // Slot 5 has no star view in this method, so only its icon and text are hidden.
                case 5:
                    path5 = path;
                    theOldBankIv.setVisibility(View.GONE);
                    theOldBankTv.setVisibility(View.GONE);
                    theOldBankImg.setVisibility(View.VISIBLE);
                    Glide.clear(theOldBankImg);
                    Glide.with(this).load(path).
                            crossFade().
                            into(theOldBankImg);
                    break;
            }
        }
    }
/**
 * 加载图片
 *
 * @param uri
 * @param imageHead
 */
private void setImageBitmap(Uri uri, ImageView imageHead) {
    // The image is loaded from the URI's file path, not from the URI itself.
    imageHead.setVisibility(View.VISIBLE);
    Glide.with(this).load(uri.getPath()).
            crossFade().
            into(imageHead);
}

    /**
     * Fills a slot from the camera output URI, storing its file path and showing a preview through
     * setImageBitmap. This is the same slot mapping as setPathTwo.
     */
    private void setPath(int index, Uri ur) {//相机调用的
        if (index != -1) {
            LogUtil.le("-----data2=" + index);
            switch (index) {
                case 1:
                    path1 = ur.getPath();
                    handheldIv.setVisibility(View.GONE);
                    handheldTv.setVisibility(View.GONE);
                    handheldStar.setVisibility(View.GONE);
                    setImageBitmap(ur, handheldImg);
                    break;
                case 2:
                    path2 = ur.getPath();
                    isMyIdIv.setVisibility(View.GONE);
                    isMyIdTv.setVisibility(View.GONE);
                    isMyIdStar.setVisibility(View.GONE);
                    setImageBitmap(ur, isMyIdImg);
                    break;
                case 3:
                    path3 = ur.getPath();
                    theMyIdIv.setVisibility(View.GONE);
                    theMyIdTv.setVisibility(View.GONE);
                    theMyIdStar.setVisibility(View.GONE);
                    setImageBitmap(ur, theMyIdImg);
                    break;
                case 4:
                    path4 = ur.getPath();
                    isOldBankIv.setVisibility(View.GONE);
                    isOldBankTv.setVisibility(View.GONE);
                    isOldBanStar.setVisibility(View.GONE);
                    setImageBitmap(ur, isOldBankImg);
                    break;
                case 5:
                    path5 = ur.getPath();
                    theOldBankIv.setVisibility(View.GONE);
                    theOldBankTv.setVisibility(View.GONE);
                    setImageBitmap(ur, theOldBankImg);
                    break;
            }
        }
    }

    /**
     * Runs off the main thread. Each path is replaced by its compressed copy, named as the
     * original path with the current milliseconds appended. For example, "/x/a.jpg" becomes
     * "/x/a.jpg1234". A file that fails to decode or write turns its path into "" and nothing is
     * sent.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each call decodes the stored file and writes the copy next to it. After a successful
            // run the fields point at the copies, so submitting again compresses those copies and
            // appends another timestamp.
            path1 = compressImageToFile(BitmapFactory.decodeFile(path1), new File(path1 + System.currentTimeMillis()));
            path2 = compressImageToFile(BitmapFactory.decodeFile(path2), new File(path2 + System.currentTimeMillis()));
            path3 = compressImageToFile(BitmapFactory.decodeFile(path3), new File(path3 + System.currentTimeMillis()));
            path4 = compressImageToFile(BitmapFactory.decodeFile(path4), new File(path4 + System.currentTimeMillis()));
            // Slot 5 is optional and is compressed only when a path was chosen.
            if (path5 != null && path5 != "") {
                path5 = compressImageToFile(BitmapFactory.decodeFile(path5), new File(path5 + System.currentTimeMillis()));
            }
            // compressImageToFile returns null on a decode or write failure. Nulls are turned back
            // into "" so the submit checks report the slot as unchosen again.
            if (path1 == null || path2 == null || path3 == null || path4 == null || path5 == null) {
                if (path1 == null) path1 = "";
                if (path2 == null) path2 = "";
                if (path3 == null) path3 = "";
                if (path4 == null) path4 = "";
                if (path5 == null) path5 = "";
                // Setting type to -1 makes the code-1 handler skip the upload. Message 22 is
                // queued before 1, so the failure toast is handled first.
                type = -1;
                handler.obtainMessage(22, "图片处理失败,请重新选择图片后尝试.").sendToTarget();
            }
            // Always sent so the loading dialog is dismissed on the main thread, even after a
            // failure.
            handler.sendEmptyMessage(1);
        }
    };


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shows the typed length against 250, for example 12 characters gives "12/250". The text
        // itself is not limited here.
        createTopicTvSize.setText(editable.length() + "/" + "250");
    }

    /**
     * Re-encodes the bitmap as JPEG at quality 20 into file. A null bitmap returns null and writes
     * nothing. A failed write also returns null.
     */
    public static String compressImageToFile(Bitmap bmp, File file) {
        if (bmp == null) {
            return null;
        }
        // 0-100 100为不压缩
        int quality = 20;
        // The whole JPEG is built in memory before anything is written, so a failed open or write
        // leaves at most a partly written file.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
            return null;
        }
        // The path is returned only when the write succeeded.
        return file.getAbsolutePath();
    }
}
