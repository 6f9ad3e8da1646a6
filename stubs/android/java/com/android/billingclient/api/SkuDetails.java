// Stand-in for Google Play Billing's SkuDetails: one product of the store's catalogue.
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;
    private final String title;
    private final String description;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;
    private final String price;

    /**
     * Built from separate fields here; the Play library's public constructor takes the product's
     * JSON string instead.
     */
    SkuDetails(String sku, String title, String description, long priceAmountMicros, String priceCurrencyCode, String price) {
        this.sku = sku;
        this.title = title;
        this.description = description;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
