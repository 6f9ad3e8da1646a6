/*
 * Static helpers that collect identifiers and device facts for the SDK, each read on demand with
 * nothing cached in this class. Values come from the meta-data reader and session manager obtained
 * from GGCoreFactory, DeviceInfoUtil, Android system services, a sysfs file and the AdjustUtil and
 * AFUtil helpers. Most failures print a stack trace and give an empty string, though getImei gives
 * null and getOaid is always null. getChannelId depends on the session having been initialised
 * first.
 */
package com.gg.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.core.utils.DeviceInfoUtil;
import com.gg.sdk.core.utils.StringUtil;
import com.gg.sdk.third.adjust.AdjustUtil;
import com.gg.sdk.third.appsflyer.AFUtil;
import com.gg.sdk.third.google.GoogleIdLoadUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Locale;

public final class GGDataSupport {

    public static String getGameId(Context context) {
        return GGCoreFactory.getMetaUtil().getGameId(context);
    }

    public static String getAppId(Context context) {
        return GGCoreFactory.getMetaUtil().getAppId(context);
    }

    public static String getPackageName(Context context) {
        return DeviceInfoUtil.getPackageName(context);
    }

    public static String getLanguage(Context context) {
        // Takes only the language part of the configuration locale, so a zh_CN device yields "zh".
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage();
    }

    public static String getOsType() {
        return "android";
    }

    public static String getOsVersion() {
        return DeviceInfoUtil.getDeviceVersion();
    }

    public static String getSdkVersion(Context context) {
        return GGCoreFactory.getMetaUtil().getMetaData(context, GGCoreConstants.SDK_VERSION);
    }

    public static String getChannelId(Context context) {
        // Before session init this gives "", not the "GG" fallback, so callers that run too early
        // see an empty channel.
        if (GGCoreFactory.getSessionManager().hasInit()) {
            String channelId = GGCoreFactory.getSessionManager().getAppConfig().getChannelID();
            if (StringUtil.isTextEmpty(channelId)) {
                channelId="GG";
            }
            return channelId;
        } else {
            return "";
        }
    }

    public static String getMD5Finger(Context context) {
        return SignUtil.getAppSignatureMD5(context,context.getPackageName());
    }

    public static String getDeviceType(Context context) {
        // Masking isolates the size class. Large and xlarge (3 and 4) reach
        // SCREENLAYOUT_SIZE_LARGE, so an xlarge screen is "tablet" and a normal one (2) is
        // "phone".
        boolean isTablet = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        return isTablet ? "tablet" : "phone";
    }

    public static String getDeviceBrand() {
        return DeviceInfoUtil.getBrand();
    }

    public static String getDeviceModel() {
        return DeviceInfoUtil.getModel();
    }

    public static String getAndroidId(Context context) {
        return DeviceInfoUtil.getAndroidId(context);
    }

    public static String getRAM(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);
        // totalMem exists from API 16 on, and older devices get "". Dividing bytes by 1000 gives
        // decimal kilobytes, so 4,000,000,000 bytes returns "4000000".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return String.valueOf(outInfo.totalMem / 1000);
        }
        return "";
    }

    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Below Lollipop the single-id getDeviceId is used. Later versions reach getImei(int)
            // by reflection for slots 0 and 1, and any exception on either path gives null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return tm.getDeviceId();
            }

            Class tmClass = tm.getClass();
            Class[] paramTypes = new Class[1];
            paramTypes[0] = Integer.TYPE;
            Method method = tmClass.getMethod("getImei", paramTypes);
            Object[] args = new Object[1];
            args[0] = Integer.valueOf(0);
            String imei = (String) method.invoke(tm, args);
            args[0] = Integer.valueOf(1);
            // 将第二个手机卡的IMEI取出
            String imei2 = (String) method.invoke(tm, args);

            // With two ids the lexicographically smaller one wins, so "123" and "456" give "123"
            // whichever slot holds which. An empty second slot returns the first as is, even if it
            // is empty too.
            if (TextUtils.isEmpty(imei2)) {
                return imei;
            } else if (!TextUtils.isEmpty(imei)) {
                return imei.compareTo(imei2) <= 0 ? imei : imei2;
            } else {
                return imei2;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMacAddr() {
        try {
            StringBuffer fileData = new StringBuffer(1000);
            BufferedReader reader = new BufferedReader(
                    new FileReader("/sys/class/net/wlan0/address"));
            char[] buf = new char[1024];
            int readLength = 0;
            while ((readLength = reader.read(buf)) != -1) {
                fileData.append(String.valueOf(buf, 0, readLength));
            }
            reader.close();
            // 17 is the length of six two-digit hex groups joined by five colons, so the trailing
            // newline is dropped; a missing file gives "".
            return fileData.toString().toUpperCase().substring(0, 17);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getSimSerialNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception from the service, such as a denied permission, is caught and gives "".
            return tm.getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public interface OnGoogleAdIdCallback {
        void onGoogleAdIdCallback(String adid);
    }

    public static void getGoogleAId(Context context, OnGoogleAdIdCallback cb) {
        // Wraps cb in GoogleIdLoadUtil's callback type and forwards the id unchanged, so the
        // result arrives through cb rather than as a return value.
        GoogleIdLoadUtil.getGoogleAdId(context, new GoogleIdLoadUtil.OnGoogleAdIdCallback() {
            @Override
            public void onGoogleAdIdCallback(String adid) {
                cb.onGoogleAdIdCallback(adid);
            }
        });
    }

    public static String getADID() {
        // Without AdjustUtil available, or if reading throws, the result is ""; getAFID follows
        // the same pattern with AFUtil.
        if (AdjustUtil.hasAdjust()) {
            try {
                return AdjustUtil.getInstance().getAdid();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getOaid() {
       //oaid没有
        return null;
    }

    public static String getAFID(Context context) {
        if (AFUtil.hasAF()) {
            try {
                return AFUtil.getInstance().getAFID(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
