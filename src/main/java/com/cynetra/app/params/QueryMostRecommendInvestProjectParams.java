/*
 * Has no body fields; the annotation alone selects the most recommended investment project query.
 */
package com.cynetra.app.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/queryMostRecommendInvestProject")
public class QueryMostRecommendInvestProjectParams extends RequestParams {

}
