/*
 * Shows and edits the signed-in user's profile: job, income, investment preference, address, QQ,
 * WeChat and avatar. On start it shows cached data from BaseApplication, then fetches fresh user
 * info and re-renders through the main-thread handler. Tapping an option row opens a bottom list
 * tied to the matching choice TextView. The avatar comes from the camera or a gallery picker, and
 * onActivityResult records its file path in path. Save sends that path and the form fields through
 * UserInfoHttp, and the results come back as handler messages that update the shared
 * BaseApplication entity and show toasts.
 */
package com.cynetra.app.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tangxiaolv.telegramgallery.GalleryActivity;
import com.fennovo.yujs.R;
import com.cynetra.app.entity.UserInfoEntity;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.BottomMessageDialog;
import com.cynetra.app.view.customerview.HeadMessageDialog;
import com.cynetra.app.view.customerview.SelectPicPopupWindow;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.x;

public class PersonalSettingsActivity extends BaseActivity implements
		View.OnClickListener, HeadMessageDialog.OnClickCallBackListener {

	/**
	 * Local file path of the newly chosen avatar. It stays null until a photo is taken or picked,
	 * and it is what save uploads.
	 */
	private String path = null;

	private CircleImageView personalphotoCircleimageview;
	// 个人职业Textview
	private TextView personalCareerTextview;
	// 个人收入Textview
	private TextView personalEarningTextview;
	// 个人投资偏好Textview
	private TextView personalInvestmentPreferenceTextview;

	/**
	 * These three show the current choice. The placeholder "选择" means nothing was chosen, and
	 * choiceValue maps it to null.
	 */
	private TextView personalCareerChoiceTextview;
	private TextView personalEarningChoiceTextview;
	private TextView personalInvestmentPreferenceChoiceTextview;
	private EditText userAddress;
	
	private EditText userQQ;
	private EditText userWeChat;
	
	private List<String> list;
	private FrameLayout itemUserHead;
	private HeadMessageDialog dialog;
	
	//调用系统相机管理
	private Uri uriImageData = null;

	private ImageView imageHead;
	private Bitmap bitmap;
	
	private ShapeLoadingDialog shapeLoadingDialog;
	public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	public static final int REQUEST_CODE_PICK_IMAGE = 6;
	/**
	 * Target file for the camera. It is set just before capture is launched and read back in
	 * onActivityResult to find the full-size image.
	 */
	private Uri fileUri;
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
	public static final int MEDIA_TYPE_APK = 3;
	private static final String LOG_TAG = "HelloCamera";
	private RelativeLayout themeLayout;
	private TextView save;
	private TextView themeText;

	private SelectPicPopupWindow popupWindow;
	/**
	 * Message code posted by the initial getUserInfo success callback.
	 */
	private static final int CODE_BASEIND = 88;
	private static final int CODE_BASEIMG = 89;
	/**
	 * Runs on the main thread so network callbacks can touch views. Codes 7 and 8 report the
	 * avatar upload, CODE_BASEIND the initial fetch, and 11 and 22 the profile save.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The handler is passed to UserInfoHttp.setUserImg, so the upload result arrives here.
			// obj carries the new image value, which is written into the cached entity.
			case 7:
				
				String img = (String) msg.obj;
				BaseApplication.instance.getUserInfoEntity().getData().getOperatorDetailView().setUserImage(img);
				Toast.makeText(PersonalSettingsActivity.this,"修改头像成功",Toast.LENGTH_SHORT).show();
				break;
			case 8:
				Toast.makeText(PersonalSettingsActivity.this,"修改头像失败",Toast.LENGTH_SHORT).show();
				break;

			case  CODE_BASEIND:
				// The callback already stored the entity in BaseApplication, so it is read back
				// from there rather than from msg.obj.
				userInfoEntity = BaseApplication.instance.getUserInfoEntity();
				if(userInfoEntity.getData().getOperatorDetailView() !=null){
					setUserData();
				}
				break;
			case 11:
				//修改成功
				if(msg.obj != null){
					userInfoEntity = (UserInfoEntity)msg.obj;
					BaseApplication.instance.setUserInfoEntity(userInfoEntity);
					setUserData();
				}
				Toast.makeText(PersonalSettingsActivity.this, "修改资料成功", Toast.LENGTH_SHORT).show();
				break;
			case 22:
				Toast.makeText(PersonalSettingsActivity.this, "修改资料失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	private UserInfoEntity userInfoEntity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalsettings);
		setSwipeBackEnable(true);
		StateBarTranslucentUtil.setStateBarTranslucent(this);
		// Order matters: initViews must bind the views before initListeners attaches listeners and
		// the fetch callback renders into them.
		initDatas();
		initViews();
		initListeners();
	}

	@Override
	protected void initViews() {
		appTheme(getResources().getString(R.string.personalsettings));
		personalCareerTextview = (TextView) findViewById(R.id.personalcareer_textview);
		personalEarningTextview = (TextView) findViewById(R.id.personalearning_textview);
		personalInvestmentPreferenceTextview = (TextView) findViewById(R.id.personalinvestmentpreference_textview);
		personalCareerChoiceTextview = (TextView) findViewById(R.id.personalcareerchoice_textview);
		personalEarningChoiceTextview = (TextView) findViewById(R.id.personalearningchoice_textview);
		personalInvestmentPreferenceChoiceTextview = (TextView) findViewById(R.id.personalinvestmentpreferencechoice_textview);
		itemUserHead = (FrameLayout) findViewById(R.id.item_user_head);
		userAddress = (EditText) findViewById(R.id.user_address);
		
		userQQ = (EditText) findViewById(R.id.user_qq);
		userWeChat = (EditText) findViewById(R.id.user_wechat);
		
		imageHead = (ImageView) findViewById(R.id.image_head);
		// Renders whatever entity is already cached. If none exists yet, setUserData swallows the
		// exception and the fetch started in initListeners fills the form later.
		setUserData();
	}

	@Override
	protected void initDatas() {
	}

	private void initListeners() {
		personalCareerTextview.setOnClickListener(this);
		personalEarningTextview.setOnClickListener(this);
		personalInvestmentPreferenceTextview.setOnClickListener(this);
		itemUserHead.setOnClickListener(this);
		// This modal loading dialog stays until the fetch's mFinish runs, and touches outside it
		// cannot cancel it.
		shapeLoadingDialog = creatProgressDialog();
		shapeLoadingDialog.show();
		shapeLoadingDialog.setCanceledOnTouchOutside(false);
		
		UserInfoHttp.getUserInfo(new MyCallback() {
			@Override
			public void mSuccess(Object obj) {
				// The entity is stored before posting so the handler's CODE_BASEIND case reads the
				// fresh entity from BaseApplication.
				BaseApplication.instance.setUserInfoEntity((UserInfoEntity) obj);
				Message message = handler.obtainMessage(CODE_BASEIND);
				message.obj = obj;
				handler.sendMessage(message);
			}
			
			@Override
			public void mFinish() {
				shapeLoadingDialog.dismiss();
			}
		});
		// A bitmap decoded from an earlier camera capture (see onActivityResult) is shown at once,
		// ahead of the network image.
		if(BaseApplication.instance.getBitmap()!=null){
			imageHead.setImageBitmap(BaseApplication.instance.getBitmap());
		}
	}

	/**
	 * 标题栏主题设置
	 */
	private void appTheme(String text) {
		themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
		themeLayout.setVisibility(View.VISIBLE);
		back = (FrameLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		toolBar = (Toolbar) findViewById(R.id.toolbar);
		save = (TextView) findViewById(R.id.save);
		save.setVisibility(View.VISIBLE);
		save.setOnClickListener(this);

		// onCreate makes the status bar translucent, so the toolbar is pushed down by the system
		// status_bar_height dimension. For example, a 24dp bar at density 3 gives a 72px top
		// margin.
		int resourceId = context.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		int stateBarHeight = getResources()
				.getDimensionPixelSize(resourceId);
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) toolBar
				.getLayoutParams();
		rl.setMargins(0, stateBarHeight, 0, 0);
		toolBar.setLayoutParams(rl);
		themeText = (TextView) findViewById(R.id.themetext);
		themeText.setText(text);
	}

	/**
	 * Copies the cached profile into the form. A null choice field falls back to "选择" and a null
	 * text field to an empty string. Any exception, such as no cached entity yet, is swallowed and
	 * leaves the remaining views unchanged.
	 */
	private void setUserData() {
		try {
			userInfoEntity = BaseApplication.instance.getUserInfoEntity();

			if(userInfoEntity.getData().getOperatorDetailView() !=null) {
				if (userInfoEntity.getData().getOperatorDetailView().getJob() !=null) {
					personalCareerChoiceTextview
							.setText(userInfoEntity.getData().getOperatorDetailView().getJob() + "");
				} else {
					personalCareerChoiceTextview.setText("选择");
				}
				if (userInfoEntity.getData().getOperatorDetailView().getIncome() !=null) {
					personalEarningChoiceTextview
							.setText(userInfoEntity.getData().getOperatorDetailView().getIncome() + "");
				} else {
					personalEarningChoiceTextview.setText("选择");
				}
				if (userInfoEntity.getData().getOperatorDetailView().getInvestPrefer() !=null) {
					personalInvestmentPreferenceChoiceTextview
							.setText(userInfoEntity.getData().getOperatorDetailView().getInvestPrefer() + "");
				} else {
					personalInvestmentPreferenceChoiceTextview.setText("选择");
				}
				if (userInfoEntity.getData().getOperatorDetailView().getAddress() !=null) {
					userAddress.setText(userInfoEntity.getData().getOperatorDetailView().getAddress() + "");
				} else {
					userAddress.setText("");
				}
				if (userInfoEntity.getData().getOperatorDetailView().getQq() !=null) {
					userQQ.setText(userInfoEntity.getData().getOperatorDetailView().getQq() + "");
				} else {
					userQQ.setText("");
				}
				if (userInfoEntity.getData().getOperatorDetailView().getWechat() !=null) {
					userWeChat.setText(userInfoEntity.getData().getOperatorDetailView().getWechat() + "");
				} else {
					userWeChat.setText("");
				}
				// xUtils loads the avatar from a file-service URL built by appending the stored
				// image value.
				if (userInfoEntity.getData().getOperatorDetailView().getUserImage() !=null) {
					x.image()
					.bind(imageHead,
							"https://www.app-files.example/fileContext/resource/index_config/imageResource?fileDefinitionId="
							+ userInfoEntity.getData()
							.getOperatorDetailView().getUserImage());
				}
			}else {
				personalCareerChoiceTextview.setText("选择");
				personalEarningChoiceTextview.setText("选择");
				personalInvestmentPreferenceChoiceTextview.setText("选择");
				userAddress.setText("");
				userQQ.setText("");
				userWeChat.setText("");
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.save:
			// A new loading dialog replaces the field's previous one, and only the profile
			// callback's mFinish dismisses it.
			shapeLoadingDialog = creatProgressDialog();
			shapeLoadingDialog.show();
			shapeLoadingDialog.setCanceledOnTouchOutside(false);
			
			// The upload and the profile update start one after the other without waiting. Their
			// results arrive separately as handler messages 7/8 and 11/22.
			UserInfoHttp.setUserImg(path,handler);
			UserInfoHttp.setUserInfo(userAddress.getText().toString(),
					"" + userQQ.getText().toString(),
					"" + userWeChat.getText().toString(),
					choiceValue(personalCareerChoiceTextview),	//职业
					choiceValue(personalEarningChoiceTextview),	//收入
					choiceValue(personalInvestmentPreferenceChoiceTextview),//投资偏好
					new MyCallback() {
						
						@Override
						public void mSuccess(Object obj) {
							// obj is cast to a Boolean success flag: true posts 11, false posts
							// 22.
							boolean isSeccess = (Boolean) obj;
							if(isSeccess){
								handler.sendEmptyMessage(11);
							}else{
								handler.sendEmptyMessage(22);
							}
						}
						
						@Override
						public void mFinish() {
							shapeLoadingDialog.dismiss();
						}
					});
			break;
		case R.id.item_user_head:
			popupWindow = new SelectPicPopupWindow(PersonalSettingsActivity.this, itemsOnClick);
			popupWindow.showAtLocation(findViewById(R.id.item_user_head), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.personalcareer_textview:
			// Each row builds a fresh option list and passes BottomMessageDialog the matching
			// choice TextView.
			list = new ArrayList<String>();
			list.add("私营企业");
			list.add("白领");
			list.add("自由职业");
			list.add("学生");
			list.add("退休");
			new BottomMessageDialog(
					PersonalSettingsActivity.this, list,
					personalCareerChoiceTextview).show();
			break;
		case R.id.personalearning_textview:
			list = new ArrayList<String>();
			list.add("1000元以下");
			list.add("1000-5000元");
			list.add("5000-10000元");
			list.add("10000-50000元");
			list.add("50000元以上");
			new BottomMessageDialog(
					PersonalSettingsActivity.this, list,
					personalEarningChoiceTextview).show();
			break;
		case R.id.personalinvestmentpreference_textview:
			list = new ArrayList<String>();
			list.add("高风险高收益");
			list.add("低风险低收益");
			list.add("不能接受风险");
			new BottomMessageDialog(
					PersonalSettingsActivity.this, list,
					personalInvestmentPreferenceChoiceTextview).show();
			break;
		default:
			break;
		}
	}

	// 对话框按钮回调
	@Override
	public void OnClickButton(int position) {
		dialog.dismiss();
	}

	// 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
        	// The popup is dismissed before either button is handled.
        	popupWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                	//保存图片,获取文件的Uri
                	try {
                		// This only asks for storage read permission and returns at once, so the
                		// camera is launched without waiting for the grant result.
                		setUserMedia();
                		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                		// The full-size photo goes to this file. If getOutputMediaFile returns
                		// null, Uri.fromFile throws and the catch shows the no-camera toast.
                		fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                		startActivityForResult(intent,CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
                		popupWindow.dismiss();
					} catch (Exception e) {
						Toast.makeText(PersonalSettingsActivity.this, "未检测到相机", Toast.LENGTH_SHORT).show();
						popupWindow.dismiss();
					}

                    break;
                case R.id.btn_pick_photo:
                	// Opens the gallery picker under REQUEST_CODE_PICK_IMAGE. The picked paths
                	// come back as the "PHOTOS" extra read in onActivityResult.
                	GalleryActivity.openActivity(PersonalSettingsActivity.this,new String[]{"image/gif"},true,1,REQUEST_CODE_PICK_IMAGE);
          		    popupWindow.dismiss(); 
                    break;
                default:
                    break;
            }
            
        }
    };
    
	//设置权限
	private void setUserMedia(){
		// Nothing happens when permission is already granted. Below API 23 it cannot be requested
		// at runtime, so only a toast is shown.
		if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if(Build.VERSION.SDK_INT >= 23){
				String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
				requestPermissions(permissions, 1);
			} else {
				Toast.makeText(this,R.string.album_read_fail, Toast.LENGTH_SHORT).show();
			}
		}
	}

	// 未选择时返回null, 该字段不发送
	private String choiceValue(TextView view) {
		// For example, "白领" is returned as is and the placeholder "选择" becomes null.
		String text = view.getText().toString();
		return "选择".equals(text) ? null : text;
	}

	public static Uri getOutputMediaFileUri(int type) {
		return Uri.fromFile(getOutputMediaFile(type));
	}

	/**
	 * Builds a timestamped path under the public Pictures/MyCameraApp folder and creates the
	 * folder if needed. It returns null when the folder cannot be made or when type is not one of
	 * the three MEDIA_TYPE constants. The file itself is not created here.
	 */
	public static File getOutputMediaFile(int type) {
		File mediaStorageDir = null;
		try {
			mediaStorageDir = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					"MyCameraApp");
			Log.d(LOG_TAG, "成功创建了mediaStorageDir:" + mediaStorageDir);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, "错误创造mediaStorageDir:" + mediaStorageDir);
		}

		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d(LOG_TAG, "无法创建目录,检查如果你有WRITE_EXTERNAL_STORAGE许可");
				return null;
			}
		}

		// The timestamp has one-second resolution, so two calls within the same second yield the
		// same name.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());

		File mediaFile = null;
		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		} else if (type == MEDIA_TYPE_VIDEO) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "VID_" + timeStamp + ".mp4");
		} else if (type == MEDIA_TYPE_APK) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "示例应用_" + timeStamp + ".apk");
		} else {
			return null;
		}

		return mediaFile;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera result. If the returned intent carries a "data" thumbnail it is shown directly;
		// otherwise the full image is read from fileUri.
		if (CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE == requestCode) {
        	// 拍照结果
            Log.d(LOG_TAG, "CAPTURE_IMAGE");

			if (RESULT_OK == resultCode) {
                Log.d(LOG_TAG, "RESULT_OK");

                if (data != null && data.hasExtra("data")) {
                	Log.d(LOG_TAG, "数据不是null,文件默认位置。");
                	Toast.makeText(this, "图片储存在:\n" + data.getData(), Toast.LENGTH_LONG).show();
                	
                	if (data.hasExtra("data")) {
						Bundle extras = data.getExtras();
						Bitmap thumbnail = (Bitmap) extras.getParcelable("data");
						imageHead.setImageBitmap(thumbnail);
						// Only the small thumbnail is displayed, but path still points at the full
						// file behind fileUri.
						path = fileUri.getPath();
					}
				} else {
					try {
						// Decodes in two passes: first only the bounds, then with a sample size so
						// the bitmap is near the view's size rather than full resolution.
						int mOlderDraHeight = imageHead.getWidth();
						int mOlderDraWidth = imageHead.getHeight();
						/**
						 * 首先不加载图片,仅获取图片尺寸
						 */
						final BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(fileUri.getPath(), options);
						// 生成压缩的图片
						Bitmap bitmap = null;
						
							// 得到图片的宽，高
							final int imageHeight = options.outHeight;
							final int imageWidth = options.outWidth;
							// 计算图片的最小缩放值
							final int sampleSize = Math.min(imageWidth / mOlderDraHeight,imageHeight / mOlderDraWidth);
							/**
							 * 计算好缩放值后,加载图片
							 */
							options.inJustDecodeBounds = false;
							options.inSampleSize = sampleSize;
							options.inPurgeable = true;
							bitmap = BitmapFactory.decodeFile(fileUri.getPath(),options);
							// Cached application-wide so initListeners can show it the next time
							// this screen opens.
							BaseApplication.instance.setBitmap(bitmap);
						
						// 显示图片
						imageHead.setImageBitmap(bitmap);
						path = fileUri.getPath();
					} catch (Exception e) {
						// Any failure while decoding is reported as an image that is too large,
						// and path keeps its previous value.
						Toast.makeText(PersonalSettingsActivity.this,
								"图片过大哦~",
								Toast.LENGTH_SHORT).show();
					}
				}
			} else if (resultCode != RESULT_CANCELED) {
				// Any result code other than OK or cancelled is reported as missing camera
				// permission.
				Toast.makeText(this, "权限不足,请授予应用相机权限",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
            	//用户取消拍照
				Toast.makeText(this, "退出了拍照", Toast.LENGTH_SHORT).show();
			}
        }
        // Gallery result. If data is null, getExtras throws and the catch turns that into an early
        // return.
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {//从相册选取图片
            Bundle extras;
            try {
                extras = data.getExtras();
            } catch (Exception e) {
                return;
            }
            bitmap = (Bitmap) extras.get("data");
			// Both branches show the first path in the "PHOTOS" list and store it as path. Only
			// the first branch catches exceptions, such as an empty list.
			if (data.getData() != null) {
				try {
					@SuppressWarnings("unchecked")
					List<String> mList = (List<String>) data.getSerializableExtra("PHOTOS");
					x.image().bind(imageHead, mList.get(0));
					path = mList.get(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				@SuppressWarnings("unchecked")
				List<String> mList = (List<String>) data.getSerializableExtra("PHOTOS");
				x.image().bind(imageHead, mList.get(0));
				path = mList.get(0);
			}
        }
	}
}
