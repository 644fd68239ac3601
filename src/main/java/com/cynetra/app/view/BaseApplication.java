/*
 * Starts the xUtils, Umeng analytics and JPush libraries when the process starts, and keeps one
 * process-wide object that every screen reaches through the static instance field. The stored
 * login token and gesture-lock choice are copied from the "userinfo" preferences into mapString
 * once, in onCreate. Any later writer, such as AccountManageActivity's logout, has to update both
 * the preferences and this map to keep them in step. The other fields are plain in-memory values
 * that live only as long as the process.
 */
package com.cynetra.app.view;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.cynetra.app.entity.AssetEntity;
import com.cynetra.app.entity.UserInfoEntity;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import org.xutils.x;

import java.util.HashMap;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: starts xUtils, Umeng analytics and push, and holds the state shared by all
 * screens (token and session maps, login type, cached user and asset entities).
 */
public class BaseApplication extends Application {
    /**
     * Assigned in onCreate; it stays null until the Application object has been created.
     */
    public static BaseApplication instance;

    /**
     * Named session strings. After onCreate it holds "token" and "gesturelockchoice".
     */
    private HashMap<String, String> mapString = new HashMap<>();
    private HashMap<String, Object> mapEntity = new HashMap<>();
    /**
     * Login type. AccountManageActivity's logout sets it to 19.
     */
    private int type;
    private boolean gestureLockDue;
    private long userCode;
    /**
     * SignCalendarActivity sets this from its "isRashToMall" extra, and sets it to 1 after a
     * successful sign-in.
     */
    private int isRashToMall;
    private Bitmap bitmap;
    private String userFeel;
    private UserInfoEntity userInfoEntity;
    private AssetEntity assetEntity;
    private String TD_CHANNEL_ID;
    private String UMENG_CHANNEL_ID;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        JPushInterface.init(this);
        // Both channel names are read once here. Their getters return these stored values.
        UMENG_CHANNEL_ID = AnalyticsConfig.getChannel(this);
        // Null when the manifest has no meta-data block or no entry with this key.
        TD_CHANNEL_ID = getMetaData("TD_CHANNEL_ID");
        // The login token and the gesture lock choice are kept in "userinfo"; "null" means none.
        SharedPreferences sharedPreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
        mapString.put("token", sharedPreferences.getString("token", "null"));
        mapString.put("gesturelockchoice", sharedPreferences.getString("gesturelockchoice", "null"));
    }

    /**
     * Reads a string entry from the application's manifest meta-data. It returns null when there
     * is no meta-data block, when the key is missing, or when the package lookup fails.
     */
    private String getMetaData(String key) {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns the live map rather than a copy, so a caller's put changes what every screen sees
     * afterwards.
     */
    public HashMap<String, String> getMapString() {
        return mapString;
    }

    public HashMap<String, Object> getMapEntity() {
        return mapEntity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isGestureLockDue() {
        return gestureLockDue;
    }

    public void setGestureLockDue(boolean gestureLockDue) {
        this.gestureLockDue = gestureLockDue;
    }

    public long getUserCode() {
        return userCode;
    }

    public void setUserCode(long userCode) {
        this.userCode = userCode;
    }

    public int getIsRashToMall() {
        return isRashToMall;
    }

    public void setIsRashToMall(int isRashToMall) {
        this.isRashToMall = isRashToMall;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getUserFeel() {
        return userFeel;
    }

    public void setUserFeel(String userFeel) {
        this.userFeel = userFeel;
    }

    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }

    public AssetEntity getAssetEntity() {
        return assetEntity;
    }

    public void setAssetEntity(AssetEntity assetEntity) {
        this.assetEntity = assetEntity;
    }

    public String getTD_CHANNEL_ID() {
        return TD_CHANNEL_ID;
    }

    public String getUMENG_CHANNEL_ID() {
        return UMENG_CHANNEL_ID;
    }
}
