/*
 * A TextView whose every constructor loads the font file PTN57F.ttf from the app assets and
 * applies it, so the typeface is set whether the view is inflated from XML or built in code.
 */
package com.talrolio.screenconnectwithtv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class FontTextView extends TextView {

    /**
     * Only delegates to TextView, so drawing is unchanged.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Typeface.createFromAsset throws a RuntimeException if the asset is missing, which aborts
        // construction or layout inflation.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "PTN57F.ttf");
        setTypeface(myTypeface);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "PTN57F.ttf");
        setTypeface(myTypeface);
    }

    public FontTextView(Context context) {
        super(context);
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "PTN57F.ttf");
        setTypeface(myTypeface);
    }
}
