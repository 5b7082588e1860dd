/*
 * Handles a notification tap. It stores click_notification=true in the "setting" preferences, then
 * opens Activity_Main_1 if isAppRunning is true, or Activity_Splash otherwise.
 */
package com.jalvevik.dszuqiu.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jalvevik.dszuqiu.Activity_Main_1;
import com.jalvevik.dszuqiu.Activity_Splash;

public class NotificationClickReceiver extends BroadcastReceiver {

    private SharedPreferences.Editor editor;
    private SharedPreferences sp;

    @Override
    public void onReceive(Context context, Intent intent) {

        sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // A missing key counts as false, so the splash route is taken.
        boolean isAppRunning = sp.getBoolean("isAppRunning", false);
        if(isAppRunning) {
            editor = sp.edit();
            editor.putBoolean("click_notification", true);
            // commit writes synchronously, so the flag is saved before the next screen starts.
            editor.commit();
            Intent newIntent = new Intent(context, Activity_Main_1.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(newIntent);
        } else {
            editor = sp.edit();
            editor.putBoolean("click_notification", true);
            editor.commit();
            Intent newIntent = new Intent(context, Activity_Splash.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(newIntent);
        }
    }

}
