package com.gg.sdk.core.network;

/**
 * The answer to a RequestData. The code is the HTTP status, 0 until one is known.
 */
public class ResponseData {

    private final RequestData requestData;
    private int code;
    private String data;
    private String errorMsg;

    public ResponseData(RequestData requestData) {
        this.requestData = requestData;
    }

    public RequestData getRequestData() {
        return requestData;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The raw response body.
     */
    public String getData() {
        return data;
    }

    void setData(String data) {
        this.data = data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
