/*
 * Runs the same request and decoding as QueryInvestProjectListHandler, but delivers the list as
 * what=8 after a 1000 ms delay. Gson converts each data.list element into a
 * QueryInvestProjectListEntity and appends it to baseEntities, and that list itself becomes the
 * message's obj. Non-zero codes, parse errors and network failures are only logged.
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
import com.cynetra.app.entity.BaseEntity;
import com.cynetra.app.entity.QueryInvestProjectListEntity;
import com.cynetra.app.utils.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryInvestProjectListHandlerTwo extends HttpUtil {
	
	private Handler handler;
	/**
	 * This is a new list per handler, or the caller's list when the four-argument constructor is
	 * used. Replies only append to it and never clear it.
	 */
	private List<BaseEntity> baseEntities;



	public QueryInvestProjectListHandlerTwo(String url, JSONObject object, Handler handler) {
		super(url, object);
		this.handler = handler;
		this.baseEntities = new ArrayList<>();
	}
	
	public QueryInvestProjectListHandlerTwo(String url, JSONObject object,
			Handler handler, List<BaseEntity> baseEntities) {
		super(url, object);
		this.handler = handler;
		this.baseEntities = baseEntities;
	}

	@Override
	protected void requestData(String url) {
		post(url, jsonObject);
	}

	@Override
	protected void resultData(Call result) {
		result.enqueue(new Callback() {
			
			@Override
			public void onResponse(Response response) throws IOException {
				String json = response.body().string();
				try {
					JSONObject object = new JSONObject(json);
					if (object.getString("code").equals("0")) {
						Gson gson = new Gson();
						object = object.getJSONObject("data");
						JSONArray array = object.getJSONArray("list");
						// A conversion error partway through the loop leaves the earlier items in
						// the list and sends no message.
						for (int i = 0; i < array.length(); i++) {
							QueryInvestProjectListEntity data = gson.fromJson(
									array.get(i).toString(),
									QueryInvestProjectListEntity.class);
							baseEntities.add(data);
						}
						// A message is sent only for code "0"; other codes produce no message at
						// all.
						Message message = new Message();
						message.what = 8;
						message.obj = baseEntities;
						handler.sendMessageDelayed(message, 1000);
					}
				} catch (Exception e) {
					Log.i("TAG", "QueryInvestProjectListHandler_onResponse:" + e.toString());
				}
			}
			
			@Override
			public void onFailure(Request request, IOException e) {
				Log.i("TAG", "QueryInvestProjectListHandler_onFailure:" + e.toString());
			}
		});
	}
}
