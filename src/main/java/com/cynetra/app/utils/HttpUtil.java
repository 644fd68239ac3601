/*
 * Base for OkHttp requests: each constructor calls the subclass's requestData and then passes the
 * stored call field to resultData. get and post build a Request whose URL comes from
 * NdkUtil.getNewWorkUrl and store the resulting Call in that field, so a Call made during
 * requestData is what resultData receives. The Call is only created here, never executed.
 */
package com.cynetra.app.utils;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class HttpUtil {

    protected JSONObject jsonObject;
    protected Call call;

    /**
     * These constructors run before a subclass's own field initializers, so requestData and
     * resultData see those fields unset.
     */
    protected HttpUtil(String url){
        requestData(url);
        resultData(call);
    }

    protected HttpUtil(String url,JSONObject jsonObject){
        // Assigned before requestData so the subclass can pass it on to post.
        this.jsonObject = jsonObject;
        requestData(url);
        resultData(call);
    }

    // relate to url constant
    protected abstract void requestData(String url);
    // relate to the response
    protected abstract void resultData(Call call);

    // URL is built natively by getNewWorkUrl
   private void get(String constants) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        NdkUtil ndkUtil=new NdkUtil();
        // No method is set, so OkHttp builds a GET with no body.
        Request request = new Request.Builder() .url(ndkUtil.getNewWorkUrl(constants)).build();
        call = mOkHttpClient.newCall(request);
    };

    /**
     * Delegates to get, so this overload sends a GET.
     */
    protected void post(String constants) {
        get( constants);
    }

    // multipart form post of the jsonObject's pairs
    protected void post(String constants,JSONObject jsonObject) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //表单类型
        Params params = JsonToList(jsonObject);
        MultipartBuilder builder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        for (int i=0 ; i< params.getNum() ; i++){
            builder.addPart(
                    Headers.of("Content-Disposition", "form-data; name=" + params.getKeys().get(i)),
                    RequestBody.create(null, params.getValues().get(i)));
        }
        RequestBody requestBody = builder.build();
        LogUtil.le("服务器-----"+requestBody.toString());
        NdkUtil ndkUtil=new NdkUtil();
        Request request = new Request.Builder()
                .url(ndkUtil.getNewWorkUrl(constants))
                .post(requestBody)
                .build();
        call = mOkHttpClient.newCall(request);
    };

    protected Params JsonToList(JSONObject jsonject){
        // Flattens the object as text: {"a":"1","b":"x:y"} becomes a:1,b:x:y, splits on commas
        // into a:1 and b:x:y, and the limit of 2 keeps x:y whole as b's value.
        String   json   =   jsonject.toString();   //将json串转换为字符串
        String   noClose   = json.replace("}","");
        String   noOpen   = noClose.replace("{","");
        String   noQuotes   = noOpen.replace("\"","");
        // A value holding a comma splits into extra pairs, and an empty object gives one empty
        // pair whose index 1 throws ArrayIndexOutOfBoundsException.
        String[]   pairs   = noQuotes.split(",");
        // num is the pair count and bounds the loop in post, matching the number of keys and
        // values added below.
        Params params = new HttpUtil.Params(pairs.length);
        for(int   i   =   0;   i   <   pairs.length;   i++){
            params.getKeys().add(pairs[i].split(":", 2)[0]);
            params.getValues().add(pairs[i].split(":", 2)[1]);

        }
        return params;
    }


    protected class Params {
        // key
        protected ArrayList<String> keys = new ArrayList<>();
        // Value
        protected ArrayList<String> values = new ArrayList<>();
        // 有多少个键值对
        protected int num ;

        public Params(int num){
            this.num = num;
        }

        public ArrayList<String> getKeys() {
            return keys;
        }

        public ArrayList<String> getValues() {
            return values;
        }

        public int getNum() {
            return num;
        }
    }
}
