package com.dream.platform;

/**
 * What the platform calls to reach the Unity side of the game.
 */
public interface UnityCallAgent {
    void callUnityMethod(String methodName, String param);
}
