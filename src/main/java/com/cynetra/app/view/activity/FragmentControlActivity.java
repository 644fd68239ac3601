/*
 * Hosts five tab fragments in one container and switches between them by hiding the visible
 * fragment and showing the chosen one, adding it on first use and keeping the matching button
 * selected. currentFragmentIndex is the shared state: ButtonListener, isStart and handler message
 * 2 all hide the fragment at that index and then overwrite it. onCreate starts a version check
 * and, when a token is saved, account requests, passing each the same handler. Message 6 can lead
 * into a storage-permission flow that ends in downloading the update, and message 7 can offer
 * gesture-lock setup. onResume reads the "into" extra once to jump to a tab and can prompt for
 * notification access.
 */
package com.cynetra.app.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.QueryAppStaticEntity;
import com.cynetra.app.entity.VersionEntity;
import com.cynetra.app.handler.GetBaseClientInfoHandler;
import com.cynetra.app.handler.MyAccountInfoHandler;
import com.cynetra.app.httprequests.HomeHttps;
import com.cynetra.app.httprequests.MineInformationHttps;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.utils.Constant;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.NotificationsUtils;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.utils.VerificationUtils;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.ShapeDiyThreeDialog;
import com.cynetra.app.view.customerview.VersionUpdateDialog;
import com.zhy.autolayout.widget.AutoLayoutTwoActivity;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @description : 主页Fragment控制的Activity
 * 
 */

public class FragmentControlActivity extends AutoLayoutTwoActivity implements Animation.AnimationListener {
	/**
	 * Index into fragmentArray and buttonArray of the visible tab, 0 to 4. It starts at 0, which
	 * matches the home fragment that initFragments adds and shows.
	 */
	private int currentFragmentIndex; // 当前Fragment的下标
	/**
	 * Set from the clicked view's id in ButtonListener and compared with currentFragmentIndex to
	 * decide whether a switch is needed.
	 */
	private int selectedButtonIndex; // 选择的button的下标

	private Button homeButton; // 首页按钮
	private Button investmentButton; // 投资按钮
	private Button discoveryButton; // 发现按钮
	private Button mineButton; // 我的按钮
	private Button bankButton; // 广海银按钮

	/**
	 * Set by the first back press and cleared 2000 ms later. A second press while it is true
	 * finishes the activity.
	 */
	private boolean close; // 退出程序标识
	/**
	 * Reused by isStart and handler message 2, each of which assigns a fresh transaction first,
	 * since a committed transaction cannot be committed again.
	 */
	private FragmentTransaction transaction;
	/**
	 * Parallel to fragmentArray: button i selects fragment i, so the order in initButtons and
	 * initFragments must match.
	 */
	private Button[] buttonArray = new Button[5];
	private Fragment[] fragmentArray = new Fragment[5];

	private HomeFragment homeFragment;
	private InvestmentFragment investmentFragment;
	private DiscoveryFragment discoveryFragment;
	private MineFragment mineFragment;
	private GHBBankDepositoryFragment bankDepositoryFragment;
	private AlertDialog dialog;
	private ShapeDiyThreeDialog diyThreeDialog;

	private RelativeLayout themeLayout;
	private TextView themeText;
	/**
	 * Animations come in pairs. When an odd-numbered one ends, onAnimationEnd starts the next even
	 * one on the same button. The bank button has no pair.
	 */
	private Animation scaleAnim1, scaleAnim2, scaleAnim3, scaleAnim4, scaleAnim5, scaleAnim6, scaleAnim7,
			scaleAnim8;
	public static String versionUpdateUri = "http://app-bucket.example/pro/app.apk";

	/**
	 * Kept from handler message 6 so that onRequestPermissionsResult can read the download URL.
	 * That callback relies on message 6 having already arrived.
	 */
	private VersionEntity versionEntity;
	private QueryAppStaticEntity queryAppStaticEntity;


