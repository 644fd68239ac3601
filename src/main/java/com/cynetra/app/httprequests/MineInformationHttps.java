package com.cynetra.app.httprequests;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cynetra.app.entity.AssetEntity;
import com.cynetra.app.entity.MessageListEntity;
import com.cynetra.app.entity.MyLevelEntity;
import com.cynetra.app.entity.MyPointsEntity;
import com.cynetra.app.entity.VersionEntity;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.params.AssetStatisticsParams;
import com.cynetra.app.params.MessageListParams;
import com.cynetra.app.params.MyLevelParams;
import com.cynetra.app.params.MyPointsParams;
import com.cynetra.app.params.SignInParams;
import com.cynetra.app.params.VersionParams;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.activity.PersonalSettingsActivity;
import com.cynetra.app.view.customerview.NumberProgressDialog;

import java.io.File;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * "我的" page requests (version, balance, level, points, sign-in, messages) and the APK download.
 */
public class MineInformationHttps {

    private static String getNetError(Throwable ex) {
        if (ex.getMessage() == null) {
            return ex.toString();
        } else if (ex.getMessage().contains("No address associated with hostname")) {
            return "网络异常";
        } else if (ex.getMessage().contains("unexpected end of stream on Connection")) {
            return "网络未连接";
        } else if (ex.getMessage().contains("after 15000ms")) {
            return "网络连接超时";
        }
        return ex.getMessage();
    }

    /**
     * The shared reply handling: a code "0" reply goes to ok, another code's message to refused, a
     * failed request to failed; the caller's MyCallback, if any, hears mFinish at the end.
     */
    private abstract static class Reply implements Callback.CommonCallback<JSONObject> {
        private final MyCallback myCallback;

        Reply(MyCallback myCallback) {
            this.myCallback = myCallback;
        }

        abstract void ok(String result);

        void refused(String message) {
        }

        void failed(Throwable ex) {
            LogUtil.le("MineInformationHttps---" + ex.getMessage());
        }

        @Override
        public void onSuccess(JSONObject result) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.getString("code").equals("0")) {
                    ok(result.toString());
                } else {
                    refused(jsonObject.getString("message"));
                }
            } catch (Exception e) {
                Log.i("TAG", "MineInformationHttps" + e.toString());
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            failed(ex);
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
            if (myCallback != null) {
                myCallback.mFinish();
            }
        }
    }

    /**
     * Posts the params and hands the reply to the handler: okWhat with the parsed entity,
     * refusedWhat with the server message, failedWhat with the network error text.
     */
    private static void toHandler(RequestParams params, final Class<?> entity, final Handler handler,
                                  final int okWhat, final int refusedWhat, final int failedWhat) {
        x.http().post(params, new Reply(null) {
            @Override
            void ok(String result) {
                handler.sendMessage(handler.obtainMessage(okWhat, JSON.parseObject(result, entity)));
            }

            @Override
            void refused(String message) {
                handler.sendMessage(handler.obtainMessage(refusedWhat, message));
            }

            @Override
            void failed(Throwable ex) {
                handler.sendMessage(handler.obtainMessage(failedWhat, getNetError(ex)));
            }
        });
    }

    /**
     * 版本检查: what 6 with the VersionEntity, 8 with the server message, 4 with a network error.
     */
    public static final void getVersion(String version, final Handler handler) {
        toHandler(new VersionParams(version), VersionEntity.class, handler, 6, 8, 4);
    }

    /**
     * 下载安装包: downloads downloadUrl to the app's media folder with a progress dialog, then opens
     * the installer.
     */
    public static final void installAppPath(final Activity activity, String downloadUrl) {
        final NumberProgressDialog dialog = new NumberProgressDialog(activity);
        dialog.setTittle("版本更新");
        dialog.setText("正在下载");
        dialog.setNumberProgressBar(0, 100);
        dialog.show();
        RequestParams params = new RequestParams(downloadUrl);
        params.setSaveFilePath(PersonalSettingsActivity.getOutputMediaFile(PersonalSettingsActivity.MEDIA_TYPE_APK).getPath());
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (total > 0) {
                    dialog.setProgressIng((int) (current * 100 / total));
                }
            }

            @Override
            public void onSuccess(File file) {
                dialog.setProgressIng(100);
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialog.dismiss();
                Toast.makeText(activity, "下载失败: " + getNetError(ex), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dialog.dismiss();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 可用余额: mSuccess gets clientAccount.availableSum (a String) of a code "0" reply, which is also
     * stored as BaseApplication's AssetEntity.
     */
    public static final void getMyGold(final MyCallback myCallback) {
        x.http().post(new AssetStatisticsParams(), new Reply(myCallback) {
            @Override
            void ok(String result) {
                AssetEntity assetEntity = JSON.parseObject(result, AssetEntity.class);
                BaseApplication.instance.setAssetEntity(assetEntity);
                myCallback.mSuccess(assetEntity.getData().getClientAccount().getAvailableSum());
            }
        });
    }

    /**
     * Refreshes BaseApplication's AssetEntity from a code "0" reply; nothing is reported back.
     */
    public static final void getMyGolds() {
        x.http().post(new AssetStatisticsParams(), new Reply(null) {
            @Override
            void ok(String result) {
                BaseApplication.instance.setAssetEntity(JSON.parseObject(result, AssetEntity.class));
            }
        });
    }

    /**
     * 会员等级: mSuccess gets the MyLevelEntity of a code "0" reply.
     */
    public static final void getMyLevel(final MyCallback myCallback) {
        x.http().post(new MyLevelParams(), new Reply(myCallback) {
            @Override
            void ok(String result) {
                myCallback.mSuccess(JSON.parseObject(result, MyLevelEntity.class));
            }
        });
    }

    /**
     * 我的积分: mSuccess gets the MyPointsEntity of a code "0" reply, or the server message (e.g.
     * 需要登录) as a String.
     */
    public static final void getMyPoints(final MyCallback myCallback) {
        x.http().post(new MyPointsParams(), new Reply(myCallback) {
            @Override
            void ok(String result) {
                myCallback.mSuccess(JSON.parseObject(result, MyPointsEntity.class));
            }

            @Override
            void refused(String message) {
                myCallback.mSuccess(message);
            }
        });
    }

    /**
     * 签到: mSuccess gets the server message as a String whatever the code, or the network error text.
     */
    public static final void getSignIn(final MyCallback myCallback) {
        x.http().post(new SignInParams(), new Reply(myCallback) {
            @Override
            void ok(String result) {
                myCallback.mSuccess(JSON.parseObject(result).getString("message"));
            }

            @Override
            void refused(String message) {
                myCallback.mSuccess(message);
            }

            @Override
            void failed(Throwable ex) {
                myCallback.mSuccess(getNetError(ex));
            }
        });
    }

    /**
     * 消息列表: what 6 with the MessageListEntity, what 1 with the server message or a network error.
     */
    public static final void getMessageList(final Handler handler) {
        toHandler(new MessageListParams(), MessageListEntity.class, handler, 6, 1, 1);
    }
}
