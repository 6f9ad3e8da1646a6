// Stand-in for the Google Play Billing client (com.android.billingclient), which can't be had here.
// A store that connects and answers unpaid; only a test may switch it to paid through PaymentSheet.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    private static final String TAG = "Billing";

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    /**
     * The payment sheet a launched flow asks. It returns the purchase the user paid for, or null
     * when nothing was paid. The default, UNPAID, never pays; only a test may set another one.
     */
    public interface PaymentSheet {
        Purchase pay(Activity activity, SkuDetails product, String obfuscatedAccountId);
    }

    public static final PaymentSheet UNPAID = new PaymentSheet() {
        @Override
        public Purchase pay(Activity activity, SkuDetails product, String obfuscatedAccountId) {
            return null;
        }
    };

    public static PaymentSheet paymentSheet = UNPAID;

    /** The store's catalogue of in-app products. */
    private static final SkuDetails[] CATALOGUE = {
            new SkuDetails("coins_small", "Small coin pack", "A small pack of coins", 990000L, "USD", "$0.99"),
            new SkuDetails("coins_medium", "Medium coin pack", "A medium pack of coins", 4990000L, "USD", "$4.99"),
            new SkuDetails("coins_large", "Large coin pack", "A large pack of coins", 9990000L, "USD", "$9.99"),
    };

    /** Purchases the user owns and has not consumed, by product id. */
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here; the Play library's client binds to the Play Store service
     * through it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds with a null listener, and enablePendingPurchases has no effect; the Play
         * library's build throws when no listener is set or pending purchases are not enabled.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Always connects with OK on the main looper and never calls onBillingServiceDisconnected,
     * unlike the Play library, which reports real connection failures and drops.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        Log.d(TAG, "startConnection");
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                Log.d(TAG, "connected");
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "connected"));
            }
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        Log.d(TAG, "querySkuDetails " + params.getSkusList() + " type=" + params.getType());
        final BillingResult result;
        final List<SkuDetails> found = new ArrayList<>();
        if (!ready) {
            result = new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        } else {
            result = new BillingResult(BillingResponseCode.OK, "");
            if (SkuType.INAPP.equals(params.getType()) && params.getSkusList() != null) {
                for (SkuDetails s : CATALOGUE) {
                    if (params.getSkusList().contains(s.getSku())) {
                        found.add(s);
                    }
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "querySkuDetails answers " + found.size() + " product(s), code " + result.getResponseCode());
                responseListener.onSkuDetailsResponse(result, found);
            }
        });
    }

    /**
     * The returned code here is the purchase's outcome, for example USER_CANCELED when unpaid; in
     * the Play library it only says whether the flow launched, and the outcome comes later through
     * the listener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult result;
        List<Purchase> purchases = null;
        if (!ready) {
            result = new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        } else if (params == null) {
            result = new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "no billing flow params");
        } else if (owned.containsKey(params.getSkuDetails().getSku())) {
            result = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "item already owned");
        } else {
            Log.d(TAG, "launchBillingFlow " + params.getSkuDetails().getSku() + " " + params.getSkuDetails().getPrice()
                    + " account=" + params.getObfuscatedAccountId());
            Purchase purchase = paymentSheet == null ? null : paymentSheet.pay(activity, params.getSkuDetails(), params.getObfuscatedAccountId());
            if (purchase == null) {
                result = new BillingResult(BillingResponseCode.USER_CANCELED, "not paid");
            } else {
                owned.put(purchase.getSku(), purchase);
                purchases = new ArrayList<>();
                purchases.add(purchase);
                result = new BillingResult(BillingResponseCode.OK, "");
            }
        }
        final List<Purchase> updated = purchases;
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "billing flow ends with code " + result.getResponseCode() + " " + result.getDebugMessage());
                listener.onPurchasesUpdated(result, updated);
            }
        });
        return result;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            Log.d(TAG, "queryPurchases while not connected");
            return new Purchase.PurchasesResult(null);
        }
        List<Purchase> list = new ArrayList<>();
        if (SkuType.INAPP.equals(skuType)) {
            list.addAll(owned.values());
        }
        Log.d(TAG, "queryPurchases " + skuType + " lists " + list.size() + " owned purchase(s)");
        return new Purchase.PurchasesResult(list);
    }

    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener consumeListener) {
        final String token = params.getPurchaseToken();
        final BillingResult result;
        if (!ready) {
            result = new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        } else {
            String sku = null;
            for (Purchase p : owned.values()) {
                if (p.getPurchaseToken().equals(token)) {
                    sku = p.getSku();
                }
            }
            if (sku == null) {
                result = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "no owned purchase with this token");
            } else {
                owned.remove(sku);
                result = new BillingResult(BillingResponseCode.OK, "");
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "consume " + token + " ends with code " + result.getResponseCode());
                consumeListener.onConsumeResponse(result, token);
            }
        });
    }
}
