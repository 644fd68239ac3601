/*
 * Query of own investments that fetches page 1 with up to 1000 rows, filtered by an integer
 * status.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/queryMyInvestment")
public class InvestmentProjectsParams extends RequestParams {
    public InvestmentProjectsParams(int status) {
        addBodyParameter("pageNumber","1");
        addBodyParameter("token",BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("pageSize","1000");
        // status+"" converts the int to text; for example, 2 is sent as "2".
        addBodyParameter("status",status+"");
    }
}
