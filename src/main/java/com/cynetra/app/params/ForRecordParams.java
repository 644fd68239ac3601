/*
 * Paged order-info query with three constructors: a caller-chosen page at a fixed size of 10, a
 * single 1000-row page filtered by orderStatus, or that same single page with no status filter.
 * Each one reads the token from the shared map.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/queryOrderInfoPagedList")
public class ForRecordParams extends RequestParams {
    /**
     * pageNumber comes from the caller as a string, while the page size stays at 10 rows.
     */
    public ForRecordParams(String orderStatus,String pageNumber) {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("orderStatus", orderStatus);
        addBodyParameter("pageNumber", pageNumber);
        addBodyParameter("pageSize", "10");
    }
    /**
     * Asks for page 1 with up to 1000 orders in a single call instead of paging.
     */
    public ForRecordParams(String orderStatus) {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("orderStatus", orderStatus);
        addBodyParameter("pageNumber","1");
        addBodyParameter("pageSize", "1000");
    }
    /**
     * Leaves orderStatus out of the body entirely rather than sending an empty value.
     */
    public ForRecordParams() {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("pageNumber","1");
        addBodyParameter("pageSize", "1000");
    }
}
