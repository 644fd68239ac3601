package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK's entry class: sets up the list of share platforms; no share service is
 * reached from here.
 */
public class ShareSDK {
    private static Platform[] platforms;

    public static void initSDK(Context context) {
        if (platforms == null) {
            platforms = new Platform[]{new Platform("Wechat", "微信"), new Platform("WechatMoments", "朋友圈"),
                    new Platform("QQ", "QQ"), new Platform("QZone", "QQ空间"), new Platform("SinaWeibo", "新浪微博")};
        }
    }

    /** The platforms set up by initSDK (null before it). */
    public static Platform[] getPlatformList() {
        return platforms;
    }
}
