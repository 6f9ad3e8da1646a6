/*
 * Sends one JSON POST per call and reports the outcome in a ResponseData instead of throwing. The
 * request's url, its non-null headers and its body go out over HttpURLConnection. The status then
 * picks the success or error stream, whose bytes are read as UTF-8 text. A connection once opened
 * is disconnected in finally, whether the exchange worked or failed.
 */
package com.gg.sdk.core.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class NetworkUtil {

    /**
     * 15000 ms, used for both the connect timeout and the read timeout, so a silent server can
     * stall a call for up to 15 s in each phase.
     */
    private static final int TIMEOUT = 15000;

    /**
     * POSTs the body as JSON with the request's headers. The result holds the HTTP status and the
     * body; for a status other than 2xx the error stream's text is also the error message. A
     * connection that fails is not thrown: the code stays 0 and the message is the failure's.
     */
    public static ResponseData openPostJsonHttpUrlConnection(RequestData requestData) {
        ResponseData responseData = new ResponseData(requestData);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(requestData.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Set before the caller's headers, so a Content-Type entry in the header map replaces
            // this value.
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            Map<String, String> header = requestData.getHeader();
            if (header != null) {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    // Entries with a null value are skipped, so they send no header at all.
                    if (entry.getValue() != null) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            // A null body is sent as an empty string, so the POST still carries a zero-length
            // payload.
            String body = requestData.getBody() == null ? "" : requestData.getBody();
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Only codes 200 to 299 count as success. For example, a 404 reads the error stream,
            // and its text goes into both data and errorMsg.
            boolean ok = code >= 200 && code < 300;
            String text = read(ok ? connection.getInputStream() : connection.getErrorStream());
            responseData.setData(text);
            if (!ok) {
                responseData.setErrorMsg(text);
            }
            responseData.setCode(code);
        } catch (IOException e) {
            responseData.setCode(0);
            responseData.setErrorMsg(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return responseData;
    }

    /**
     * Gives "" for a null stream, which getErrorStream returns when there is no error body.
     * Otherwise it copies 4096 bytes at a time and closes the stream.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
