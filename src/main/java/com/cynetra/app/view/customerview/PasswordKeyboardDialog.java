/*
 * A bottom Dialog that collects a six-digit pay password from a grid keypad and shows one dot per
 * digit entered. Once the sixth digit arrives it dismisses itself, joins the digits and sends them
 * with the stored token through VerifyPaypwdHandler. The handler passed in is given to that
 * request. The back image dismisses the dialog, and the forget button opens the verification-code
 * activity.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.PasswordKeyboardGridViewAdapter;
import com.cynetra.app.handler.VerifyPaypwdHandler;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.activity.ModifyPayPassowrdVerificationCodeActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordKeyboardDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener{
	
	private Context context ;
	
	private PasswordKeyboardGridView passwordKeyBoardGridView;
	private ImageView passwordKeyboardBackImageview;
	private Button forgetPassWord;
	
	/**
	 * Holds the digits entered so far, in order.
	 */
	private List<String> list = new ArrayList<String>();
	
	private Handler handler;

	public PasswordKeyboardDialog(Context context, Handler handler) {
		this(context, R.style.BottomMessageDialog,handler);
	}
	
	public PasswordKeyboardDialog(Context context, int theme, Handler handler) {
		super(context, theme);
		setContentView(R.layout.dialog_passwordkeyboard);
		getWindow().getAttributes().gravity = Gravity.BOTTOM;
		this.context = context ;
		this.handler = handler;
		setCanceledOnTouchOutside(false);
		initViews();
		initListeners();
	}

	private void initViews() {
		
		passwordKeyBoardGridView = (PasswordKeyboardGridView) findViewById(R.id.passwordkeyboard_gridview);
		passwordKeyBoardGridView.setAdapter(new PasswordKeyboardGridViewAdapter(context));
		passwordKeyboardBackImageview = (ImageView) findViewById(R.id.passwordkeyboard_back_imageview);
		forgetPassWord = (Button)findViewById(R.id.forget_password);
	}
	private void initListeners() {
		passwordKeyBoardGridView.setOnItemClickListener(this);
		passwordKeyboardBackImageview.setOnClickListener(this);
		forgetPassWord.setOnClickListener(this);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.passwordkeyboard_back_imageview:
			dismiss();
			break;
		case R.id.forget_password:
			// Started from the context passed to the constructor.
			context.startActivity(new Intent(getContext(),ModifyPayPassowrdVerificationCodeActivity.class));
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long row) {
		boolean isDelete = false;
		// Grid cells 0 to 8 map to digits 1 to 9, cell 10 to 0 and cell 11 to delete. Any other
		// position, such as 9, adds nothing.
		switch(position){
		case 0:
			list.add("1");
			break;
		case 1:
			list.add("2");
			break;
		case 2:
			list.add("3");
			break;
		case 3:
			list.add("4");
			break;
		case 4:
			list.add("5");
			break;
		case 5:
			list.add("6");
			break;
		case 6:
			list.add("7");
			break;
		case 7:
			list.add("8");
			break;
		case 8:
			list.add("9");
			break;
		case 10:
			list.add("0");
			break;
		case 11:
			if(list.size() > 0){
				list.remove(list.size() - 1);
				isDelete = true;
			}
			break;
		}
		// 删除后隐藏被移除位置的圆点
		if(isDelete){
			// list.size() + 1 is the count before the removal. Deleting the third digit leaves 2
			// and hides dot 3.
			switch(list.size()+1){
			case 1:
				findViewById(R.id.passwordkeyboard_imageview1_imageview).setVisibility(View.INVISIBLE);
				break;
			case 2:
				findViewById(R.id.passwordkeyboard_imageview2_imageview).setVisibility(View.INVISIBLE);
				break;
			case 3:
				findViewById(R.id.passwordkeyboard_imageview3_imageview).setVisibility(View.INVISIBLE);
				break;
			case 4:
				findViewById(R.id.passwordkeyboard_imageview4_imageview).setVisibility(View.INVISIBLE);
				break;
			case 5:
				findViewById(R.id.passwordkeyboard_imageview5_imageview).setVisibility(View.INVISIBLE);
				break;
			case 6:
				findViewById(R.id.passwordkeyboard_imageview6_imageview).setVisibility(View.INVISIBLE);
				break;
			}
		}
		// Shows the dot for the current count. After a delete this dot is already visible.
		switch(list.size()){
		case 1:
			findViewById(R.id.passwordkeyboard_imageview1_imageview).setVisibility(View.VISIBLE);
			break;
		case 2:
			findViewById(R.id.passwordkeyboard_imageview2_imageview).setVisibility(View.VISIBLE);
			break;
		case 3:
			findViewById(R.id.passwordkeyboard_imageview3_imageview).setVisibility(View.VISIBLE);
			break;
		case 4:
			findViewById(R.id.passwordkeyboard_imageview4_imageview).setVisibility(View.VISIBLE);
			break;
		case 5:
			findViewById(R.id.passwordkeyboard_imageview5_imageview).setVisibility(View.VISIBLE);
			break;
		case 6:
			findViewById(R.id.passwordkeyboard_imageview6_imageview).setVisibility(View.VISIBLE);
			break;
		}		
		// The dialog is dismissed before the request is built.
		if(list.size() == 6){
			//验证密码
			dismiss();
			String payPwd = "";
			for(int i = 0; i< list.size();i++){
				payPwd += list.get(i);
			}
			// The token is read from the application's string map under "token".
			new VerifyPaypwdHandler("/verifyPaypwd", getJSONObject(BaseApplication.instance.getMapString().get("token"),payPwd), handler);
		}
	}
	
	private JSONObject getJSONObject(String token,String payPwd){
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("payPwd", payPwd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

}
