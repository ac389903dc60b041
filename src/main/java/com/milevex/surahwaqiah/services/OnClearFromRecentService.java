/*
 * Runs as a started service that refuses binding, so the system calls onTaskRemoved when the task
 * is swiped away. It then cancels every notification of the app and stops itself.
 */
package com.milevex.surahwaqiah.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Cancels the playback notification when the app's task is removed from the recent list. */
public class OnClearFromRecentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        getSystemService(NotificationManager.class).cancelAll();
        stopSelf();
    }
}
