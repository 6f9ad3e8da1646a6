/*
 * Static bridge that lets Unity script code drive the SDK client. Most requests are posted to the
 * Android main thread, run there against UnityPlayer.currentActivity, and post their outcome back
 * through a second handler to the thread that registered the callback. setCallback has to come
 * first, because it creates that second handler and stores the single listener that every non-ad
 * request reports to. The two ad methods report to a listener passed with each call, but they
 * still deliver through that handler. User info, language and event calls skip the main thread and
 * run directly on the caller's thread.
 */
package com.gg.sdk.unity;

import android.os.Handler;
import android.os.Looper;

import com.gg.sdk.GGGameClient;
import com.gg.sdk.GGGameConfig;
import com.gg.sdk.GGLoginType;
import com.gg.sdk.GGUserInfo;
import com.gg.sdk.bean.GGFBFriends;
import com.gg.sdk.bean.GGGameRoleInfo;
import com.gg.sdk.bean.GGPayment;
import com.gg.sdk.bean.GGProduct;
import com.gg.sdk.callback.IGGAccountSettingCallback;
import com.gg.sdk.callback.IGGGetFBFriendsCallback;
import com.gg.sdk.callback.IGGGoogleAIDCallback;
import com.gg.sdk.callback.IGGInitCallback;
import com.gg.sdk.callback.IGGLoginCallback;
import com.gg.sdk.callback.IGGLogoutCallback;
import com.gg.sdk.callback.IGGPayCallback;
import com.gg.sdk.callback.IGGQueryProductsCallback;
import com.gg.sdk.callback.IGGUniADCallback;
import com.gg.sdk.enu.GGUniAdType;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * unity client
 */
public class GGUnityClient {

    /**
     * Bound to the looper of the thread that last called setCallback, and null until then. Every
     * result, ads included, is delivered through it.
     */
    private static Handler unityHandler;
    /**
     * Single listener shared by all requests except the ads. Each delivering runnable reads this
     * field when it runs, so replacing it affects results that are already queued.
     */
    private static IGGUnityCallback iggUnityCallback;
    /**
     * Created at class load on the main looper, so requests reach the main thread whichever thread
     * calls in.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 设置unity回调
     *
     * @param callback callback
     */
    public static void setCallback(IGGUnityCallback callback) {
        // Looper.myLooper() returns the calling thread's looper, so this must be called from a
        // thread that has one. All later results are posted onto that thread.
        unityHandler = new Handler(Looper.myLooper());
        iggUnityCallback = callback;
    }

