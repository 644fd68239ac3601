/*
 * Posts to a URL with no request body to fetch a list of images and reports the result to the
 * caller's Handler. When the reply has code "0", Gson converts each element of its data array into
 * a GetIndexImagesEntity, and the list is sent as what=1. Any other code sends the reply's message
 * string as what=8. Parse errors and network failures are only logged, so the Handler receives
 * nothing for them.
 */
package com.cynetra.app.handler;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.cynetra.app.entity.GetIndexImagesEntity;
import com.cynetra.app.utils.HttpUtil;
import com.cynetra.app.utils.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetIndexImagesHandler extends HttpUtil {
	
	private Handler handler;

	public GetIndexImagesHandler(String url, Handler handler) {
		super(url);
		this.handler = handler;
	}

	@Override
	protected void requestData(String url) {
		post(url);
	}

	@Override
	protected void resultData(Call result) {
		result.enqueue(new Callback() {
			
			@Override
			public void onResponse(Response result) throws IOException {
				String json = result.body().string();
				LogUtil.le("----images="+json.toString());
				// The list is built before parsing, so an empty data array still produces an empty
				// list in the what=1 message.
				List<GetIndexImagesEntity> entities = new ArrayList<GetIndexImagesEntity>();
				
				try {
					JSONObject object = new JSONObject(json);
					if (object.getString("code").equals("0")) {
						Gson gson = new Gson();
						JSONArray array=object.getJSONArray("data");
						
						// Each element gets its own Gson conversion. If any element fails, the
						// catch skips the message entirely instead of sending a partial list.
						for (int i = 0; i < array.length(); i++) {
							GetIndexImagesEntity entity = gson
									.fromJson(array.get(i).toString(), GetIndexImagesEntity.class);
							entities.add(entity);
						}
						
						Message msg = new Message();
						msg.what = 1;
						msg.obj = entities;
						handler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = 8;
						msg.obj = object.getString("message");
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					Log.i("TAG", "GetIndexImagesHandler_onResponse:" + e.toString());
				}
			}
			
			@Override
			public void onFailure(Request request, IOException e) {
				Log.i("TAG", "GetIndexImagesHandler_onFailure:" + e.toString());
			}
		});
	}
}
