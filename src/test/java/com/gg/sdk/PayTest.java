/*
 * Purchases flow through a BillingClient whose static paymentSheet decides what the store returns.
 * UNPAID returns no purchase, which pay reports as 3013, while a lambda can return a Purchase
 * tagged with the order id the SDK passed as the account id. Helpers log in a test account, set a
 * role, then pay or confirm. owns() queries a second BillingClient to see whether a purchase is
 * still unconsumed. pendingPurchase leaves a coins_large purchase for tester01's order unfinished,
 * and later steps finish it through setGameRole or confirmOrder. AppTestBase puts paymentSheet
 * back to UNPAID after each test.
 */
package com.gg.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.gg.sdk.bean.GGAppConfig;
import com.gg.sdk.bean.GGGameRoleInfo;
import com.gg.sdk.bean.GGPayment;
import com.gg.sdk.bean.GGProduct;
import com.gg.sdk.callback.IGGPayCallback;
import com.gg.sdk.callback.IGGQueryProductsCallback;
import com.gg.sdk.callback.IRequestCallback;
import com.gg.sdk.request.RequestFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/**
 * Set game role, pay, confirm order and query products, through GGGameClient with the billing
 * and backend stand-ins.
 */
public class PayTest extends AppTestBase {

    /**
     * Built lazily by owns and reused for the rest of the test, since JUnit creates a new instance
     * for each test.
     */
    private BillingClient store;

    @Test
    public void setGameRolePostsRoleAndFinishesPendingPurchase() {
        initSdk();
        // Leaves tester01's refused purchase pending; logging tester01 in again and setting a role
        // then lets the confirm that setGameRole starts finish it.
        String owner = pendingPurchase();
        loginAs("tester01", "pass1234");
        setRole("r16");
        // lastRole stays null until the role arrives, hence the null check before reading
        // game_role_id.
        await("role posted", () -> backend.lastRole(owner) != null
                && "r16".equals(backend.lastRole(owner).optString("game_role_id")));
        // A finished order has its purchase consumed, so the store stops listing it.
        await("pending purchase finished and consumed", () -> !owns("coins_large"));
    }

