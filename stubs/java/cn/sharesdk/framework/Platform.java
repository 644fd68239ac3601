package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform: a named share target; share() sends nothing and reports the
 * share as cancelled to the listener, on the main thread.
 */
public class Platform {
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final String label;
    private boolean ssoDisabled;
    private PlatformActionListener listener;

    Platform(String name, String label) {
        this.name = name;
        this.label = label;
    }

    public String getName() {
        return name;
    }

    /** The name shown to the user. */
    public String getLabel() {
        return label;
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onCancel(Platform.this, ACTION_SHARE);
            }
        });
    }

    /** The content of one share, as key/value pairs. */
    public static class ShareParams {
        private final HashMap<String, Object> params;

        public ShareParams(HashMap<String, Object> params) {
            this.params = new HashMap<>(params);
        }

        public Object get(String key) {
            return params.get(key);
        }

        public void set(String key, Object value) {
            params.put(key, value);
        }
    }
}
