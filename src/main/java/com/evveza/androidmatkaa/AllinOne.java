package com.evveza.androidmatkaa;

import base.BaseActivity;

/** A game screen that the games screen opens; the game itself is not part of this source. */
public class AllinOne extends BaseActivity {
}