	/**
	 * Built with the no-argument constructor during construction on the main thread, so
	 * handleMessage runs on the UI thread and may touch views and fragments.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each case casts msg.obj to the type its sender posts for that code.
			switch (msg.what) {
			case 6:
				versionEntity = (VersionEntity) msg.obj;
				String version = versionEntity.getData().getVersion();
				// The update dialog appears only when the server data says this is not the latest
				// version.
				if (!versionEntity.getData().isIsLastVersion()) {
					final VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(FragmentControlActivity.this);
					versionUpdateDialog.show();
					versionUpdateDialog.getDiydialog_cancel().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							versionUpdateDialog.dismiss();
						}
					});
					// Confirm only asks for storage access. The download itself starts in
					// onRequestPermissionsResult once the request comes back.
					versionUpdateDialog.getDiydialog_confirm().setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							versionUpdateDialog.dismiss();
							// If building the prompt throws, a toast is shown instead and nothing
							// else happens.
							try {
								showDialogTipUserRequestPermission();
							} catch (Exception e) {
								Toast.makeText(FragmentControlActivity.this, "sd卡无法储存", Toast.LENGTH_SHORT).show();
							}
						}
					});
				}
				break;
			case 2:// 切换到投资页
				// Same hide/add/show steps as ButtonListener, fixed to fragment 1. There is no
				// early return, so if fragment 1 is already current it is hidden and shown again
				// in one transaction.
				transaction = getSupportFragmentManager().beginTransaction();
				transaction.hide(fragmentArray[currentFragmentIndex]);
				Fragment showFragment1 = fragmentArray[1];
				// A fragment can be added only once, so later switches only show it.
				if (!showFragment1.isAdded()) {
					transaction.add(R.id.fragment_holder, showFragment1);
				}
				transaction.show(showFragment1);
				transaction.commit();
				// 设置选中下标的button被选中状态的改变
				buttonArray[currentFragmentIndex].setSelected(false);
				buttonArray[1].setSelected(true);
				currentFragmentIndex = 1;
				break;

			case 4:
				// The sender must post a String; it is shown as a short toast.
				String visit_number = (String) msg.obj;
				Toast.makeText(FragmentControlActivity.this, visit_number, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				queryAppStaticEntity = (QueryAppStaticEntity) msg.obj;
				try {
					// The prompt opens only when remind_gesture_pwd's value equals "1". Any
					// exception from missing nested data is swallowed, so absent data means no
					// prompt.
					if (queryAppStaticEntity.getData() != null) {
						if (queryAppStaticEntity.getData().getRemind_gesture_pwd().getParamValue()
								.equals("1")) {
							openSS();
						}
					}
				} catch (Exception e) {

				}
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragmentcontrol);
		StateBarTranslucentUtil.setStateBarTranslucent(this);// 设置状态栏颜色
		// 初始化属性和数据
		initDatas();
		initViews();
	}

	private void initDatas() {
		// Sends the installed version name with the activity handler; the handler's case 6 is the
		// one that reads a VersionEntity.
		MineInformationHttps.getVersion("" + VerificationUtils.getVersionName(this), handler);
		SharedPreferences sharedPreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
		// A missing saved token is stored as the literal string "null". That string is the
		// logged-out marker that ButtonListener compares against.
		BaseApplication.instance.getMapString().put("token", sharedPreferences.getString("token", "null"));
		if (!"null".equals(BaseApplication.instance.getMapString().get("token"))) {
			// These three requests are made only when a real token exists.
			MineInformationHttps.getMyGolds();
			new GetBaseClientInfoHandler("/getBaseClientInfo",
					getJSONObject(BaseApplication.instance.getMapString().get("token")), handler);
			new MyAccountInfoHandler("/myAccountInfo",
					getJSONObject(BaseApplication.instance.getMapString().get("token")), handler);
		} else {
			// Logged out: the cached asset entity is cleared.
			BaseApplication.instance.setAssetEntity(null);
		}
	}

	private JSONObject getJSONObject(String token) {
		// Builds {"token": token}. If put throws, the exception is printed and the object is
		// returned as it stands.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * 初始化视图及点击时间
	 */
	private void initViews() {
		// 跳转到对应的Fragment
		initFragments();
		// 初始化按钮
		initButtons();
		// The arrays are filled before isStart runs, because isStart indexes both of them.
		initAnim();
		Intent intent = getIntent();
		// The "跳转" extra picks a starting tab through isStart. The default -1 means no extra, so
		// the activity stays on home.
		int jump = intent.getIntExtra("跳转", -1);
		if (jump != -1) {
			isStart(jump);
		}
	}

