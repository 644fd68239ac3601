/*
 * Builds a multipart bank card unbinding request from the stored token, four required image files,
 * an optional new card image and a remark, logging its progress through construction.
 */
package com.cynetra.app.params;

import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.view.BaseApplication;

import java.io.File;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/applyForUnbindBankCard")
public class UnBankCardsParams extends RequestParams {
    public UnBankCardsParams(String idCardAImg, String idCardBImg,
                             String photoImg, String oldBankImg, String newBankImg, String remark) {
        LogUtil.le("----传输token");
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        // Each path is wrapped in a File, and the File constructor throws NullPointerException on
        // a null path, so these four paths must be non-null.
        addBodyParameter("idCardAImg", new File(idCardAImg));
        addBodyParameter("idCardBImg", new File(idCardBImg));
        addBodyParameter("photoImg", new File(photoImg));
        addBodyParameter("oldBankImg", new File(oldBankImg));
        LogUtil.le("-----走到newBankImg前");
        // The new card image is attached only when its path is non-null and non-empty; otherwise
        // the field is left out entirely.
        if(newBankImg!=null&&!newBankImg.isEmpty()){
            LogUtil.le("-----走到newBankImg中");
            addBodyParameter("newBankImg", new File(newBankImg));
        }
        LogUtil.le("-----走到newBankImg后");
        addBodyParameter("remark", remark);
    }
}
