package com.cynetra.app.httprequests;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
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
     * 版本检查: what 6 with the VersionEntity, 8 with the server message, 4 with a network error.
     */
    public static final void getVersion(String version, final Handler handler) {
        VersionParams params = new VersionParams(version);
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getString("code").equals("0")) {
                        message.obj = JSON.parseObject(result.toString(), VersionEntity.class);
                        message.what = 6;
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 8;
                    }
                    handler.sendMessage(message);
                } catch (Exception e) {
                    Log.i("TAG", "MineInformationHttps" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = new Message();
                message.obj = getNetError(ex);
                message.what = 4;
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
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
        AssetStatisticsParams params = new AssetStatisticsParams();
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getString("code").equals("0")) {
                        AssetEntity assetEntity = JSON.parseObject(result.toString(), AssetEntity.class);
                        BaseApplication.instance.setAssetEntity(assetEntity);
                        myCallback.mSuccess(assetEntity.getData().getClientAccount().getAvailableSum());
                    }
                } catch (Exception e) {
                    Log.i("TAG", "MineInformationHttps" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("MineInformationHttps---" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                myCallback.mFinish();
            }
        });
    }

    /**
     * Refreshes BaseApplication's AssetEntity from a code "0" reply; nothing is reported back.
     */
    public static final void getMyGolds() {
        AssetStatisticsParams params = new AssetStatisticsParams();
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getString("code").equals("0")) {
                        BaseApplication.instance.setAssetEntity(JSON.parseObject(result.toString(), AssetEntity.class));
                    }
                } catch (Exception e) {
                    Log.i("TAG", "MineInformationHttps" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("MineInformationHttps---" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 会员等级: mSuccess gets the MyLevelEntity of a code "0" reply.
     */
    public static final void getMyLevel(final MyCallback myCallback) {
        MyLevelParams params = new MyLevelParams();
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getString("code").equals("0")) {
                        myCallback.mSuccess(JSON.parseObject(result.toString(), MyLevelEntity.class));
                    }
                } catch (Exception e) {
                    Log.i("TAG", "MineInformationHttps" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("MineInformationHttps---" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                myCallback.mFinish();
            }
        });
    }

    /**
     * 我的积分: mSuccess gets the MyPointsEntity of a code "0" reply, or the server message (e.g.
     * 需要登录) as a String.
     */
    public static final void getMyPoints(final MyCallback myCallback) {
        MyPointsParams params = new MyPointsParams();
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getString("code").equals("0")) {
                        myCallback.mSuccess(JSON.parseObject(result.toString(), MyPointsEntity.class));
                    } else {
                        myCallback.mSuccess(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    Log.i("TAG", "MineInformationHttps" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("MineInformationHttps---" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                myCallback.mFinish();
            }
        });
    }

    /**
     * 签到: mSuccess gets the server message as a String whatever the code, or the network error text.
     */
    public static final void getSignIn(final MyCallback myCallback) {
        SignInParams params = new SignInParams();
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    myCallback.mSuccess(jsonObject.getString("message"));
                } catch (Exception e) {
                    Log.i("TAG", "MineInformationHttps" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                myCallback.mSuccess(getNetError(ex));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                myCallback.mFinish();
            }
        });
    }

    /**
     * 消息列表: what 6 with the MessageListEntity, what 1 with the server message or a network error.
     */
    public static final void getMessageList(final Handler handler) {
        MessageListParams params = new MessageListParams();
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getString("code").equals("0")) {
                        message.obj = JSON.parseObject(result.toString(), MessageListEntity.class);
                        message.what = 6;
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 1;
                    }
                    handler.sendMessage(message);
                } catch (Exception e) {
                    Log.i("TAG", "MineInformationHttps" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = new Message();
                message.obj = getNetError(ex);
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
