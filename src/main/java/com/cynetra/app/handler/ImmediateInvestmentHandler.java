/*
 * Posts a JSON investment request and reports the server's message string to the caller's Handler.
 * Code "0" sends it as what=1, and any other code sends it as what=4. A reply that cannot be
 * parsed is wrapped in an IOException and passed, together with the Handler, to GHBHttps.getError.
 */
package com.cynetra.app.handler;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.cynetra.app.httprequests.GHBHttps;
import com.cynetra.app.utils.HttpUtil;

import java.io.IOException;

import org.json.JSONObject;

public class ImmediateInvestmentHandler extends HttpUtil {

	private Handler handler;

	public ImmediateInvestmentHandler(String url, JSONObject object,
			Handler handler) {
		super(url, object);
		this.handler = handler;
	}

	@Override
	protected void requestData(String url) {
		post(url, jsonObject);
	}

	@Override
	protected void resultData(Call result) {
		result.enqueue(new Callback() {

			@Override
			public void onResponse(Response result) throws IOException {
				String json = result.body().string();

				// The Message is created before parsing so that both branches fill the same
				// instance; the catch path does not use it.
				Message msg = new Message();
				try {
					JSONObject object = new JSONObject(json);
					if (object.getString("code").equals("0")) {
						msg.obj = object.getString("message");
						msg.what = 1;
						handler.sendMessage(msg);
					} else {
						msg.obj = object.getString("message");
						msg.what = 4;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					Log.i("TAG", "ImmediateInvestmentHandler_onResponse:" + e.toString());
					// Wrapping the exception lets JSON and other parse errors pass through
					// getError's IOException parameter.
					GHBHttps.getError(new IOException(e), handler);
				}
			}

			@Override
			public void onFailure(Request request, IOException e) {
				Log.i("TAG", "ImmediateInvestmentHandler_onFailure:" + e.toString());
				// Network failures go on to GHBHttps.getError with the same handler. A reply that
				// fails to parse goes there too.
				GHBHttps.getError(e, handler);
			}
		});
	}
}
