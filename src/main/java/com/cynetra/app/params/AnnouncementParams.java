package com.cynetra.app.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

/**
 * ${公告请求类}
 */
@HttpRequest(host = "https://www.lending.example/app/native/", path = "/noticeList")
public class AnnouncementParams extends RequestParams {
}
