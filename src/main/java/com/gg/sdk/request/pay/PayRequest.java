/*
 * Creates a pay order on the server. pay checks the server config and then the stored game role.
 * It builds the order body from the payment, the pay type, the role and the real amount and
 * currency, adds the user's access token as a header, and hands the request to the request
 * handler. Everything before the send runs on the calling thread, since this class has no
 * scheduler. Checks that fail report to the callback directly: -1 for a missing config or a build
 * error, and 400 for missing role data.
 */
package com.gg.sdk.request.pay;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.GGPayType;
import com.gg.sdk.bean.GGGameRoleInfo;
import com.gg.sdk.bean.GGPayment;
import com.gg.sdk.bean.Order;
import com.gg.sdk.callback.IRequestCallback;
import com.gg.sdk.core.network.RequestData;
import com.gg.sdk.core.utils.StringUtil;
import com.gg.sdk.request.IRequestHandler;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.utils.ILogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayRequest implements IPayRequest {

    private static final String TAG = PayRequest.class.getSimpleName();

    private IRequestHandler requestHandler;

    private ILogger logger;

    public PayRequest(ILogger logger) {
        this.logger = logger;
        // Taken from RequestFactory in the same way as in LoginRequest.
        requestHandler = RequestFactory.getRequestHandler();
    }

    private void onFailed(IRequestCallback requestCallback, int code, String errorMsg) {
        if (requestCallback != null) {
            requestCallback.onFailed(code, errorMsg, "");
        }
    }

    @Override
    public void pay(GGPayment payment, GGPayType payType, double realAmount, String realCurrency, IRequestCallback<Order> requestCallback) {
        if (GGCoreFactory.getSessionManager().getServerConfig() != null && !StringUtil.isTextEmpty(GGCoreFactory.getSessionManager().getServerConfig().getPayUrl())) {
            GGGameRoleInfo gameRoleInfo = GGCoreFactory.getSessionManager().getGameRoleInfo();
            // Role id, name and area must all be non-empty, or the order is refused with 400;
            // level, vip level and sex are not checked.
            if (gameRoleInfo != null && !StringUtil.isTextEmpty(gameRoleInfo.getGameRoleId())
                    && !StringUtil.isTextEmpty(gameRoleInfo.getGameRoleName())
                    && !StringUtil.isTextEmpty(gameRoleInfo.getGameRoleArea())) {

                String requestUrl = GGCoreFactory.getSessionManager().getServerConfig().getPayUrl() + "/order/create";

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("game_id", GGCoreFactory.getSessionManager().getAppConfig().getGameId());
                    jsonObject.put("app_id", GGCoreFactory.getSessionManager().getAppConfig().getAppId());
                    jsonObject.put("product_id", payment.getProductId());
                    jsonObject.put("product_name", payment.getName());
                    // channel_tag is the pay type's platform value.
                    jsonObject.put("channel_tag", payType.getPlatform());
                    jsonObject.put("amount", payment.getAmount());
                    jsonObject.put("currency", payment.getCurrency());

                    // user_data is serialized to a string before it is put in the body, so the
                    // server gets nested JSON text; for example, {"dotLogUdid":"u1","data":"x"}
                    // arrives as one string field.
                    JSONObject userData = new JSONObject();
                    userData.put("dotLogUdid", GGCoreFactory.getSessionManager().getDotlogUid());
                    userData.put("data", payment.getExt());

                    jsonObject.put("user_data", userData.toString());

                    jsonObject.put("game_role_id", gameRoleInfo.getGameRoleId());
                    jsonObject.put("game_role_level", gameRoleInfo.getGameRoleLevel());
                    jsonObject.put("game_role_vlevel", gameRoleInfo.getGameRoleVLevel());
                    jsonObject.put("game_role_sex", gameRoleInfo.getGameRoleSex());
                    jsonObject.put("game_role_area", gameRoleInfo.getGameRoleArea());
                    // sdkparams is always sent as an empty string when an order is created.
                    jsonObject.put("sdkparams", "");
                    // realAmount and realCurrency are sent next to the payment's own amount and
                    // currency, and the two pairs are not compared here.
                    jsonObject.put("real_amount", realAmount);
                    jsonObject.put("real_currency", realCurrency);
                    RequestData requestData = new RequestData(requestUrl, jsonObject.toString());

                    Map<String, String> header = new HashMap<>();
                    header.put("token", GGCoreFactory.getSessionManager().getUserInfo().getAccessToken());
                    requestData.setHeader(header);

                    // From here the request handler delivers the Order or the failure to the
                    // callback.
                    requestHandler.sendRequest(requestData, requestCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailed(requestCallback, -1, "parse request failed");
                }
            } else {
                logger.logE("缺少游戏角色信息");
                // 400 keeps missing role data apart from the -1 config and build failures.
                onFailed(requestCallback, 400, "缺少游戏角色信息");
            }
        } else {
            logger.logE("ggSDK-读取配置文件失败，请检查配置是否正确");
            onFailed(requestCallback, -1, "ggSDK-读取配置文件失败，请检查配置是否正确");
        }
    }
}
