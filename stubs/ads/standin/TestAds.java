/*
 * Stand-in, not the ad networks' code: what the Facebook and AdMob stand-ins in stubs/ads share.
 * No ad network can be reached here, so a request is answered from itself alone: later, on the
 * main thread; an empty placement / ad-unit id is refused, any other id fills with a plain test ad.
 */
package standin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TestAds {
    public static final String TEXT = "Test ad";

    private TestAds() {
    }

    /** Runs the network's answer on the main thread, after a round trip's time (1 s). */
    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, 1000);
    }

    /** Answers a request for this placement / ad unit later: refused when the id is empty, else filled. */
    public static void load(final String id, final Runnable refused, final Runnable filled) {
        later(() -> (id == null || id.trim().isEmpty() ? refused : filled).run());
    }

    /** Turns a banner view into a plain "Test ad" strip of the given height. */
    public static void strip(TextView view, int heightDp) {
        view.setText(TEXT);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.parseColor("#FFE082"));
        view.setMinHeight(px(view.getContext(), heightDp));
    }

    public static ColorDrawable picture() {
        return new ColorDrawable(Color.parseColor("#90A4AE"));
    }

    public static int px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A plain full-screen test ad of the named network; its Close button closes it, then runs onClose. */
    public static void showInterstitial(Context context, String network, final Runnable onClose) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText(TEXT);
        text.setTextColor(Color.WHITE);
        text.setTextSize(32);
        layout.addView(text);
        TextView from = new TextView(context);
        from.setText(network);
        from.setTextColor(Color.LTGRAY);
        layout.addView(from);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClose.run();
            }
        });
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
    }
}
