/*
 * Holds the SDK's session state in plain fields. These are the game config and application context
 * from init; the server config, app config and supported login and pay types set during start-up;
 * the current user and game role; and a dotlog uid. Getters return the stored objects themselves,
 * and nothing here is synchronized. Only setGameRoleInfo does more than store: it also posts the
 * role to the server.
 */
package com.gg.sdk;

import android.content.Context;

import com.gg.sdk.api.ISessionManager;
import com.gg.sdk.bean.GGAppConfig;
import com.gg.sdk.bean.GGGameRoleInfo;
import com.gg.sdk.bean.ServerConfig;
import com.gg.sdk.bean.UserInfo;
import com.gg.sdk.callback.IRequestCallback;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.utils.ILogger;

import java.util.List;

class GGSessionManager implements ISessionManager {

    private ILogger logger;

    public GGSessionManager(ILogger logger) {
        this.logger = logger;
    }

    private GGGameConfig gameConfig;
    private Context context;
    private UserInfo userInfo;
    private GGGameRoleInfo ggGameRoleInfo;
    /**
     * Stays false until GGInitApi finishes start-up; GGLogout checks it before logging out.
     */
    private boolean hasInit = false;
    /**
     * Null until start-up finishes. Afterwards it holds guest plus any usable Google and Facebook
     * types.
     */
    private List<GGLoginType> supportPlatform;
    private ServerConfig serverConfig;
    private GGAppConfig appConfig;
    private List<GGPayType> supportPayPlatform;
    private String dotlogUid;

    @Override
    public void init(Context context, GGGameConfig gameConfig) {
        // Only the application context is kept, so the session holds no reference to the activity
        // passed in.
        this.context = context.getApplicationContext();
        this.gameConfig = gameConfig;
        // A null game config is stored as null and leaves the logger's debug setting unchanged.
        if (gameConfig != null) {
            GGCoreFactory.getLogger().setDebug(gameConfig.isDebug());
        }
    }

    @Override
    public boolean hasInit() {
        return hasInit;
    }

    @Override
    public void setInit(boolean hasInit) {
        this.hasInit = hasInit;
    }

    @Override
    public List<GGLoginType> getSupportPlatform() {
        return supportPlatform;
    }

    @Override
    public void setSupportPlatform(List<GGLoginType> supportPlatform) {
        this.supportPlatform = supportPlatform;
    }

    @Override
    public ServerConfig getServerConfig() {
        return serverConfig;
    }

    @Override
    public void setServerConfig(ServerConfig serverConfig) {
        this.serverConfig = serverConfig;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public GGGameConfig getGameConfig() {
        return gameConfig;
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void setGameRoleInfo(GGGameRoleInfo ggGameRoleInfo) {
        // The role is stored before the request is sent and stays stored if the request fails; the
        // outcome is only logged.
        this.ggGameRoleInfo = ggGameRoleInfo;
        RequestFactory.getRequestProxy().getPostRoleInfoRequest().postRoleInfo(ggGameRoleInfo, new IRequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                logger.logD("设置游戏角色成功");
            }

            @Override
            public void onFailed(int code, String msg, String desc) {
                logger.logD("设置游戏角色失败：" + msg);
            }
        });
    }

    @Override
    public GGGameRoleInfo getGameRoleInfo() {
        return ggGameRoleInfo;
    }

    @Override
    public GGAppConfig getAppConfig() {
        return appConfig;
    }

    @Override
    public void setAppConfig(GGAppConfig ggAppConfig) {
        this.appConfig = ggAppConfig;
    }

    @Override
    public List<GGPayType> getSupportPayPlatform() {
        return supportPayPlatform;
    }

    @Override
    public void setSupportPayPlatform(List<GGPayType> supportPayPlatform) {
        this.supportPayPlatform = supportPayPlatform;
    }

    @Override
    public void setDotlogUid(String dotlogUid) {
        this.dotlogUid = dotlogUid;
    }

    @Override
    public String getDotlogUid() {
        return dotlogUid;
    }
}