    /**
     * 初始化
     *
     * @param gameConfig 游戏配置
     */
    public static void init(final GGGameConfig gameConfig) {
        // Posting defers the work, so init returns before initialization begins. The activity is
        // read when the runnable runs on the main thread, not at call time.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                GGGameClient.getInstance().init(UnityPlayer.currentActivity, gameConfig, new IGGInitCallback() {
                    @Override
                    public void onSuccess() {
                        // Results arrive on whatever thread the client uses. Each one is re-posted
                        // to the registered thread, and it is dropped when no listener is set at
                        // that moment.
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    iggUnityCallback.onInitSuccess();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(final int code, final String message) {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A null message becomes an empty string, so the script side
                                    // always receives a string for a failure here.
                                    iggUnityCallback.onInitFailed(code, message == null ? "" : message);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * 静默登录
     */
    public static void silentLogin() {
        // Runs on the main thread like init. It reports through onLoginSuccess and onLoginFailed,
        // the same listener entries used by login, testAccountLogin and switchAccount, so the
        // script side cannot tell these requests apart by their results.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                GGGameClient.getInstance().silentLogin(UnityPlayer.currentActivity, new IGGLoginCallback() {
                    @Override
                    public void onLoginSuccess(final String resultMsg) {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    iggUnityCallback.onLoginSuccess(resultMsg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoginFailed(final int code, final String message) {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Same null-to-empty rule as init, so a failure with no
                                    // message arrives as "".
                                    iggUnityCallback.onLoginFailed(code, message == null ? "" : message);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * 登录
     *
     * @param type 登录类型
     */
    public static void login(final int type) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // GGLoginType.toPlatform turns the integer from the script side into a login type.
                // Its reverse, getPlatform, is what bind results and currentUserInfo send back, so
                // the same numeric codes are used in both directions.
                GGGameClient.getInstance().login(UnityPlayer.currentActivity,
                        GGLoginType.toPlatform(type),
                        new IGGLoginCallback() {
                            @Override
                            public void onLoginSuccess(final String resultMsg) {
                                if (iggUnityCallback != null) {
                                    unityHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            iggUnityCallback.onLoginSuccess(resultMsg);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onLoginFailed(final int code, final String message) {
                                if (iggUnityCallback != null) {
                                    unityHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A null message is replaced with an empty string
                                            // before it crosses to the script side.
                                            iggUnityCallback.onLoginFailed(code, message == null ? "" : message);
                                        }
                                    });
                                }
                            }
                        });
            }
        });
    }

    /**
     * test account login
     *
     * @param account  账号
     * @param password 密码
     */
    public static void testAccountLogin(final String account, final String password) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Account and password are passed through exactly as given. The result reaches the
                // script side through the shared login entries.
                GGGameClient.getInstance().testAccountLogin(UnityPlayer.currentActivity, account, password, new IGGLoginCallback() {
                    @Override
                    public void onLoginSuccess(final String resultMsg) {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    iggUnityCallback.onLoginSuccess(resultMsg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoginFailed(final int code, final String message) {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    iggUnityCallback.onLoginFailed(code, message == null ? "" : message);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * bind account
     *
     * @param bindType type of bind
     */
    public static void bindAccount(final int bindType) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The bind request reports through the account-settings callback, so besides a
                // completed bind it can also report a switch of account through onSwitchAccount.
                GGGameClient.getInstance().bindAccount(UnityPlayer.currentActivity, GGLoginType.toPlatform(bindType), new IGGAccountSettingCallback() {
                    @Override
                    public void onBindAccountSuccess(final GGLoginType ggLoginType) {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Only the numeric platform code of the bound type crosses to
                                    // the script side, matching the codes accepted by login and
                                    // bindAccount.
                                    iggUnityCallback.onBindAccount(ggLoginType.getPlatform());
                                }
                            });
                        }
                    }

                    @Override
                    public void onSwitchAccountSuccess(final String resultMsg) {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    iggUnityCallback.onSwitchAccount(resultMsg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(final int code, final String message) {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The listener is checked again when the runnable runs, so a
                                    // listener cleared in the meantime is skipped. The message is
                                    // passed unchanged here and may be null, unlike in the login
                                    // and logout paths.
                                    if (iggUnityCallback != null) {
                                        iggUnityCallback.onAccountSettingFailed(code, message);
                                    }
                                }
                            });
                        }
                    }
                });

            }
        });
    }

    /**
     * get facebook friends
     */
    public static void getFBFriends() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                GGGameClient.getInstance().getFBFriends(UnityPlayer.currentActivity, new IGGGetFBFriendsCallback() {
                    @Override
                    public void onGetSuccess(final List<GGFBFriends> list) {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The list is copied element by element into an array on the
                                    // delivering thread. An empty list yields an empty array, not
                                    // null.
                                    GGFBFriends[] resultFriends = new GGFBFriends[list.size()];
                                    for (int i = 0; i < list.size(); i++) {
                                        resultFriends[i] = list.get(i);
                                    }
                                    iggUnityCallback.onGetFBFriendsSuccess(resultFriends);
                                }
                            });
                        }
                    }

                    @Override
                    public void onGetFailed(final int code, final String message) {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A null message arrives on the script side as an empty
                                    // string.
                                    iggUnityCallback.onGetFBFriendsFailed(code, message == null ? "" : message);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * 切换账号
     *
     * @param loginType 登陆类型
     */
    public static void switchAccount(final int loginType) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A switch of account reports through the login entries, so a successful switch
                // looks the same as a fresh login on the script side.
                GGGameClient.getInstance().switchAccount(UnityPlayer.currentActivity, GGLoginType.toPlatform(loginType), new IGGLoginCallback() {
                    @Override
                    public void onLoginSuccess(final String resultMsg) {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    iggUnityCallback.onLoginSuccess(resultMsg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoginFailed(final int code, final String message) {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    iggUnityCallback.onLoginFailed(code, message == null ? "" : message);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * 登出
     */
    public static void logout() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Logout has its own success and failure entries. Its failure message gets the
                // same null-to-empty handling as login.
                GGGameClient.getInstance().logout(UnityPlayer.currentActivity, new IGGLogoutCallback() {
                    @Override
                    public void onLogoutSuccess() {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    iggUnityCallback.onLogoutSuccess();
                                }
                            });
                        }
                    }

                    @Override
                    public void onLogoutFailed(final int code, final String message) {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    iggUnityCallback.onLogoutFailed(code, message == null ? "" : message);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * open account settings
     */
    public static void accountSetting() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Opens the account settings flow. Its three outcomes go to the same three
                // listener entries as bindAccount (onBindAccount, onSwitchAccount and
                // onAccountSettingFailed), so the script side sees both requests through one set
                // of entries.
                GGGameClient.getInstance().accountSetting(UnityPlayer.currentActivity, new IGGAccountSettingCallback() {
                    @Override
                    public void onBindAccountSuccess(final GGLoginType ggLoginType) {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    iggUnityCallback.onBindAccount(ggLoginType.getPlatform());
                                }
                            });
                        }
                    }

                    @Override
                    public void onSwitchAccountSuccess(final String resultMsg) {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    iggUnityCallback.onSwitchAccount(resultMsg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(final int code, final String message) {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (iggUnityCallback != null) {
                                        iggUnityCallback.onAccountSettingFailed(code, message);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置游戏中的角色相关信息
     *
     * @param ggGameRoleInfo 游戏角色信息
     */
    public static void setGameRole(final GGGameRoleInfo ggGameRoleInfo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Nothing reports back from this call. The role info object is read when the
                // runnable runs on the main thread, so changes made to it before then are
                // included.
                GGGameClient.getInstance().setGameRole(UnityPlayer.currentActivity, ggGameRoleInfo);
            }
        });
    }

    /**
     * 获取当前登录的用户的信息
     *
     * @return 用户信息
     */
    public static GGUnityUserInfo currentUserInfo() {
        // Runs synchronously on the calling thread and returns at once, unlike the posted
        // requests. When the client has no user this method returns null, not an empty object.
        final GGUserInfo ggUserInfo = GGGameClient.getInstance().currentUserInfo(UnityPlayer.currentActivity);
        if (ggUserInfo == null) {
            return null;
        }
        // Example: a user bound to two login types gives an int array of their two platform codes
        // in list order, plus the code of the type used for the current login.
        return new GGUnityUserInfo(ggUserInfo.getAccessToken(), ggUserInfo.getOpenId(),
                changeLoginTypes(ggUserInfo.getBindLoginTypes()),
                ggUserInfo.getLoginType().getPlatform(),
                ggUserInfo.isFirstLogin(),
                ggUserInfo.getGoogleAvatar(),
                ggUserInfo.getGoogleEmail(),
                ggUserInfo.getGoogleAccount(),
                ggUserInfo.getFacebookAccount());

    }

    /**
     * Converts login types to platform codes by position. An empty list gives an empty array.
     */
    private static int[] changeLoginTypes(List<GGLoginType> ggLoginTypes) {
        int[] loginTypes = new int[ggLoginTypes.size()];
        for (int i = 0; i < loginTypes.length; i++) {
            loginTypes[i] = ggLoginTypes.get(i).getPlatform();
        }
        return loginTypes;
    }

    /**
     * 支付
     *
     * @param ggPayment 支付信息
     */
    public static void pay(final GGPayment ggPayment) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only success or failure crosses back; the success entry carries no data. The
                // failure message is passed unchanged and may be null.
                GGGameClient.getInstance().pay(UnityPlayer.currentActivity, ggPayment, new IGGPayCallback() {
                    @Override
                    public void onPaySuccess() {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    iggUnityCallback.onPaySuccess();
                                }
                            });
                        }
                    }

                    @Override
                    public void onPayFailed(final int code, final String message) {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    iggUnityCallback.onPayFailed(code, message);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * 补发订单
     */
    public static void confirmOrder() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Results come back through onPaySuccess and onPayFailed, the same entries pay
                // uses, so the script side cannot tell the two requests apart by their results.
                GGGameClient.getInstance().confirmOrder(UnityPlayer.currentActivity, new IGGPayCallback() {
                    @Override
                    public void onPaySuccess() {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    iggUnityCallback.onPaySuccess();
                                }
                            });
                        }
                    }

                    @Override
                    public void onPayFailed(final int code, final String message) {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    iggUnityCallback.onPayFailed(code, message);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * 查询商品
     *
     * @param productIds 商品id
     */
    public static void queryProducts(final String[] productIds) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Arrays.asList wraps the given array as a fixed-size list without copying it, so
                // the client sees the ids in the order given.
                GGGameClient.getInstance().queryProducts(UnityPlayer.currentActivity, Arrays.asList(productIds), new IGGQueryProductsCallback() {
                    @Override
                    public void onQueryProductsSuccess(final List<GGProduct> list) {
                        // Here the post to unityHandler happens before the listener check. This
                        // request therefore needs setCallback to have run even when no listener is
                        // set.
                        unityHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (iggUnityCallback != null) {
                                    GGProduct[] ggProducts = new GGProduct[list.size()];
                                    for (int i = 0; i < ggProducts.length; i++) {
                                        ggProducts[i] = list.get(i);
                                    }
                                    iggUnityCallback.onQueryProductsSuccess(ggProducts);
                                }
                            }
                        });
                    }

                    @Override
                    public void onQueryProductsFailed(final int code, final String message) {
                        unityHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (iggUnityCallback != null) {
                                    // The failure message is passed unchanged and may be null.
                                    iggUnityCallback.onQueryProductsFailed(code, message);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * HelpShift login
     *
     * @param userId user id
     * @param email  email
     * @param name   name
     */
    public static void loginHelpShift(final String userId, final String email, final String name) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the main thread, in GGGameClient's order (id, name, email). Nothing is
                // reported back.
                GGGameClient.getInstance().loginHelpShift(userId, name, email);
            }
        });
    }

    /**
     * open HelpShift
     */
    public static void showHelpShiftFAQs() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the main thread with the activity read at run time. No result is
                // reported back.
                GGGameClient.getInstance().showHelpShiftFAQs(UnityPlayer.currentActivity);
            }
        });
    }

    /**
     * set language
     *
     * @param language language
     */
    public static void setLanguage(final String language) {
        // Not posted: the call runs on the caller's thread, and the activity is read at call time.
        GGGameClient.getInstance().setLanguage(UnityPlayer.currentActivity, language);
    }

    /**
     * add Event
     *
     * @param eventName       event name
     * @param point           point
     * @param params          params
     * @param currencyDataMap currencyDataMap
     */
    public static void addEvent(String eventName, String point, HashMap<String, String> params, HashMap<String, String> currencyDataMap) {
        // Also runs directly on the caller's thread. Both maps are handed to the client as given.
        GGGameClient.getInstance().addEvent(UnityPlayer.currentActivity, eventName, point, params, currencyDataMap);
    }

    /**
     * add purchase event
     *
     * @param eventName       event name
     * @param point           point
     * @param price           price
     * @param currency        currency
     * @param orderId         order id
     * @param params          params
     * @param currencyDataMap currencyDataMap
     */
    public static void addPurchaseEvent(String eventName, String point, double price, String currency, String orderId, HashMap<String, String> params, HashMap<String, String> currencyDataMap) {
        // Same direct call as addEvent, with price, currency and order id passed along to the
        // client.
        GGGameClient.getInstance().addPurchaseEvent(UnityPlayer.currentActivity, eventName, point, price, currency, orderId, params, currencyDataMap);
    }

    /**
     * Get Google ADID
     */
    public static void getGoogleADID() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The id is forwarded as received. This callback interface has no failure entry,
                // so there is nothing else to relay.
                GGGameClient.getInstance().getGoogleADID(UnityPlayer.currentActivity, new IGGGoogleAIDCallback() {
                    @Override
                    public void onGoogleAIDCallback(final String adid) {
                        if (iggUnityCallback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    iggUnityCallback.onGoogleAIDCallback(adid);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Lets other bridge code post onto the same main-thread queue, so its work runs in order with
     * these requests.
     */
    public static Handler getMainHandler() {
        return mHandler;
    }

    /**
     * Null until setCallback has run.
     */
    public static Handler getUnityHandler() {
        return unityHandler;
    }

    /**
     * Reports to the listener passed with this call rather than the shared one. Delivery still
     * goes through unityHandler, so setCallback must have run before the first ad event arrives.
     */
    public static void showInterstitialAD(final int uniAdType, final IGGUnityADCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only 1 selects a type (TYPE_ADMOB). Any other value passes null on to the
                // client.
                GGUniAdType type = null;
                if (uniAdType == 1) {
                    type = GGUniAdType.TYPE_ADMOB;
                }
                GGGameClient.getInstance().showInterstitialAD(UnityPlayer.currentActivity, type, new IGGUniADCallback() {
                    @Override
                    public void onAdFailedToLoad(final String errorMessage) {
                        // Each ad event is re-posted to the registered thread only when a listener
                        // was given with the call; otherwise it is dropped.
                        if (callback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onAdFailedToLoad(errorMessage);
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdOpened() {

                        if (callback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onAdOpened();
                                }
                            });
                        }


                    }

                    @Override
                    public void onAdClosed() {
                        if (callback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onAdClosed();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as showInterstitialAD, using the client's rewarded call. This listener has no
     * reward entry, so only load failure, open and close reach the script side.
     */
    public static void showRewardedAD(final int uniAdType, final IGGUnityADCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Same mapping as the interstitial path: 1 gives TYPE_ADMOB, and any other value
                // passes null.
                GGUniAdType type = null;
                if (uniAdType == 1) {
                    type = GGUniAdType.TYPE_ADMOB;
                }
                GGGameClient.getInstance().showRewardedAD(UnityPlayer.currentActivity, type, new IGGUniADCallback() {
                    @Override
                    public void onAdFailedToLoad(final String errorMessage) {
                        if (callback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onAdFailedToLoad(errorMessage);
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        if (callback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onAdOpened();
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        // The close event, like the others, is re-posted to the registered thread
                        // only when a listener was given.
                        if (callback != null) {
                            unityHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onAdClosed();
                                }
                            });
                        }
                    }
                });
            }
        });
    }
}
