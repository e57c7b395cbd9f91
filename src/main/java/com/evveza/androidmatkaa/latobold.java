/*
 * A TextView that layout XML can use through the two-argument constructor; every instance loads
 * latobold.ttf from the app's assets again.
 */
package com.evveza.androidmatkaa;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView in Lato Bold. */
public class latobold extends TextView {

    public latobold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(new Typeface.Builder(context.getAssets(), "latobold.ttf").build());
    }
}
