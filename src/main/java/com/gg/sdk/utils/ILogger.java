/*
 * Logging contract with a debug switch and one method per level, each taking a message.
 */
package com.gg.sdk.utils;

public interface ILogger {
    void setDebug(boolean debug);

    void logI(String msg);

    void logV(String msg);

    void logD(String msg);

    void logW(String msg);

    void logE(String msg);

    void logA(String msg);
}
