/*
 * Builds the market list at launch. It reads the saved mobile number and fetches that user's
 * markets on a background thread. It stores the returned wallet for WalletUtil's balance reads,
 * and splits each market into six index-aligned lists that go to ResultAdapter on the main thread.
 * A failure in the request or in the JSON parsing ends in a long toast, and no adapter is set.
 */
package com.evveza.androidmatkaa;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tiranga.application.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

import app.market.ResultAdapter;
import app.market.WalletUtil;
import base.BaseActivity;

/**
 * The launcher: loads the markets of the signed-in user from the backend and lists them.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
        // Empty when no number has been saved; it is still sent, URL-encoded, as the mobile query.
        final String mobile = preferences.getString("mobile", "");

        // WalletUtil.request blocks on the network, and Android throws
        // NetworkOnMainThreadException if it runs on the main thread.
        new Thread(() -> {
            try {
                JSONObject response = new JSONObject(WalletUtil.request("markets?mobile=" + URLEncoder.encode(mobile, "UTF-8"), null));
                // The wallet is saved before the markets are parsed, so a reply with a bad markets
                // array still updates the balance.
                preferences.edit().putString("wallet", response.getString("wallet")).apply();
                ArrayList<String> names = new ArrayList<>();
                ArrayList<String> results = new ArrayList<>();
                ArrayList<String> openFlags = new ArrayList<>();
                ArrayList<String> openTimes = new ArrayList<>();
                ArrayList<String> closeTimes = new ArrayList<>();
                ArrayList<String> bettingFlags = new ArrayList<>();
                JSONArray markets = response.getJSONArray("markets");
                // Each i adds to all six lists, which keeps them aligned by position for the row
                // click listeners. A missing key throws JSONException, which skips the adapter.
                for (int i = 0; i < markets.length(); i++) {
                    JSONObject market = markets.getJSONObject(i);
                    names.add(market.getString("name"));
                    results.add(market.getString("result"));
                    openFlags.add(market.getString("open"));
                    openTimes.add(market.getString("open_time"));
                    closeTimes.add(market.getString("close_time"));
                    bettingFlags.add(market.getString("betting"));
                }
                // Views may only be touched on the main thread, so the adapter, like the error
                // toast, is posted with runOnUiThread.
                runOnUiThread(() -> recyclerView.setAdapter(new ResultAdapter(this, names, results, openFlags, openTimes, closeTimes, bettingFlags)));
            } catch (Exception e) {
                // For example, a 500 status from WalletUtil.request shows "Could not load the
                // markets: HTTP 500".
                runOnUiThread(() -> Toast.makeText(this, "Could not load the markets: " + e.getMessage(), Toast.LENGTH_LONG).show());
            }
        }).start();
    }
}
