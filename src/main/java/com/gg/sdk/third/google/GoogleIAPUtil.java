/*
 * Drives Google Play purchases of one-time consumable products through one shared BillingClient. A
 * purchase runs in this order: pay, the SKU lookup, a server order request in payI, then the Play
 * billing flow. Play answers through onPurchasesUpdated, and each returned purchase goes to
 * finishOrder for server delivery and then to consumption. Calls made before the client is
 * connected wait as BillingConnectingRunnable objects and are posted to the Handler when a single
 * startConnection attempt ends. The callback, ggPayment, orderId and orderJson fields hold the one
 * payment in progress, so a new pay or queryPurchases call replaces them.
 */
package com.gg.sdk.third.google;

import android.app.Activity;
import android.os.Handler;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.GGPayType;
import com.gg.sdk.bean.GGPayment;
import com.gg.sdk.bean.GGProduct;
import com.gg.sdk.bean.Order;
import com.gg.sdk.callback.IGGQueryProductsCallback;
import com.gg.sdk.callback.IRequestCallback;
import com.gg.sdk.core.utils.RSAUtil;
import com.gg.sdk.core.utils.SPProxy;
import com.gg.sdk.core.utils.StringUtil;
import com.gg.sdk.request.RequestFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleIAPUtil implements PurchasesUpdatedListener {

    /**
     * Created lazily by the first of pay, queryPurchases or queryProducts from the application
     * context, with this object as the purchase listener, and reused after that.
     */
    private BillingClient billingClient;
    private static GoogleIAPUtil mInstance = null;

    /**
     * Returns the shared instance, creating it on first use under a class lock.
     */
    public static GoogleIAPUtil getInstance() {
        if (mInstance == null) {
            synchronized (GoogleIAPUtil.class) {
                if (mInstance == null) {
                    mInstance = new GoogleIAPUtil();
                }
            }
        }
        return mInstance;
    }

    private GGPayment ggPayment;
    private OnGoogleIAPCallback callback;
    /**
     * Server order number of the payment in progress; set in payI and written against the Play
     * order number in onPurchasesUpdated.
     */
    private String orderId;
    /**
     * Event payload for the data log. It is built in payI and later extended with the Play order
     * number, so it stays null until payI has succeeded once.
     */
    private JSONObject orderJson;

    /**
     * True while a connection attempt is running, so further callers only enqueue work instead of
     * starting a second connection.
     */
    private boolean isConnectingBillingClient = false;

    /**
     * Work waiting for the connection result, drained in arrival order by whichever setup callback
     * fires.
     */
    private List<BillingConnectingRunnable> operationQueue;
    /**
     * new Handler() binds to the constructing thread's looper, so queued work later runs on that
     * thread.
     */
    private Handler mHandler;
    public GoogleIAPUtil() {
        isConnectingBillingClient = false;
        mHandler = new Handler();
        operationQueue = new ArrayList<>();
    }
    /**
     * When the client is ready, this goes straight to the SKU lookup. Otherwise the lookup is
     * queued and a connection is started. The queued step fails with 3008 on disconnect, or with
     * 3012 plus the response code and debug message when setup did not return OK.
     */
    public void pay(final Activity activity, GGPayment ggPayment, OnGoogleIAPCallback callback) {
        this.ggPayment = ggPayment;
        this.callback = callback;
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(activity.getApplicationContext()).enablePendingPurchases().setListener(this).build();
        }
        if (billingClient.isReady()) {
            queryProductI(activity, ggPayment.getProductId());
        } else {

            operationQueue.add(new BillingConnectingRunnable() {
                @Override
                public void run() {
                    if(billingServiceDisconnected){
                        payFailed(3008, "支付失败，无法连接到谷歌结算库");
                    }else if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        queryProductI(activity, ggPayment.getProductId());
                    } else {
                        String errMsg="google IAP failed";
                        if(billingResult!=null){
                            errMsg+=", code => "+billingResult.getResponseCode()+", msg => "+billingResult.getDebugMessage();
                        }
                        payFailed(3012, errMsg);
                    }
                }
            });
            // Returns at once if an attempt is already running, and the step just queued then
            // waits on that attempt.
            startConnection();
        }
    }

    private void payI(Activity activity, final SkuDetails skuDetails) {
        RequestFactory.getRequestProxy().getPayRequest().pay(ggPayment, GGPayType.GOOGLE, skuDetails.getPriceAmountMicros(),skuDetails.getPriceCurrencyCode(), new IRequestCallback<Order>() {
            @Override
            public void onSuccess(Order order) {
                String openId = GGCoreFactory.getSessionManager().getUserInfo().getOpenId();
                String gameRoleId = GGCoreFactory.getSessionManager().getGameRoleInfo().getGameRoleId();
                SPProxy.getDefaultSP().putString(RSAUtil.md5(skuDetails.getSku() + openId + gameRoleId), order.getOrderId());
                orderId = order.getOrderId();
                BillingFlowParams billingFlowParams = null;
                try {
                    billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).setObfuscatedAccountId(order.getOrderId()).build();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                billingClient.launchBillingFlow(activity, billingFlowParams);

                // The log payload is built after launching the flow; amount is the price in
                // micros, for example 4990000 for 4.99.
                orderJson = new JSONObject();
                try {
                    orderJson.put("order_no", order.getOrderId());
                    orderJson.put("product_id", skuDetails.getSku());
                    orderJson.put("product_name", skuDetails.getTitle());
                    orderJson.put("amount", skuDetails.getPriceAmountMicros());
                    orderJson.put("currency", skuDetails.getPriceCurrencyCode());
                    orderJson.put("partner", "google");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailed(int errCode, String errMsg, String errCodeMsg) {
                // Server errors are folded into a few SDK codes before reaching the callback. For
                // example, 10022 becomes 1000 and an unlisted 500 becomes 5.
                int code;
                switch (errCode) {
                    case -2:
                        code = 1;
                        break;
                    case 400:
                        code = 9;
                        break;
                    case 601:
                    case 10022:
                    case 10038:
                        code = 1000;
                        break;
                    default:
                        code = 5;
                        break;
                }
                payFailed(code, errMsg);
            }
        });
    }

    /**
     * Looks up the single product as an in-app SKU. Only the first returned detail is used, and a
     * null or empty list fails the payment with 3009.
     */
    private void queryProductI(final Activity activity, String productId) {
        final List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    SkuDetails skuDetails = skuDetailsList.get(0);
                    payI(activity, skuDetails);
                } else {
                    String errMsg="google IAP failed";
                    if(billingResult!=null){
                        errMsg+=", code => "+billingResult.getResponseCode()+", msg => "+billingResult.getDebugMessage();
                    }
                    payFailed(3009, errMsg);
                }
            }
        });
    }

    /**
     * Connects the shared client, one attempt at a time, and hands every queued step the outcome.
     * On setup finished, each step gets the result with the disconnected flag cleared. On
     * disconnect, each step gets the flag set and keeps a null result. Steps are removed before
     * posting, so each runs once, on the Handler's thread rather than inside the billing callback.
     */
    private void startConnection() {
        if (isConnectingBillingClient) {
            return;
        }
        isConnectingBillingClient = true;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Cleared before draining, so a later call that finds the client not ready can
                // start a new attempt.
                isConnectingBillingClient = false;
                while (operationQueue.size() > 0) {
                    BillingConnectingRunnable r = operationQueue.get(0);
                    r.billingServiceDisconnected=false;
                    r.billingResult = billingResult;
                    operationQueue.remove(r);
                    mHandler.post(r);
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                isConnectingBillingClient = false;
                while (operationQueue.size() > 0) {
                    BillingConnectingRunnable r = operationQueue.get(0);
                    r.billingServiceDisconnected=true;
                    operationQueue.remove(r);
                    mHandler.post(r);
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            payFailed(3013, "");
            GGCoreFactory.getDataLog().commitSDKEvent("user_pay_canceled", orderJson);
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (callback != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getSku().equals(ggPayment.getProductId())) {
                        // Maps the Play order number to the server order number, which is the last
                        // lookup finishOrder tries.
                        SPProxy.getDefaultSP().putString(purchase.getOrderId(), orderId);
                        try {
                            orderJson.put("google_order_no", purchase.getOrderId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    finishOrder(purchase);
                }
            }
            GGCoreFactory.getDataLog().commitSDKEvent("user_pay_checkout", orderJson);
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An owned consumable blocks buying it again until it is consumed, so owned purchases
            // are delivered and consumed here. Any callback result comes from finishOrder.
            Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            if (purchasesResult != null && purchasesResult.getPurchasesList() != null && purchasesResult.getPurchasesList().size() > 0) {
                for (Purchase purchase : purchasesResult.getPurchasesList()) {
                    finishOrder(purchase);
                }
            }
        } else {
            String errMsg="google IAP failed";
            if(result !=null){
                errMsg+=", code => "+result.getResponseCode()+", msg => "+result.getDebugMessage();
            }
            payFailed(3012, errMsg);
        }
    }

    private void finishOrder(final Purchase p) {
        String orderId = null;
        if (p.getAccountIdentifiers() != null) {
            orderId = p.getAccountIdentifiers().getObfuscatedAccountId();
        }
        if (StringUtil.isTextEmpty(orderId)) {
            String openId = GGCoreFactory.getSessionManager().getUserInfo().getOpenId();
            String gameRoleId = GGCoreFactory.getSessionManager().getGameRoleInfo().getGameRoleId();
            orderId = SPProxy.getDefaultSP().getString(RSAUtil.md5(p.getSku() + openId + gameRoleId));
        }
        if (StringUtil.isTextEmpty(orderId)) {
            orderId = SPProxy.getDefaultSP().getString(p.getOrderId());
        }
        if (StringUtil.isTextEmpty(orderId)) {
            noOrderId(p);
        } else {
            // The md5 key is blanked and the purchase consumed only after the server accepts. A
            // failed delivery therefore leaves the purchase owned, so queryPurchases can pick it
            // up again.
            RequestFactory.getRequestProxy().getFinishOrderRequest().finishOrder(orderId, p.getOriginalJson(), p.getSignature(), 50, new IRequestCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    String openId = GGCoreFactory.getSessionManager().getUserInfo().getOpenId();
                    String gameRoleId = GGCoreFactory.getSessionManager().getGameRoleInfo().getGameRoleId();
                    SPProxy.getDefaultSP().put(RSAUtil.md5(p.getSku() + openId + gameRoleId), "");

                    consumePurchase(p);
                    if (callback != null) {
                        callback.onGoogleIAPSuccess();
                        // Cleared so that when one update carries several purchases, only the
                        // first success is reported.
                        callback = null;
                    }
                }
                @Override
                public void onFailed(int errCode, String errMsg, String errCodeMsg) {
                    payFailed(3011, errMsg);
                }
            });
        }
    }

    /**
     * Delivery path for a purchase with no known server order. It sends the SKU, purchase JSON and
     * signature, then consumes and reports success as finishOrder does; a failure reports 3011
     * with an empty message.
     */
    private void noOrderId(final Purchase purchase) {
        RequestFactory.getRequestProxy().getFinishExRequest().finishEx(purchase.getSku(), purchase.getOriginalJson(), purchase.getSignature(), 50, new IRequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                consumePurchase(purchase);
                if (callback != null) {
                    callback.onGoogleIAPSuccess();
                    callback = null;
                }
            }
            @Override
            public void onFailed(int errCode, String errMsg, String errCodeMsg) {
                payFailed(3011, "");
            }
        });
    }

    /**
     * Consumes the purchase so the same product can be bought again. The outcome is only logged
     * and never reaches the callback.
     */
    private void consumePurchase(final Purchase p) {
        ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder();
        consumeParams.setPurchaseToken(p.getPurchaseToken());
        billingClient.consumeAsync(consumeParams.build(), new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    GGCoreFactory.getLogger().logD("消耗完成");
                } else {
                    GGCoreFactory.getLogger().logE("消耗失败:code=>" + billingResult.getResponseCode() + ",msg=>" + billingResult.getDebugMessage());
                }
            }
        });
    }

    /**
     * Finishes every owned, unconsumed in-app purchase, such as one whose server delivery failed
     * earlier. The queued step acts only on an OK setup result.
     */
    public void queryPurchases(final Activity activity, OnGoogleIAPCallback callback) {
        this.callback = callback;
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(activity.getApplicationContext()).enablePendingPurchases().setListener(this).build();
        }
        if (billingClient.isReady()) {
            startGoogleQueryPurchases();
        } else {
            operationQueue.add(new BillingConnectingRunnable() {
                @Override
                public void run() {
                    if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        startGoogleQueryPurchases();
                    }
                }
            });
            startConnection();
        }
    }

    /**
     * Fetches details for several SKUs and converts them with google2GG. It uses its own callback
     * parameter rather than the payment field, so a payment in progress is not disturbed. Every
     * failure, disconnect included, reports 3009.
     */
    public void queryProducts(final Activity activity, final List<String> skuList, final IGGQueryProductsCallback callback) {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(activity.getApplicationContext()).enablePendingPurchases().setListener(this).build();
        }
        if (billingClient.isReady()) {
            SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
            skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                        if (callback != null) {
                            callback.onQueryProductsSuccess(google2GG(skuDetailsList));
                        }
                    } else {
                        String errMsg="google query products failed";
                        if(billingResult!=null){
                            errMsg+=", code => "+billingResult.getResponseCode()+", msg => "+billingResult.getDebugMessage();
                        }
                        if (callback != null) {
                            callback.onQueryProductsFailed(3009, errMsg);
                        }
                    }
                }
            });
        } else {
            operationQueue.add(new BillingConnectingRunnable() {
                @Override
                public void run() {
                    if(billingServiceDisconnected){
                        if (callback != null) {
                            callback.onQueryProductsFailed(3009, "无法连接到谷歌结算库");
                        }
                    }else if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
                        skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                    if (callback != null) {
                                        callback.onQueryProductsSuccess(google2GG(skuDetailsList));
                                    }
                                } else {
                                    String errMsg="google query products failed";
                                    if(billingResult!=null){
                                        errMsg+=", code => "+billingResult.getResponseCode()+", msg => "+billingResult.getDebugMessage();
                                    }
                                    if (callback != null) {
                                        callback.onQueryProductsFailed(3009, errMsg);
                                    }
                                }
                            }
                        });
                    } else {
                        String errMsg="google query products failed";
                        if(billingResult !=null){
                            errMsg+=", code => "+billingResult.getResponseCode()+", msg => "+billingResult.getDebugMessage();
                        }
                        if (callback != null) {
                            callback.onQueryProductsFailed(3009, errMsg);
                        }
                    }
                }
            });
            startConnection();
        }
    }

    /**
     * Synchronous query of owned in-app purchases, each of which is sent to finishOrder. An empty
     * list is reported as 3010, the one failure that payFailed does not send to the error log.
     */
    private void startGoogleQueryPurchases() {
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        List<Purchase> list = purchasesResult.getPurchasesList();
        if (list != null && list.size() > 0) {
            for (Purchase purchase : list) {
                finishOrder(purchase);
            }
        } else {
            payFailed(3010, "没有未完成的订单");
        }
    }

    // Operation deferred until the billing client connection attempt completes
    private abstract class BillingConnectingRunnable implements Runnable{
        /**
         * Set by startConnection just before the runnable is posted; billingResult stays null on
         * disconnect.
         */
        boolean billingServiceDisconnected;
        BillingResult billingResult;
    }

    /**
     * Reports a failure at most once per callback and then clears it, so later events for the same
     * payment stay silent. Codes other than 3010 also go to the data log, even when no callback is
     * set.
     */
    private void payFailed(int errCode, String errMsg) {
        if (callback != null) {
            callback.onGoogleIAPFailed(errCode, errMsg);
            callback = null;
        }
        if (3010 != errCode) {
            GGCoreFactory.getDataLog().commitSDKLog("err_purchase", errCode, errMsg);
        }
    }

    public interface OnGoogleIAPCallback {
        void onGoogleIAPSuccess();
        void onGoogleIAPFailed(int errCode, String errMsg);
    }

    /**
     * Converts SKU details to SDK products and splits the formatted price into number and symbol.
     * The first digit of the micros amount marks where the number starts: 4990000 micros gives
     * "4.99" and the digit "4", so "$4.99" splits into "4.99" and "$". If the remainder holds a
     * space, as in "4,99 €", the two parts become the number "4,99" and the symbol "€". A null
     * list gives an empty result.
     */
    public static List<GGProduct> google2GG(List<SkuDetails> googleProducts) {
        List<GGProduct> list = new ArrayList<>();
        if (googleProducts == null) {
            return list;
        }
        for (SkuDetails s : googleProducts) {
            GGProduct p = new GGProduct();
            p.setCurrencyCode(s.getPriceCurrencyCode());
            p.setPrice(s.getPrice());
            p.setLocalizedDescription(s.getDescription());
            p.setLocalizedTitle(s.getTitle());
            p.setProductIdentifier(s.getSku());
            String temp = String.valueOf(((float) s.getPriceAmountMicros()) / 1000000f);
            temp = temp.substring(0, 1);
            int index = s.getPrice().indexOf(temp);
            String noSymbolPrice = s.getPrice().substring(index);
            String currencySymbol = s.getPrice().substring(0, index);
            String[] pp = noSymbolPrice.split(" ");
            if (pp.length == 2) {
                noSymbolPrice = pp[0];
                currencySymbol = pp[1];
            }
            p.setNoSymbolPrice(noSymbolPrice);
            p.setCurrencySymbol(currencySymbol);
            list.add(p);
        }
        return list;
    }
}
