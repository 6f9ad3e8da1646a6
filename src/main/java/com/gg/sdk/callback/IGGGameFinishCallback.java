/*
 * Single-method listener the game implements to react to exit.
 */
package com.gg.sdk.callback;

/**
 * 退出回调游戏接口
 */
public interface IGGGameFinishCallback {

    void onExitGame();
}
