/*
 * Shows the signed-in user's asset statistics. onCreate calls initDatas first, which shows a
 * loading dialog and sends the request through AssetStatisticsHttps with this activity's handler.
 * initViews then binds six TextViews and clears them. The Handler is created on the main thread,
 * so its reply can only be handled after onCreate returns, by which point the views exist. A reply
 * with code 1 animates the six account figures into the views, and code 4 shows an error toast and
 * opens the login screen when needed.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.AssetEntity;
import com.cynetra.app.httprequests.AssetStatisticsHttps;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.NumAnimThree;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

public class AssetStatisticsActivity extends BaseActivity implements View.OnClickListener{
	private  boolean refresh;
	private ShapeLoadingDialog shapeLoadingDialog;
    private RelativeLayout themeLayout;
    private TextView themeText;
    /**
     * These six views are filled only from the clientAccount figures of a successful reply.
     */
    private TextView totalAssets,accumulatedEarnings,earningsYesterday,
    totalInvestmentAmount,theCumulativePrincipal,uncollectedRevenue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assetstatistics);
		setSwipeBackEnable(true);
		StateBarTranslucentUtil.setStateBarTranslucent(this);
		// The request starts before the views are found; that order is workable because the reply
		// is delivered through the main-thread handler, which runs only after onCreate finishes.
		initDatas();
		initViews();
		initListeners();
		
	}
	@Override
	protected void initViews() {
		appTheme(getResources().getString(R.string.assetstatistics));
		totalAssets = (TextView) findViewById(R.id.total_assets);
		accumulatedEarnings = (TextView) findViewById(R.id.accumulated_earnings);
		earningsYesterday = (TextView) findViewById(R.id.earnings_yesterday);
		totalInvestmentAmount = (TextView) findViewById(R.id.total_investment_amount);
		theCumulativePrincipal = (TextView) findViewById(R.id.the_cumulative_principal);
		uncollectedRevenue = (TextView) findViewById(R.id.uncollected_revenue);
		
		
		// Cleared so that no placeholder text from the layout shows while the request is pending.
		totalAssets.setText("");
		accumulatedEarnings.setText("");
		earningsYesterday.setText("");
		totalInvestmentAmount.setText("");
		theCumulativePrincipal.setText("");
		uncollectedRevenue.setText("");
	}

	@Override
	protected void initDatas() {
		 // Touches outside the dialog do not close it; it is closed only in the handler.
		 shapeLoadingDialog = creatProgressDialog();
		 shapeLoadingDialog.show();
		 shapeLoadingDialog.setCanceledOnTouchOutside(false);
		 AssetStatisticsHttps.getAssetStatistics(handler);
	}

	/**
	 * A Handler built with no arguments is tied to the looper of the thread that creates it, which
	 * is the UI thread here, so handleMessage can touch views.
	 */
	private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
        	// Dismissed before the switch, so the dialog closes on success, on error and on any
        	// unknown message code.
        	shapeLoadingDialog.dismiss();
        	switch(msg.what){
        		
                case 1:
                	// A success message with no payload leaves the blank views as they are.
                	if(msg.obj!=null){
	                	AssetEntity assetEntity = (AssetEntity) msg.obj;
	                	// Logs the invest sum both as received and after a round trip through
	                	// float, which shows any precision lost in parsing.
	                	LogUtil.ld("-----asset="+assetEntity.getData().getClientAccount().getInvestSum()+"--float="+Float.toString(Float.parseFloat(assetEntity.getData().getClientAccount().getInvestSum())));
	                	// Each figure arrives as a string; it is parsed to a float as the
	                	// animation target, and the original string is passed too, so "1234.50"
	                	// gives the target 1234.5 along with "1234.50". Float.parseFloat throws
	                	// NumberFormatException on an empty or non-numeric string and
	                	// NullPointerException on null.
	                	NumAnimThree.startAnim(totalAssets, Float.parseFloat(assetEntity.getData().getClientAccount().getAssetSum()), assetEntity.getData().getClientAccount().getAssetSum());
	                	NumAnimThree.startAnim(accumulatedEarnings, Float.parseFloat(assetEntity.getData().getClientAccount().getIncomeSum()), assetEntity.getData().getClientAccount().getIncomeSum());
	                	NumAnimThree.startAnim(earningsYesterday, Float.parseFloat(assetEntity.getData().getClientAccount().getIncomeYesterday()), assetEntity.getData().getClientAccount().getIncomeYesterday());
	                	NumAnimThree.startAnim(totalInvestmentAmount, Float.parseFloat(assetEntity.getData().getClientAccount().getInvestSum()), assetEntity.getData().getClientAccount().getInvestSum());
	                	NumAnimThree.startAnim(theCumulativePrincipal, Float.parseFloat(assetEntity.getData().getClientAccount().getWaitReceivePrincipalSum()), assetEntity.getData().getClientAccount().getWaitReceivePrincipalSum());
	                	NumAnimThree.startAnim(uncollectedRevenue, Float.parseFloat(assetEntity.getData().getClientAccount().getWaitReceiveIncomeSum()), assetEntity.getData().getClientAccount().getWaitReceiveIncomeSum());
                	}
                	break;
				case 4:
					// Only this exact text opens the login screen; other error texts only show the
					// toast.
					if(msg.obj.toString().equals("需要登录")){
						startActivity(new Intent(getBaseContext(), LoginActivity.class));
					}
					// The toast is shown even when the login screen has been opened.
					Toast.makeText(getBaseContext(), (String)msg.obj, Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
        	}
        	
        }
    };

	
	private void initListeners() {

	}
	
	/**
	 * Finds the title bar views, hooks the back button to onClick and pushes the toolbar below the
	 * translucent status bar by the platform's status_bar_height.
	 */
	private void appTheme(String theme) {
		themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
		themeLayout.setVisibility(View.VISIBLE);
		back = (FrameLayout) findViewById(R.id.back);
		back.setOnClickListener(this);

		toolBar = (Toolbar) findViewById(R.id.toolbar);
		int resourceId = context.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		// 获取status_bar_height资源的ID
		int height = getResources().getDimensionPixelSize(resourceId);
		// 根据资源ID获取响应的尺寸值
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBar
				.getLayoutParams();
		// 通过控件的父容器指定该控件的boundary参数
		params.setMargins(0, height, 0, 0); // setMargins(l,t,r,b)
		toolBar.setLayoutParams(params);
		themeText = (TextView) findViewById(R.id.themetext);
		themeText.setText(theme);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Closes this screen; the back button is the only view given this listener.
			AssetStatisticsActivity.this.finish();
            break;

		default:
			break;
		}
	}
}
