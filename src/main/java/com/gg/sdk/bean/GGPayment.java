/*
 * Mutable order description a game fills in before paying: product id, display name, amount,
 * currency and ext. Each getter returns what its setter last stored, without validation.
 */
package com.gg.sdk.bean;

/**
 * What a game pays for. ext is the game's own data and reaches the server order unchanged.
 */
public class GGPayment {
    private String productId;
    private String name;
    /**
     * A double, so 0.99 is held as the nearest binary value. It stays 0.0 until setAmount is
     * called.
     */
    private double amount;
    private String currency;
    private String ext;

    public GGPayment() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
