/*
 * Goods-list query with two modes: a page and size chosen by the caller, or a goodType filter that
 * fetches page 1 with up to 1000 rows.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/queryGoodsInfo")
public class ListOfGoodsParams extends RequestParams {
    /**
     * goodType is left out of the body here; both paging values come from the caller as strings.
     */
    public ListOfGoodsParams(String pageNumber, String pageSize) {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("pageNumber", pageNumber);
        addBodyParameter("pageSize", pageSize);
    }
    /**
     * The fixed paging returns up to 1000 goods of the given type in one call.
     */
    public ListOfGoodsParams(String goodType) {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("goodType", goodType);
        addBodyParameter("pageNumber", "1");
        addBodyParameter("pageSize", "1000");
    }
}
