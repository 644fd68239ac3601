/*
 * Checks two helpers of the network layer: the pairs of a JSON object become form-field keys and
 * values, and the native library builds request addresses and adds integers.
 */
package com.cynetra.app.utils;

import static org.junit.Assert.assertEquals;

import com.squareup.okhttp.Call;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    /**
     * Smallest concrete HttpUtil. requestData posts the stored JSON and resultData ignores the
     * reply, so the test can reach JsonToList without doing any network work.
     */
    static class Probe extends HttpUtil {
        Probe(String url, JSONObject json) { super(url, json); }
        @Override protected void requestData(String url) { post(url, jsonObject); }
        @Override protected void resultData(Call call) { }
    }

    @Test
    public void jsonPairsBecomeFormFieldsSplitAtTheFirstColon() throws Exception {
        JSONObject json = new JSONObject().put("token", "abc").put("time", "12:30");
        HttpUtil.Params params = new Probe("/login", json).JsonToList(json);
        assertEquals(2, params.getNum());
        // Each value is found through its key's index in the parallel key list, because a
        // JSONObject keeps no fixed key order. "12:30" comes back whole, which shows that only the
        // first colon splits key from value.
        assertEquals("abc", params.getValues().get(params.getKeys().indexOf("token")));
        assertEquals("12:30", params.getValues().get(params.getKeys().indexOf("time")));
    }

    @Test
    public void nativeLibraryJoinsThePathToTheAppHost() {
        assertEquals("https://www.finance-app.example/app/native//login",
                new NdkUtil().getNewWorkUrl("/login"));
        assertEquals(5, NdkUtil.add(2, 3));
    }
}
