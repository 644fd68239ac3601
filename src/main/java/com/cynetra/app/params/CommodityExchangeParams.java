/*
 * Goods-purchase request with token, goodsId and sum; the three-argument constructor also sends a
 * delivery address id.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/buyGoods")
public class CommodityExchangeParams extends RequestParams {
    /**
     * Use when no address applies: takeDeliveryAddressId is then absent from the body rather than
     * empty.
     */
    public CommodityExchangeParams(String goodsId, String sum) {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("goodsId", goodsId);
        addBodyParameter("sum", sum);
    }

    /**
     * Repeats the first three fields instead of delegating to the other constructor, so a change
     * to shared fields has to be made in both.
     */
    public CommodityExchangeParams(String goodsId, String sum,String takeDeliveryAddressId) {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("goodsId", goodsId);
        addBodyParameter("sum", sum);
        addBodyParameter("takeDeliveryAddressId", takeDeliveryAddressId);
    }

}
