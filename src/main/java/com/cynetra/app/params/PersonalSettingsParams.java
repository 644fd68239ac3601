/*
 * Posts the given string as a plain text value under the uploadUserImg field; no File object is
 * attached here.
 */
package com.cynetra.app.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/uploadUserImg")
public class PersonalSettingsParams extends RequestParams {
    public PersonalSettingsParams(String commonsMultipartFile) {
        addBodyParameter("uploadUserImg",commonsMultipartFile);
    }
}
