package com.cynetra.app.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

/**
 * ${客服请求类}
 */
@HttpRequest(host = "https://www.lending.example/app/native/", path = "/getStaffInfoMap")
public class CustomerServiceParams extends RequestParams {
}
