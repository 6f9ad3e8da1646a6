// Stand-in for the Adjust SDK's AdjustEvent: an event token with its parameters, revenue and order id.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {

    private final String eventToken;
    private final Map<String, String> callbackParameters = new LinkedHashMap<>();
    private final Map<String, String> partnerParameters = new LinkedHashMap<>();
    private Double revenue;
    private String currency;
    private String orderId;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    /**
     * Stores null or empty keys and values as given; the Adjust SDK's event drops such parameters.
     */
    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    public void addPartnerParameter(String key, String value) {
        partnerParameters.put(key, value);
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        String s = "token=" + eventToken + " callback=" + callbackParameters + " partner=" + partnerParameters;
        if (revenue != null) {
            s += " revenue=" + revenue + " " + currency;
        }
        if (orderId != null) {
            s += " orderId=" + orderId;
        }
        return s;
    }
}
