/*
 * Game picker for one market. It receives the market's name, flags and result times from the
 * market list, and tags each of five tiles with its index for GameClickListener. Its loaders
 * append candidate numbers to the shared numbers list, which the chosen game then uses.
 */
package com.evveza.androidmatkaa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tiranga.application.R;

import java.util.ArrayList;

import app.market.GameClickListener;
import base.BaseActivity;

/**
 * The games screen of one market: five game tiles. GameClickListener loads the tile's numbers into
 * numbers and opens its game screen.
 */
public class games extends BaseActivity {
    public Context context;
    public String market;
    public String marketOpen;
    public String openAvailable;
    public String openResult;
    public String closeResult;
    /**
     * The loaders only append, so calling two of them, or one twice, leaves both sets in the list.
     */
    public ArrayList<String> numbers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);
        context = this;
        Intent intent = getIntent();
        market = intent.getStringExtra("market");
        marketOpen = intent.getStringExtra("market_open");
        openAvailable = intent.getStringExtra("open_av");
        openResult = intent.getStringExtra("open_result");
        closeResult = intent.getStringExtra("close_result");

        // The order of this array fixes each tile's index, from 0 for panel_group to 4 for jodi.
        int[] tiles = {R.id.panel_group, R.id.double_patti, R.id.triple_patti, R.id.all_in_one, R.id.jodi};
        for (int i = 0; i < tiles.length; i++) {
            findViewById(tiles[i]).setOnClickListener(new GameClickListener(this, i));
        }
    }

    public void loadSingleDigits() {
        for (int i = 0; i < 10; i++) {
            numbers.add(String.valueOf(i));
        }
    }

    public void loadJodiDigits() {
        for (int i = 0; i < 100; i++) {
            // Pads single digits so every jodi has two characters: 7 becomes "07", and 42 stays
            // "42".
            numbers.add((i < 10 ? "0" : "") + i);
        }
    }

    public void loadSinglePanels() {
        // Three different digits give 120 pannas, double gives 90 and triple gives 10, for 220 in
        // all.
        loadPanels(3);
    }

    public void loadDoublePanels() {
        loadPanels(2);
    }

    public void loadTriplePanels() {
        loadPanels(1);
    }

    /**
     * Appends the pannas with that many different digits. A panna's digits stand in ascending
     * order with 0 counted as ten, as in "120", "100", "550" and "000".
     */
    private void loadPanels(int differentDigits) {
        // Values run from 1 to 10 so that 10, printed as 0 by the modulo, sorts after 9. Keeping a
        // ≤ b ≤ c produces each set of digits only once.
        for (int a = 1; a <= 10; a++) {
            for (int b = a; b <= 10; b++) {
                for (int c = b; c <= 10; c++) {
                    // Since a ≤ b ≤ c, a == c means all three are equal. Otherwise, an equal pair
                    // at either end means two different digits; for example (1,1,10) gives 2 and
                    // prints "110".
                    int different = a == c ? 1 : (a == b || b == c) ? 2 : 3;
                    if (different == differentDigits) {
                        numbers.add("" + a % 10 + b % 10 + c % 10);
                    }
                }
            }
        }
    }
}
