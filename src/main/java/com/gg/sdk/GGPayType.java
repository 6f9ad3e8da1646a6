/*
 * Payment platforms with numeric codes; Google uses code 50.
 */
package com.gg.sdk;

public enum GGPayType {

    GOOGLE(50);

    private int platform;

    GGPayType(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }
}
