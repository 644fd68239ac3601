/*
 * Handles push-service broadcasts by comparing the intent action against JPushInterface constants;
 * actions it does not list are only logged. A newly assigned registration ID goes into the
 * application's shared string map. An arriving notification bumps the badge count and sets "push"
 * to "isOpen". An opened notification clears the badge, parses the extra JSON into a PushEntity
 * and opens the page its message type selects, through intentToAPP or startLogin.
 */
package com.cynetra.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.cynetra.app.entity.PushEntity;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.Utils;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.activity.FragmentControlActivity;
import com.cynetra.app.view.activity.LoginActivity;
import com.cynetra.app.view.activity.MessageListActivity;
import com.cynetra.app.view.activity.MyGiftBagActivity;
import com.cynetra.app.view.activity.TheAnnouncementActivity;

/**
 * 自定义接收器
 */
public class PushReceiver extends BroadcastReceiver {
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Starts null so that the check below also covers a notification that carries no extra
        // JSON.
        PushEntity push = null;
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtil.ld("[PushReceiver] 接收Registration Id : " + regId);
            //接受极光推送用户ID
            if (regId != null) {//极光推送分配的注册ID
                // Kept under "regId" in the shared map; a null ID leaves any earlier value there
                // untouched.
                BaseApplication.instance.getMapString().put("regId", regId);
            }
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtil.ld("[PushReceiver]收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtil.ld("[PushReceiver]收到了通知");
            Utils.setBadgeCount();
            BaseApplication.instance.getMapString().put("push", "isOpen");
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtil.ld("[PushReceiver]用户点击打开了通知");
            Utils.removeBadgeCount();
            String push1 = bundle.getString(JPushInterface.EXTRA_EXTRA);
            //接受推送的消息
            if (push1 != null) {
                // fastjson maps the payload's fields onto PushEntity; a malformed payload makes
                // parseObject throw, and nothing here catches it.
                push = JSON.parseObject(push1, PushEntity.class);
            }
            // A switch on a null String throws NullPointerException, so a missing type has to
            // return before the switch.
            if (push == null || push.getMsgType() == null) {
                return;
            }
            LogUtil.ld("push1=" + push.toString());
            //推送跳转的消息类型
            switch (push.getMsgType()) {
                case "A"://公告
                    Intent intent3 = new Intent(context, TheAnnouncementActivity.class);
                    // The announcement page gets the push name as its title and the link URL under
                    // these two keys.
                    intent3.putExtra("公告标题", push.getName());
                    intent3.putExtra("公告", push.getLinkUrl());
                    intentToAPP(context, intent3);
                    break;
                case "B"://投资首页
                    Intent intent1 = new Intent(context, FragmentControlActivity.class);
                    // "into" "2" is the only difference from the default branch, which opens the
                    // same activity with no extra.
                    intent1.putExtra("into", "2");
                    intentToAPP(context, intent1);
                    break;
                case "C":
                    // "C" and "D" need a "token" in the shared map ("null" when logged out).
                    // Without one only the login page opens, not the requested page.
                    if ("null".equals(String.valueOf(BaseApplication.instance.getMapString().get("token")))) {
                        startLogin(context);
                    } else {//我的红包页面
                        Intent intentRedEv= new Intent(context, MyGiftBagActivity.class);
                        intentToAPP(context, intentRedEv);
                    }
                    break;
                case "D":
                    if ("null".equals(String.valueOf(BaseApplication.instance.getMapString().get("token")))) {
                        startLogin(context);
                    } else {//消息列表页面
                        Intent mssage= new Intent(context, MessageListActivity.class);
                        intentToAPP(context, mssage);
                    }
                    break;
                default:
                    // Any unlisted type, such as "E" or an empty string, falls back to
                    // FragmentControlActivity with no extras.
                    Intent intent2 = new Intent(context, FragmentControlActivity.class);
                    intentToAPP(context, intent2);
                    break;
            }

        } else {
            LogUtil.ld("[PushReceiver]Unhandled intent - " + intent.getAction());
        }
    }


    private void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // 从广播接收器启动页面需要新任务栈
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void intentToAPP(Context context, Intent intent) {
        // setFlags replaces any flags already on the intent instead of adding to them; the extras
        // set by the caller stay.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