    @Test
    public void payCreatesOrderAndFinishesPaidPurchase() {
        initSdk();
        loginAs("tester02", "pass5678");
        setRole("r17");
        // The unpaid store gives 3013, and the Billing log shows the flow was launched with the
        // order id as the account id.
        assertEquals("failed 3013", pay("coins_small"));
        assertTrue(ShadowLog.getLogsForTag("Billing").stream()
                .anyMatch(l -> l.msg.matches("launchBillingFlow coins_small \\S+ account=GG1001\\d+")));

        String[] order = new String[1];
        // The sheet returns a purchase for the chosen product, tagged with the account id the SDK
        // passed, and keeps that id in order[0] for the repeated finish below.
        BillingClient.paymentSheet = (a, product, accountId) -> purchase(product.getSku(), order[0] = accountId);
        assertEquals("ok", pay("coins_small"));
        await("purchase consumed", () -> !owns("coins_small"));
        // The backend closed the order, so finishing it again is refused.
        Outcome again = new Outcome();
        // Sends the finish request directly for the same order and purchase JSON, outside
        // GGGameClient.
        RequestFactory.getRequestProxy().getFinishOrderRequest().finishOrder(order[0],
                purchase("coins_small", order[0]).getOriginalJson(), "sig", 50, new IRequestCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        again.set("ok " + data);
                    }

                    @Override
                    public void onFailed(int code, String msg, String desc) {
                        again.set("failed " + code + " " + msg);
                    }
                });
        // The backend answers with code 500 and message fail.
        assertEquals("failed 500 fail", again.await());
    }

    @Test
    public void confirmOrderKeepsPurchaseTheBackendRefuses() {
        initSdk();
        loginAs("tester02", "pass5678");
        setRole("r18");
        // Nothing is owned yet, so confirm fails with 3010.
        assertEquals("failed 3010", confirm());

        pendingPurchase();
        // The owned purchase belongs to tester01's order while tester02 is logged in, so the
        // backend refuses it with 3011 and the purchase stays owned.
        assertEquals("failed 3011", confirm());
        assertTrue(owns("coins_large"));
        // Kept for a later confirm, which the order's own account gets accepted.
        loginAs("tester01", "pass1234");
        assertEquals("ok", confirm());
        await("purchase consumed", () -> !owns("coins_large"));
    }

    @Test
    public void queryProductsAnswersKnownStoreProducts() {
        initSdk();
        // Unknown ids are dropped from a successful answer; each product prints as id, title,
        // price, currency code, symbol and price without symbol.
        assertEquals("ok [coins_small Small coin pack $0.99 USD $ 0.99]", query("coins_small", "unknown_pack"));
        // A query that matches nothing fails with 3009 rather than returning an empty list.
        assertEquals("failed 3009", query("unknown_pack"));
        GGCoreFactory.getSessionManager().setInit(false);
        try {
            assertEquals("failed 4", query("coins_small"));
        } finally {
            GGCoreFactory.getSessionManager().setInit(true);
        }
    }

    @Test
    public void payChecksInitLoginGuestPayBillingAndRoleInOrder() {
        initSdk();
        loginGuest();
        setRole("");
        // config is the live session object, so the changes below reach pay directly; finally
        // restores the original flags.
        GGAppConfig config = GGCoreFactory.getSessionManager().getAppConfig();
        boolean guestPay = config.isSupportGuestPay();
        boolean iap = config.isUseGoogleIAP();
        config.setSupportGuestPay(false);
        config.setUseGoogleIAP(false);
        GGCoreFactory.getSessionManager().setInit(false);
        try {
            // Init is checked first: 4 comes back even though a guest is logged in with a role.
            assertEquals("failed 4", pay("coins_small"));
            GGCoreFactory.getSessionManager().setInit(true);
            // Logs out with no callback; the following pay then finds no user and fails with 1000.
            GGGameClient.getInstance().logout(activity, null);
            assertEquals("failed 1000", pay("coins_small"));
            loginGuest();
            // A guest with guest pay turned off gets 3007.
            assertEquals("failed 3007", pay("coins_small"));
            config.setSupportGuestPay(true);
            // With guest pay allowed but Google IAP turned off, pay gives 3008.
            assertEquals("failed 3008", pay("coins_small"));
            config.setUseGoogleIAP(true);
            // With both flags on, the empty role id set earlier gives 9.
            assertEquals("failed 9", pay("coins_small"));
            GGGameClient.getInstance().setGameRole(activity, null);
            // A null role also gives 9.
            assertEquals("failed 9", pay("coins_small"));
        } finally {
            GGCoreFactory.getSessionManager().setInit(true);
            config.setSupportGuestPay(guestPay);
            config.setUseGoogleIAP(iap);
        }
    }

    /**
     * Leaves coins_large owned for an open order of tester01 that the backend refused to finish
     * while tester02 was logged in, and returns tester01's open id.
     */
    private String pendingPurchase() {
        String owner = loginAs("tester01", "pass1234");
        setRole("r1");
        String[] order = new String[1];
        // Records the order id and returns no purchase, so the order stays open and pay fails with
        // 3013.
        BillingClient.paymentSheet = (a, product, accountId) -> {
            order[0] = accountId;
            return null;
        };
        assertEquals("failed 3013", pay("coins_large"));
        // tester02 logs in; the sheet now returns a purchase for tester01's order, the backend
        // refuses to finish it (3011), and the purchase stays unconsumed.
        loginAs("tester02", "pass5678");
        BillingClient.paymentSheet = (a, product, accountId) -> purchase(product.getSku(), order[0]);
        assertEquals("failed 3011", pay("coins_large"));
        assertTrue(owns("coins_large"));
        // Back to unpaid, so later pays in the calling test start without a purchase.
        BillingClient.paymentSheet = BillingClient.UNPAID;
        return owner;
    }

    private String loginAs(String name, String password) {
        Outcome outcome = new Outcome();
        GGGameClient.getInstance().testAccountLogin(activity, name, password, loginCallback(outcome));
        // Asserts only the "ok" prefix; the returned open id identifies the account.
        assertTrue(outcome.await().startsWith("ok"));
        return GGGameClient.getInstance().currentUserInfo(activity).getOpenId();
    }

    private void setRole(String id) {
        GGGameRoleInfo role = new GGGameRoleInfo();
        role.setGameRoleId(id);
        role.setGameRoleName("Hero");
        role.setGameRoleArea("s1");
        GGGameClient.getInstance().setGameRole(activity, role);
        // Lets the confirm that setGameRole starts end before a pay shares its callback.
        idle();
    }

    private String pay(String productId) {
        GGPayment payment = new GGPayment();
        payment.setProductId(productId);
        payment.setName(productId);
        Outcome outcome = new Outcome();
        GGGameClient.getInstance().pay(activity, payment, payCallback(outcome));
        return outcome.await();
    }

    private String confirm() {
        Outcome outcome = new Outcome();
        GGGameClient.getInstance().confirmOrder(activity, payCallback(outcome));
        return outcome.await();
    }

    private static IGGPayCallback payCallback(Outcome outcome) {
        return new IGGPayCallback() {
            @Override
            public void onPaySuccess() {
                outcome.set("ok");
            }

            @Override
            public void onPayFailed(int errorCode, String errorMsg) {
                // Keeps only the code; the message is dropped.
                outcome.set("failed " + errorCode);
            }
        };
    }

    private String query(String... ids) {
        Outcome outcome = new Outcome();
        GGGameClient.getInstance().queryProducts(activity, Arrays.asList(ids), new IGGQueryProductsCallback() {
            @Override
            public void onQueryProductsSuccess(List<GGProduct> products) {
                StringBuilder text = new StringBuilder("ok");
                for (GGProduct p : products) {
                    // Joins the six product fields with single spaces in a fixed order.
                    text.append(" [").append(String.join(" ", p.getProductIdentifier(), p.getLocalizedTitle(), p.getPrice(),
                            p.getCurrencyCode(), p.getCurrencySymbol(), p.getNoSymbolPrice())).append("]");
                }
                outcome.set(text.toString());
            }

            @Override
            public void onQueryProductsFailed(int errorCode, String errorMsg) {
                outcome.set("failed " + errorCode);
            }
        });
        return outcome.await();
    }

    /** A purchase the paid store hands back, tagged with the given server order id. */
    private static Purchase purchase(String sku, String orderId) {
        try {
            return new Purchase(new JSONObject().put("productId", sku).put("orderId", "GPA." + orderId)
                    .put("purchaseToken", "token-" + orderId).put("obfuscatedAccountId", orderId).toString(), "sig");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the store lists an owned, unconsumed purchase of the product. */
    private boolean owns(String sku) {
        if (store == null) {
            // The listener ignores updates, because only queryPurchases is used.
            store = BillingClient.newBuilder(activity).setListener((result, purchases) -> { }).build();
            store.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
            // Idles so that connection setup runs before the first query.
            idle();
        }
        // Matches by SKU alone, so any owned purchase of the product counts, whatever its order.
        for (Purchase p : store.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList()) {
            if (p.getSku().equals(sku)) {
                return true;
            }
        }
        return false;
    }
}
