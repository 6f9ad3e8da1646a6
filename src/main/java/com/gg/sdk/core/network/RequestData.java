/*
 * An immutable url and body, plus a header map set afterwards. NetworkUtil reads all three,
 * sending a null body as empty and skipping a null map.
 */
package com.gg.sdk.core.network;

import java.util.Map;

/**
 * One JSON POST: the address, its body and the extra headers.
 */
public class RequestData {

    private final String url;
    private final String body;
    private Map<String, String> header;

    public RequestData(String url, String body) {
        this.url = url;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }
}
