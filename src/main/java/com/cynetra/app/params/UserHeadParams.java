/*
 * Uploads an avatar image file from the given path together with the stored token.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import java.io.File;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/uploadUserImg")
public class UserHeadParams extends RequestParams {
    public UserHeadParams(String bitmap) {
        // If creating the File throws, for example on a null path, the stack trace is printed and
        // the request still goes out carrying only the token.
        try {
            addBodyParameter("uploadUserImg", new File(bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
    }
}
