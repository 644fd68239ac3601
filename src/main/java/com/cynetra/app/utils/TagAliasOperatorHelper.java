/*
 * Sends alias changes for this device to JPush. A single shared instance takes a sequence number
 * and a TagAliasBean. Only alias actions with ACTION_SET or ACTION_DELETE lead to a JPushInterface
 * call.
 */
package com.cynetra.app.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or deletes the push alias of this device through JPushInterface; each call carries its
 * own sequence number.
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    /**
     * Starts at 1, and nothing in this class changes it, so callers read and advance it
     * themselves.
     */
    public static int sequence = 1;

    private static TagAliasOperatorHelper mInstance;

    private TagAliasOperatorHelper() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    /**
     * The sequence parameter, not the static field, is what JPushInterface receives.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // Beans with isAliasAction false, or with any other action value, do nothing.
        if (tagAliasBean.isAliasAction) {
            switch (tagAliasBean.action) {
                case ACTION_SET:
                    JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteAlias(context, sequence);
                    break;
                default:
                    break;
            }
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
