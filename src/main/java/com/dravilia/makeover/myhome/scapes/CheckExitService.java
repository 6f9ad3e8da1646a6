/*
 * Background service that, when the user removes the app's task, logs and sends AppEnd and
 * TestAppEnd, each with an empty argument, to the Unity object named GameObject; its other
 * callbacks only log or return fixed values.
 */
package com.dravilia.makeover.myhome.scapes;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class CheckExitService extends Service{
    private String TAG = "CheckExitService";

    public void onTaskRemoved(Intent rootIntent) {//程序进程退出时通知Unity
        super.onTaskRemoved(rootIntent);
        Log.e(TAG,"gg sdk 程序进程退出");
        UnityPlayer.UnitySendMessage("GameObject","AppEnd","");
        UnityPlayer.UnitySendMessage("GameObject","TestAppEnd","");

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG,"程序进程进入");
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.e(TAG,"程序进程销毁内存");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks Android to recreate the service after it is killed, but it applies
        // only once something has started the service, not merely bound it.
        return START_STICKY;
    }

}
