/*
 * Relays every received broadcast as a new one with action track_surah_waqiah, carrying the
 * original action, possibly null, in the action_name extra.
 */
package com.milevex.surahwaqiah.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationActionService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.sendBroadcast(new Intent("track_surah_waqiah")
                .putExtra("action_name", intent.getAction()));
    }
}
