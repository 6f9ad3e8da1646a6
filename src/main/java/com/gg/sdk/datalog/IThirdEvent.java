/*
 * Contract for forwarding one analytics event, or one purchase with amount, currency and order id,
 * to third-party SDKs, using two parameter maps named for Adjust and for the others.
 */
package com.gg.sdk.datalog;

import android.app.Activity;

import java.util.Map;

public interface IThirdEvent {

    void addEvent(Activity ctx,
                  String adjustToken,
                  String thirdEvent,
                  Map<String, String> adjustParams,
                  Map<String, String> thirdParams);

    void addPurchaseEvent(Activity ctx,
                          String adjustToken, String thirdEvent, double amount, String currency, String orderId,
                          Map<String, String> adjustParams,
                          Map<String, String> thirdParams);
}
