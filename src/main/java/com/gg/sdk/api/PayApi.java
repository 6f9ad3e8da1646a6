/*
 * Gates purchases and order redelivery on session state, then delegates to the Google pay handler
 * from PayProxy. pay checks, in order, that the SDK is initialised, a user is logged in, guest pay
 * is allowed, IAP is enabled and a role is set. The first failure goes through payFailed to the
 * registered pay callback. confirmOrder repeats these checks except the guest and IAP ones and
 * also logs each failure. queryProducts checks only initialisation and uses its own callback.
 */
package com.gg.sdk.api;

import android.app.Activity;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.GGLoginType;
import com.gg.sdk.GGPayType;
import com.gg.sdk.bean.GGAppConfig;
import com.gg.sdk.bean.GGGameRoleInfo;
import com.gg.sdk.bean.GGPayment;
import com.gg.sdk.bean.UserInfo;
import com.gg.sdk.callback.IGGPayCallback;
import com.gg.sdk.callback.IGGQueryProductsCallback;
import com.gg.sdk.core.utils.StringUtil;
import com.gg.sdk.pay.PayProxy;
import com.gg.sdk.utils.ILogger;

import java.util.List;

public class PayApi implements IPayApi {

    /**
     * 支付
     */
    @Override
    public void pay(Activity activity, GGPayment payment) {
        // 检查是否初始化
        if (!GGCoreFactory.getSessionManager().hasInit()) {
            payFailed(4, "sdk未初始化，请先初始化sdk");
            return;
        }

        UserInfo userInfo = GGCoreFactory.getSessionManager().getUserInfo();
        // The app config is read before the login check but only used after it.
        GGAppConfig appConfig = GGCoreFactory.getSessionManager().getAppConfig();

        // 检查当前用户是否已登录
        if (userInfo == null) {
            payFailed(1000, "未登录账号或登录已失效，请重新登录");
            return;
        }

        // 检查游客是否可发起支付
        if (userInfo.getLoginType() == GGLoginType.TYPE_GUEST && !appConfig.isSupportGuestPay()) {
            payFailed(3007, "游客支付被禁止");
            return;
        }

        // 检查是否开启支付功能
        if (!appConfig.isUseGoogleIAP()) {
            payFailed(3008, "开发者平台未开启支付功能");
            return;
        }

        // 游戏角色未设置
        GGGameRoleInfo gameRoleInfo = GGCoreFactory.getSessionManager().getGameRoleInfo();
        // A role whose id is null or empty counts as unset, so setGameRole with a role id must
        // come before paying.
        if (gameRoleInfo == null || StringUtil.isTextEmpty(gameRoleInfo.getGameRoleId())) {
            payFailed(9, "无法发起支付，未设置游戏角色信息");
            return;
        }

        startPay(activity, payment);
    }

    /**
     * Reports to the callback in the callback manager; with none registered, the failure is
     * silently dropped.
     */
    private void payFailed(int code, String msg) {
        IGGPayCallback payCallback = GGCoreFactory.getCallbackManager().getPayCallback();
        if (payCallback != null) {
            payCallback.onPayFailed(code, msg);
        }
    }

    /**
     * 开始支付
     */
    private void startPay(Activity activity, GGPayment payment) {
        IGGPayCallback payCallback = GGCoreFactory.getCallbackManager().getPayCallback();
        // The pay type is always Google; the handler is given the pay callback, and pay is called
        // with null as its second argument.
        PayProxy.pay(activity, GGPayType.GOOGLE, payCallback).pay(payment, null);
    }

    /**
     * 补单，用于补发漏单的商品
     */
    @Override
    public void confirmOrder(Activity activity) {
        // Unlike pay, this checks neither guest permission nor whether IAP is enabled.
        ILogger logger = GGCoreFactory.getLogger();

        if (!GGCoreFactory.getSessionManager().hasInit()) {
            logger.logE("补单失败，sdk未初始化，请先初始化sdk");
            payFailed(4, "sdk未初始化，请先初始化sdk");
            return;
        }

        UserInfo userInfo = GGCoreFactory.getSessionManager().getUserInfo();

        // check is login
        if (userInfo == null) {
            logger.logE("补单失败，未登录账号或登录已失效");
            payFailed(1000, "未登录账号或登录已失效，请重新登录");
            return;
        }

        // 游戏角色未设置
        GGGameRoleInfo gameRoleInfo = GGCoreFactory.getSessionManager().getGameRoleInfo();
        if (gameRoleInfo == null || StringUtil.isTextEmpty(gameRoleInfo.getGameRoleId())) {
            logger.logE("补单失败，未设置游戏角色信息");
            payFailed(9, "补单失败，未设置游戏角色信息");
            return;
        }

        IGGPayCallback payCallback = GGCoreFactory.getCallbackManager().getPayCallback();
        // It builds the same Google handler with the pay callback and asks it to confirm pending
        // orders.
        PayProxy.pay(activity, GGPayType.GOOGLE, payCallback).confirmOrder();
    }

    @Override
    public void queryProducts(Activity activity, List<String> productIds, IGGQueryProductsCallback callback) {
        if (!GGCoreFactory.getSessionManager().hasInit()) {
            if (callback != null) {
                callback.onQueryProductsFailed(4,
                        "sdk未初始化，请先初始化sdk");
            }
            return;
        }

        // No pay callback is given to the handler, so results reach only the callback argument.
        // productIds is passed on unchecked, and a null callback makes the init failure silent.
        PayProxy.pay(activity, GGPayType.GOOGLE, null).queryProducts(productIds, callback);
    }
}
