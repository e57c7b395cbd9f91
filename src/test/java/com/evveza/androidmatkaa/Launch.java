/*
 * Runs MainActivity once against whatever backend the system properties name and prints what it
 * shows, without asserting. It waits until either the market adapter is set or a toast appears. It
 * then prints each laid-out row and the wallet balance, so it fails only if that wait times out or
 * a row lacks one of the read views.
 */
package com.evveza.androidmatkaa;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tiranga.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.market.TestBackend;
import app.market.WalletUtil;

/**
 * Starts the app's launcher, MainActivity, under Robolectric against a running backend
 * (-Dbackend=URL, default WalletUtil.baseUrl) for the user -Dmobile=NUMBER, and prints its rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class Launch {

    @Test
    public void mainActivity() throws Exception {
        // The URL must be in place before the activity is built, because the market list is
        // requested when the activity starts.
        WalletUtil.baseUrl = System.getProperty("backend", WalletUtil.baseUrl);
        RuntimeEnvironment.getApplication().getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).edit()
                .putString("mobile", System.getProperty("mobile", "9000000000")).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // A toast covers the failure path, where the adapter may never be set.
        TestBackend.await(() -> list.getAdapter() != null || ShadowToast.getTextOfLatestToast() != null);
        System.out.println("MainActivity against " + WalletUtil.baseUrl);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Only laid-out rows are counted. The tall-screen qualifier gives room for all of them.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row prints like "NAME | result | open - close | status". When the play button is
            // visible, it also prints ", play, closes in" followed by the timer's HH:MM:SS.
            System.out.println(text(row, R.id.name) + " | " + text(row, R.id.result) + " | " + text(row, R.id.open_time) + " - "
                    + text(row, R.id.close_time) + " | " + text(row, R.id.status)
                    + (row.findViewById(R.id.play_game).getVisibility() == View.VISIBLE ? " | play, closes in " + text(row, R.id.timer) : ""));
        }
        System.out.println("Wallet: " + WalletUtil.getBalance(activity));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
