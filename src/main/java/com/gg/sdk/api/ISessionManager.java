/*
 * Shared SDK session state: the context and game config given to init, plus the user, app config,
 * server config, supported login and pay platforms, current game role and an init flag.
 * LoginApiImp and PayApi read hasInit, getAppConfig, getUserInfo and getGameRoleInfo before they
 * act.
 */
package com.gg.sdk.api;

import android.content.Context;

import com.gg.sdk.GGGameConfig;
import com.gg.sdk.GGLoginType;
import com.gg.sdk.GGPayType;
import com.gg.sdk.bean.GGAppConfig;
import com.gg.sdk.bean.GGGameRoleInfo;
import com.gg.sdk.bean.ServerConfig;
import com.gg.sdk.bean.UserInfo;

import java.util.List;

public interface ISessionManager {
    void init(Context context, GGGameConfig gameConfig);

    Context getContext();

    UserInfo getUserInfo();

    GGGameConfig getGameConfig();

    GGAppConfig getAppConfig();

    ServerConfig getServerConfig();

    List<GGLoginType> getSupportPlatform();

    List<GGPayType> getSupportPayPlatform();

    String getDotlogUid();

    /**
     * Every login, bind and pay entry point checks this first and fails with the uninitialised
     * code when it is false.
     */
    boolean hasInit();

    GGGameRoleInfo getGameRoleInfo();

    void setUserInfo(UserInfo userInfo);

    void setDotlogUid(String uid);

    void setSupportPlatform(List<GGLoginType> platforms);

    void setSupportPayPlatform(List<GGPayType> payPlatforms);

    void setInit(boolean init);

    /**
     * PayApi refuses to pay or confirm orders until a role with a non-empty role id is stored
     * here.
     */
    void setGameRoleInfo(GGGameRoleInfo roleInfo);

    void setAppConfig(GGAppConfig appConfig);

    void setServerConfig(ServerConfig serverConfig);
}
