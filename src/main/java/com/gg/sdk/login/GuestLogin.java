/*
 * Logs in as a guest with a device id looked up in order from shared preferences, then, when
 * keep-guest is enabled, from a file on external storage, and otherwise newly generated. The id in
 * use is written back so later logins reuse it. Each instance resolves the id once and keeps it in
 * guestId.
 */
package com.gg.sdk.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.GGLoginType;
import com.gg.sdk.callback.IGGLoginCallback;
import com.gg.sdk.core.utils.DeviceInfoUtil;
import com.gg.sdk.core.utils.FileUtil;
import com.gg.sdk.core.utils.RSAUtil;
import com.gg.sdk.core.utils.SPProxy;
import com.gg.sdk.core.utils.StringUtil;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.request.login.ILoginRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

class GuestLogin extends ALogin {

    private String guestId;

    /***用来缓存游戏游客id*/
    private static final String GG_DEVICE_UUID = "game_abroad_device_uuid";
    private SPProxy spProxy;
    /**
     * The file sits under external storage in "com.game.abroad", named by the md5 of the
     * preference key.
     */
    private String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "com.game.abroad" + File.separator + RSAUtil.md5(GG_DEVICE_UUID);

    protected GuestLogin(Activity activity, IGGLoginCallback callback) {
        super(activity, callback);
    }

    /**
     * Combines the Android id (or a random UUID when it is empty), the device model and the
     * cpuinfo hash, then md5-hashes the result and lowercases it. The id is only stable for a
     * device when the Android id is available.
     */
    private String generateGuestId(Activity context) {
        String androidId = DeviceInfoUtil.getAndroidId(context);
        if (StringUtil.isTextEmpty(androidId)) {
            androidId = UUID.randomUUID().toString();
        }
        androidId += DeviceInfoUtil.getModel();
        return RSAUtil.md5(androidId + getCpuInfoHash()).toLowerCase();
    }

    /**
     * Lines are joined without newlines. On an IOException, the hash covers whatever was read
     * before the failure, which may be nothing.
     */
    public String getCpuInfoHash() {
        String line = null;
        StringBuilder appender = new StringBuilder();
        try {
            FileReader fileReader = new FileReader("/proc/cpuinfo");
            BufferedReader bufReader = new BufferedReader(fileReader);
            while ((line = bufReader.readLine()) != null) {
                appender.append(line);
            }
            bufReader.close();
        } catch (IOException e) {
        }
        return RSAUtil.md5(appender.toString());
    }

    /*** 生成游戏的游客id */
    private String getGuestId() {
        if (null == spProxy) spProxy = new SPProxy(activity());
        String guestId = spProxy.getString(GG_DEVICE_UUID, null);
        boolean keepGuest = GGCoreFactory.getSessionManager().getGameConfig().isKeepGuest();
        // The file is consulted only when keep-guest is on and preferences have no id.
        if (null == guestId && keepGuest) {
            guestId = FileUtil.readFile(activity(), path);
        }
        // For example, with no stored id and keep-guest off, a random UUID is saved to preferences
        // only. With keep-guest on, a device-derived id is saved to both preferences and the file.
        if (null == guestId) {
            if (keepGuest) {
                guestId = generateGuestId(activity());
            }
            if (null == guestId) {
                guestId = UUID.randomUUID().toString();
            }
            spProxy.put(GG_DEVICE_UUID, guestId);
            if (keepGuest) {
                FileUtil.saveFile(activity(), path, guestId);
            }
        } else {
            // An id that was found is written to both places, including the file when keep-guest
            // is off.
            spProxy.put(GG_DEVICE_UUID, guestId);
            FileUtil.saveFile(activity(), path, guestId);
        }
        return guestId;
    }

    @Override
    public void login(Bundle params) {
        ILoginRequest request = RequestFactory.getRequestProxy().getLoginRequest();
        // Only the first login on this instance resolves the id; later calls reuse the field.
        if (StringUtil.isTextEmpty(guestId)) {
            guestId = getGuestId();
        }
        request.loginGuest(guestId, this);
    }

    @Override
    protected GGLoginType getLoginType() {
        return GGLoginType.TYPE_GUEST;
    }
}