	private void initAnim() {
		// loadAnimation returns a plain Animation, so the scale resources must define scale
		// animations or these casts throw.
		scaleAnim1 = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.scale);
		scaleAnim2 = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.scale_two);
		scaleAnim3 = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.scale);
		scaleAnim4 = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.scale_two);
		scaleAnim5 = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.scale);
		scaleAnim6 = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.scale_two);
		scaleAnim7 = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.scale);
		scaleAnim8 = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.scale_two);
		// Only the first animation of each pair gets the listener, so only its end triggers the
		// second one.
		scaleAnim1.setAnimationListener(this);
		scaleAnim3.setAnimationListener(this);
		scaleAnim5.setAnimationListener(this);
		scaleAnim7.setAnimationListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.le("----FC=" + BaseApplication.instance.getType());
		// Clears the launcher badge count on every resume.
		ShortcutBadger.removeCount(this);
		// A non-empty "push" entry starts the prompt, but the dialog appears only if notifications
		// are disabled for the app.
		if (!TextUtils.isEmpty(BaseApplication.instance.getMapString().get("push"))) {
			if (!NotificationsUtils.isNotificationEnabled(this)) {
				AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("通知权限提示")
						.setMessage("请问是否开启通知权限?")
						.setPositiveButton("开启", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								requestPermission();
								dialog.dismiss();
							}
						})
						.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Declining clears "push", so later resumes stop asking until
								// something sets it again.
								BaseApplication.instance.getMapString().put("push", null);
								dialog.dismiss();
							}
						}).create();
				alertDialog.show();
			}
		}

		// "into" is handled once per intent: after handling it is overwritten with "", so a later
		// resume with the same intent does not jump again. "1", "2" and "3" pass 24, 25 and 26 to
		// isStart, which acts only if the code equals one of its Constant values. "4" only clears
		// the extra.
		if (getIntent().getStringExtra("into") != null) {
			if (getIntent().getStringExtra("into").equals("2")) {
				isStart(25);
				getIntent().putExtra("into", "");
			} else if (getIntent().getStringExtra("into").equals("1")) {
				isStart(24);
				getIntent().putExtra("into", "");
			} else if (getIntent().getStringExtra("into").equals("3")) {
				isStart(26);
				getIntent().putExtra("into", "");
			} else if (getIntent().getStringExtra("into").equals("4")) {
				getIntent().putExtra("into", "");
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that onResume, which Android calls after onNewIntent,
		// reads the new "into" extra.
		setIntent(intent);
	}

	/**
	 * 初始化按钮
	 */
	private void initButtons() {
		homeButton = (Button) findViewById(R.id.home_button);
		investmentButton = (Button) findViewById(R.id.investment_button);
		discoveryButton = (Button) findViewById(R.id.discovery_button);
		mineButton = (Button) findViewById(R.id.mine_button);
		bankButton = (Button) findViewById(R.id.bank_button);

		buttonArray[0] = homeButton;
		buttonArray[1] = investmentButton;
		buttonArray[2] = discoveryButton;
		buttonArray[3] = mineButton;
		buttonArray[4] = bankButton;

		setButtonListener();
		// Marks the button for the current index, which is home (0) on a fresh launch.
		buttonArray[currentFragmentIndex].setSelected(true);
	}

	/**
	 * 初始化Fragment
	 */
	private void initFragments() {
		// Only HomeFragment is given the activity handler.
		homeFragment = new HomeFragment(handler);
		investmentFragment = new InvestmentFragment();
		discoveryFragment = new DiscoveryFragment();
		mineFragment = new MineFragment();
		bankDepositoryFragment = new GHBBankDepositoryFragment();

		fragmentArray[0] = homeFragment;
		fragmentArray[1] = investmentFragment;
		fragmentArray[2] = discoveryFragment;
		fragmentArray[3] = mineFragment;
		fragmentArray[4] = bankDepositoryFragment;

		// 加载事物
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Only home is added here; the other fragments are added the first time a switch shows
		// them.
		transaction.add(R.id.fragment_holder, homeFragment);
		transaction.show(homeFragment);
		transaction.commit();
	}

	/**
	 * 设置button的监听器
	 */
	private void setButtonListener() {
		// One listener is shared by all buttons and tells them apart by view id.
		ButtonListener buttonListener = new ButtonListener();
		// 遍历设置每个button的监听器
		for (Button button : buttonArray) {
			button.setOnClickListener(buttonListener);
		}
	}

	/**
	 * 按钮的监听器
	 */
	class ButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// 设置默认主界面被选中
			selectedButtonIndex = 0;
			switch (v.getId()) {
			case R.id.home_button:
				selectedButtonIndex = 0;
				break;
			case R.id.investment_button:
				selectedButtonIndex = 1;
				break;
			case R.id.discovery_button:
				// The token value must have been stored by initDatas before a click, since equals
				// is called on it. Logged out opens login and returns, so the tab does not change.
				if (BaseApplication.instance.getMapString().get("token").equals("null")) {
					Intent intent = new Intent(FragmentControlActivity.this, LoginActivity.class);
					startActivityForResult(intent, 0);
					return;
				}
				// When logged in, the tab switches right away. The points request then reopens
				// login asynchronously if the response text contains "需要登录", after the switch has
				// already happened.
				MineInformationHttps.getMyPoints(new MyCallback() {
					
					@Override
					public void mSuccess(Object o) {
						LogUtil.le("---ooo"+o.toString());
						if (o.toString().contains("需要登录")) {
							Intent intent = new Intent(FragmentControlActivity.this, LoginActivity.class);
							startActivityForResult(intent, 0);
						}
					}
					
					@Override
					public void mFinish() {
					}
				});

				selectedButtonIndex = 2;
				break;
			case R.id.mine_button:
				// Same login check and points request as the discovery tab, then index 3.
				if (BaseApplication.instance.getMapString().get("token").equals("null") ) {
					Intent intent = new Intent(FragmentControlActivity.this, LoginActivity.class);
					startActivityForResult(intent, 0);
					return;
				}
				MineInformationHttps.getMyPoints(new MyCallback() {
					
					@Override
					public void mSuccess(Object o) {
						LogUtil.le("---ooo"+o.toString());
						if (o.toString().contains("需要登录")) {
							Intent intent = new Intent(FragmentControlActivity.this, LoginActivity.class);
							startActivityForResult(intent, 0);
						}
					}
					
					@Override
					public void mFinish() {
					}
				});
				selectedButtonIndex = 3;
				break;
			case R.id.bank_button:
				// Runs with the tab being left, before currentFragmentIndex changes. For example,
				// leaving investment (1) passes Constant.INVEST to the bank fragment.
				setAgrs(currentFragmentIndex);
				selectedButtonIndex = 4;
				break;
			}
			// 选中的按钮与当前的按钮不一样进行交换 否则不处理
			if (selectedButtonIndex != currentFragmentIndex) {
				// 加载事物
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				// Hiding before showing leaves only one fragment visible in fragment_holder.
				// Selection states and currentFragmentIndex update afterwards, so the next switch
				// hides this fragment.
				transaction.hide(fragmentArray[currentFragmentIndex]);
				Fragment showFragment = fragmentArray[selectedButtonIndex];
				if (!showFragment.isAdded()) {
					transaction.add(R.id.fragment_holder, showFragment);
				}
				transaction.show(showFragment);
				transaction.commit();
				// 设置选中下标的button被选中状态的改变
				buttonArray[currentFragmentIndex].setSelected(false);
				buttonArray[selectedButtonIndex].setSelected(true);
				currentFragmentIndex = selectedButtonIndex;
			}

		}
	}

	/**
	 * 退出程序
	 */
	@Override
	public void onBackPressed() {
		if (!close) {
			// 如果是第一次点击，提示退出程序
			ToastUtils.showShortToast("再按一次退出程序");
			close = true;
			// A separate Handler posts the reset, so a second press has to come within 2000 ms to
			// exit.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					close = false;
				}
			}, 2000);
		} else {
			// 如果是第二次点击，关闭程序
			homeFragment.setBack();
			finish();
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Chains each pair: for example, when scaleAnim1 ends, homeButton starts scaleAnim2.
		if (animation == scaleAnim1) {
			homeButton.startAnimation(scaleAnim2);
		} else if (animation == scaleAnim3) {
			investmentButton.startAnimation(scaleAnim4);
		} else if (animation == scaleAnim5) {
			discoveryButton.startAnimation(scaleAnim6);
		} else if (animation == scaleAnim7) {
			mineButton.startAnimation(scaleAnim8);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	/**
	 *
	 * @description : 处理广海银参数
	 *
	 */
	private void setAgrs(int index) {
		// Maps the tab being left to a Constant code for the bank fragment. Index 4 or any other
		// value leaves its arguments unchanged.
		switch (index) {
		case 0:
			bankDepositoryFragment.setAgrs(Constant.HOME);
			break;
		case 1:
			bankDepositoryFragment.setAgrs(Constant.INVEST);
			break;
		case 2:
			bankDepositoryFragment.setAgrs(Constant.LOOK);
			break;
		case 3:
			bankDepositoryFragment.setAgrs(Constant.USER);
			break;
		default:
			break;
		}
	}

	public void isStart(int index) {
		// Switches to tab 0, 1, 2 or 3 when index equals Constant.HOME, INVEST, LOOK or USER. Any
		// other value, including the bank tab, does nothing. Each branch returns early if its tab
		// is already current and otherwise repeats the hide/add/show steps.
		if (index == Constant.HOME) {
			if (currentFragmentIndex == 0) {
				return;
			}
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.hide(fragmentArray[currentFragmentIndex]);
			Fragment showFragment1 = fragmentArray[0];
			if (!showFragment1.isAdded()) {
				transaction.add(R.id.fragment_holder, showFragment1);
			}
			transaction.show(showFragment1);
			transaction.commit();
			// 设置选中下标的button被选中状态的改变
			buttonArray[currentFragmentIndex].setSelected(false);
			buttonArray[0].setSelected(true);
			currentFragmentIndex = 0;
		} else if (index == Constant.INVEST) {
			if (1 == currentFragmentIndex) {
				return;
			}
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.hide(fragmentArray[currentFragmentIndex]);
			Fragment showFragment1 = fragmentArray[1];
			if (!showFragment1.isAdded()) {
				transaction.add(R.id.fragment_holder, showFragment1);
			}
			transaction.show(showFragment1);
			transaction.commit();
			// 设置选中下标的button被选中状态的改变
			buttonArray[currentFragmentIndex].setSelected(false);
			buttonArray[1].setSelected(true);
			currentFragmentIndex = 1;
		} else if (index == Constant.LOOK) {
			if (2 == currentFragmentIndex) {
				return;
			}
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.hide(fragmentArray[currentFragmentIndex]);
			Fragment showFragment1 = fragmentArray[2];
			if (!showFragment1.isAdded()) {
				transaction.add(R.id.fragment_holder, showFragment1);
			}
			transaction.show(showFragment1);
			transaction.commit();
			// 设置选中下标的button被选中状态的改变
			buttonArray[currentFragmentIndex].setSelected(false);
			buttonArray[2].setSelected(true);
			currentFragmentIndex = 2;
		} else if (index == Constant.USER) {
			if (3 == currentFragmentIndex) {
				return;
			}
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.hide(fragmentArray[currentFragmentIndex]);
			Fragment showFragment1 = fragmentArray[3];
			if (!showFragment1.isAdded()) {
				transaction.add(R.id.fragment_holder, showFragment1);
			}
			transaction.show(showFragment1);
			transaction.commit();
			// 设置选中下标的button被选中状态的改变
			buttonArray[currentFragmentIndex].setSelected(false);
			buttonArray[3].setSelected(true);
			currentFragmentIndex = 3;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存状态
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.le("---requestCode=" + requestCode + "----resultCode=" + resultCode + "--data=" + data);
		if (resultCode == RESULT_OK) {
			if (data != null) {
				// Any RESULT_OK that carries data calls mineFragment.setFYCG(), whatever the
				// request code.
				mineFragment.setFYCG();
			}
		} else if (resultCode == 1) {
			if (data != null) {
				// Result code 1 must carry the "登录标识" extra. "退出成功" reopens login with request 1;
				// any other value asks for static data, which reaches the handler.
				if (data.getStringExtra("登录标识").equals("退出成功")) {
					Intent intent = new Intent(this, LoginActivity.class);
					startActivityForResult(intent, 1);
				} else {
					HomeHttps.getStaticData(handler);
				}
			}
		} else if (requestCode == 123) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				int state = ContextCompat.checkSelfPermission(this, permissions[0]);
				if (state != PackageManager.PERMISSION_GRANTED) {
					showDialogTipUserGoToAppSettting();
				} else {
					// dialog is the settings prompt stored by showDialogTipUserGoToAppSettting; it
					// is closed once access is granted.
					if (dialog != null) {
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
					}
					Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/************** 权限获取开始 **************/
	private static final int REQUEST_CODE_FOR_THREE = 321;
	/**
	 * Element 0 is the only permission checked, both in onActivityResult and in
	 * onRequestPermissionsResult.
	 */
	private String[] permissions = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, };

	private void showDialogTipUserRequestPermission() {
		// Not cancelable, so the user has to choose. "立即开启" starts the system request, whose
		// answer comes back with code 321.
		new AlertDialog.Builder(this).setTitle("温馨提示").setMessage(
				"由于示例平台需要获取存储空间，为你存储个人信息；\n否则，您将无法正常使用示例平台")
				.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						startRequestPermission();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
					}
				}).setCancelable(false).show();

	}

	private void startRequestPermission() {
		ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_FOR_THREE);
	}

	@Override
	public void onRequestPermissionsResult(int req, @NonNull String[] per, @NonNull int[] grant) {
		super.onRequestPermissionsResult(req, per, grant);
		LogUtil.le("---req=" + req + "--gran=" + grant);
		switch (req) {
		case REQUEST_CODE_FOR_THREE:
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

				// Only grant[0] is read, which matches the one-element permissions array.
				if (grant[0] != PackageManager.PERMISSION_GRANTED) {
					// After a denial, a false rationale flag means further requests will not be
					// shown, so the user is sent toward settings. A true flag, a plain denial,
					// finishes the activity.
					boolean showRequestPermission = shouldShowRequestPermissionRationale(per[0]);
					LogUtil.le("---b=" + showRequestPermission);
					if (!showRequestPermission) {
						// 权限被永久拒绝 显示跳转设置页面
						showDialogTipUserGoToAppSettting();
					} else {
						finish();
					}

				} else {
					String sdcardPath = PersonalSettingsActivity.getOutputMediaFile(3).getPath();
					// Once access is granted, the update is installed from versionEntity's URL. A
					// null URL only shows a toast.
					if (versionEntity.getData().getDownloadUrl() != null) {
						MineInformationHttps.installAppPath(FragmentControlActivity.this, versionEntity.getData().getDownloadUrl());
					} else {
						ToastUtils.showShortToast("下载地址为空!");
					}
				}
			} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				try {
					String sdcardPath = PersonalSettingsActivity.getOutputMediaFile(3).getPath();
					if (versionEntity.getData().getDownloadUrl() != null) {
						MineInformationHttps.installAppPath(FragmentControlActivity.this, versionEntity.getData().getDownloadUrl());
					} else {
						ToastUtils.showShortToast("下载地址为空!");
					}
				} catch (Exception e) {
					Toast.makeText(this, "没有获取到SD卡权限", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns true only when the write permission is missing on Android 6.0 or later, after
	 * requesting it with code 1. That code reaches the default case of onRequestPermissionsResult.
	 */
	private boolean setUserMedia() {
		final String READ_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		boolean showTipState = false;
		// 判断6.0以后 SD卡读写权限的问题
		if (checkCallingOrSelfPermission(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// 如果系统版本大于等于6.0，那么按照6.0的要求来设定权限
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// 提示用户给予我获取SD卡读写权限的机会
				requestPermissions(new String[] { READ_EXTERNAL_STORAGE }, 1);
				showTipState = true;
			}
		}
		return showTipState;
	}

	private void showDialogTipUserGoToAppSettting() {
		// Kept in the dialog field so onActivityResult can dismiss it after a grant. Cancel
		// finishes the activity.
		dialog = new AlertDialog.Builder(this).setTitle("存储权限不可用")
				.setMessage("请在-应用设置-权限-中，允许示例平台使用存储权限来保存用户数据")
				.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						goToAppSetting();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						finish();
					}
				}).setCancelable(false).show();
	}

	private void goToAppSetting() {
		Intent intent = new Intent();
		// Opens this app's details page in system settings. Request code 123 routes the return to
		// the permission recheck in onActivityResult.
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", getPackageName(), null);
		intent.setData(uri);
		startActivityForResult(intent, 123);
	}

	/************** 权限获取结束 **************/

	private void openSS() {
		// Records the user's answer in the "userinfo" preferences under "gesturelockchoice": the
		// listener on getA writes "off", and the one on getB writes "on" and opens
		// GestureLockActivity.
		diyThreeDialog = new ShapeDiyThreeDialog(FragmentControlActivity.this);
		diyThreeDialog.setContents("是否前往设置手势密码");
		diyThreeDialog.setButtonA("取消");
		diyThreeDialog.setButtonB("前往设置");
		diyThreeDialog.setButtonATextColor(ContextCompat.getColor(FragmentControlActivity.this, R.color.Red));
		diyThreeDialog
				.setButtonBTextColor(ContextCompat.getColor(FragmentControlActivity.this, R.color.progressColorDefault));
		diyThreeDialog.getA().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences sharedPreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("gesturelockchoice", "off");
				// commit writes to disk synchronously before the dialog closes.
				editor.commit();
				diyThreeDialog.dismiss();
			}
		});
		diyThreeDialog.getB().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences sharedPreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("gesturelockchoice", "on");
				editor.commit();
				Intent setGestureLockIntent = new Intent(FragmentControlActivity.this, GestureLockActivity.class);
				// Passes mode "1" to GestureLockActivity. The dialog is dismissed before the new
				// activity starts.
				setGestureLockIntent.putExtra("mode", "1");
				diyThreeDialog.dismiss();
				startActivity(setGestureLockIntent);
			}
		});
		diyThreeDialog.show();
	}

	public int getCurrentFragmentIndex() {
		return currentFragmentIndex;
	}

	public void setCurrentFragmentIndex(int currentFragmentIndex) {
		this.currentFragmentIndex = currentFragmentIndex;
	}

	public int getSelectedButtonIndex() {
		return selectedButtonIndex;
	}

	public void setSelectedButtonIndex(int selectedButtonIndex) {
		this.selectedButtonIndex = selectedButtonIndex;
	}

	public void setHideGHB(boolean isGHBClose) {

		// bankButton is null until initButtons runs, and calls before then are ignored. true makes
		// the button visible; false uses GONE, so it takes no space.
		if (bankButton != null) {
			if (isGHBClose) {
				bankButton.setVisibility(View.VISIBLE);
			} else {
				bankButton.setVisibility(View.GONE);
			}
		}
	}

	// 跳转到系统设置开启通知
	protected void requestPermission() {
		// Both branches open the general system settings screen rather than an app-specific
		// notification page.
		if (Build.VERSION.SDK_INT >= 1) {
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivity(intent);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivity(intent);
		}
	}

}
