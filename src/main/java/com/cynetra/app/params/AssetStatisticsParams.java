/*
 * xUtils request for the myAccountInfo endpoint: the annotation supplies the URL and the
 * constructor adds the session token as the only body field.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

/**
 * ${资产管理请求}
 */
@HttpRequest(host = "https://www.lending.example/app/native/", path = "/myAccountInfo")
public class AssetStatisticsParams extends RequestParams {
    public AssetStatisticsParams() {
        // The token is read from the shared application map at construction, so the token must
        // already be stored by then.
        addBodyParameter("token",BaseApplication.instance.getMapString().get("token"));
    }
}
