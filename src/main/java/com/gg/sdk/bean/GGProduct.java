/*
 * Mutable holder of one store product's identifier, its localized title and description, and its
 * price in several forms. All fields start null, and each getter returns what its setter last
 * stored.
 */
package com.gg.sdk.bean;

/**
 * A store product as GoogleIAPUtil.google2GG gives it to the game.
 */
public class GGProduct {
    private String productIdentifier;
    private String localizedTitle;
    private String localizedDescription;
    /**
     * The full display price is kept as one string, while noSymbolPrice and currencySymbol are
     * held apart. This lets a game show the price with or without its symbol without parsing it.
     */
    private String price;
    private String noSymbolPrice;
    private String currencySymbol;
    /**
     * Stored next to the symbol; nothing here checks that the code and the symbol agree.
     */
    private String currencyCode;

    public GGProduct() {
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public String getLocalizedTitle() {
        return localizedTitle;
    }

    public void setLocalizedTitle(String localizedTitle) {
        this.localizedTitle = localizedTitle;
    }

    public String getLocalizedDescription() {
        return localizedDescription;
    }

    public void setLocalizedDescription(String localizedDescription) {
        this.localizedDescription = localizedDescription;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNoSymbolPrice() {
        return noSymbolPrice;
    }

    public void setNoSymbolPrice(String noSymbolPrice) {
        this.noSymbolPrice = noSymbolPrice;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
