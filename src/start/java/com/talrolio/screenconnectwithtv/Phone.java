/*
 * Drives the app under Robolectric as a device would. start brings each new activity through its
 * lifecycle and pauses the one it covers. step advances the main looper by 100 ms, then handOn
 * turns the intents the app queued into services and activities, or records them in outside when
 * they leave the package; it also tears down finished activities and self-stopped services. settle
 * and until repeat step until the screen text stops changing or a condition holds, and tap clicks
 * a view found in the top dialog or activity. describe renders what shows as text, and print
 * writes it only when it differs from the last one printed.
 */
package com.talrolio.screenconnectwithtv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Does a phone's part for the app under Robolectric: creates and resumes each activity and service
 * that the app starts, ends what finishes or stops itself, lets time pass on the main looper while
 * real time passes for the background threads, and takes taps. Used by the start (Launch) and the
 * tests; it prints each screen as it appears when given a stream.
 */
public class Phone {
    public final Application app = RuntimeEnvironment.getApplication();
    /** Intents the app started that no part of it handles (store pages, system settings). */
    public final List<Intent> outside = new ArrayList<>();
    /**
     * Controllers in start order, finished ones included: handOn destroys finished activities but
     * never removes them, and top scans the list from its end.
     */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * Live services only; handOn removes and destroys one once it has stopped itself.
     */
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    private final PrintStream out;
    /**
     * The last screen text printed. tap compares it before and after settling to report an
     * unchanged screen. It stays empty when out is null, because print returns early.
     */
    private String shown = "";
    /**
     * Toast count already reported, seeded in the constructor so toasts shown before this phone
     * existed are not printed.
     */
    private int toasts;

    public Phone(PrintStream out) {
        this.out = out;
        // Facebook's attribution code waits forever for Google's advertising-id service otherwise.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        toasts = ShadowToast.shownToastCount();
    }

    public void offline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes checks that read getActiveNetworkInfo, such as
        // ConnectionDetector.isConnectingToInternet, see no network.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Starts the manifest's launcher activity and lets the app run until it waits for the user. */
    public Activity launch() {
        // start reads the class name from the intent's component, so the launcher intent must name
        // the launcher activity explicitly.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return top();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        try {
            // The intent must carry an explicit component naming a class on the test classpath; an
            // unknown class becomes an IllegalStateException.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // Read before the new controller is added, so it is the screen being covered.
            Activity before = top();
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            activities.add(controller);
            controller.create();
            // An activity that finishes inside onCreate is left created only; the others are
            // brought to resumed and visible.
            if (!controller.get().isFinishing()) {
                controller.start().postCreate(null).resume().visible();
            }
            // The covered activity is paused and stopped only if it has not finished; a finishing
            // one is left for handOn to destroy.
            if (before != null && !before.isFinishing()) {
                activityOf(before).pause().stop();
            }
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity on top: the last started that has not finished. */
    public Activity top() {
        // Finishing entries are skipped, so when the top finishes the one below becomes top again.
        // When every activity has finished it returns null, which describe shows as the app having
        // closed.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).get().isFinishing()) return activities.get(i).get();
        }
        return null;
    }

    public Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The newest shown dialog that is still showing; the isShowing check skips any that have
        // since been dismissed.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) return dialogs.get(i);
        }
        return null;
    }

    /** One round: 100 ms pass on the main looper, and what the app started is handed on. */
    public void step() {
        // idleFor advances the simulated clock by 100 ms and runs the main-looper tasks due by
        // then, so postDelayed callbacks fire on simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            // A short real sleep lets background threads, such as network calls, make progress,
            // since they run on real time and the looper does not wait for them.
            Thread.sleep(15);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // handOn runs after the looper, so activities started by this round's callbacks are built
        // before the screen is printed.
        handOn();
        print();
    }

    /** Lets time pass until nothing on screen has changed for 3 s (30 s at most). */
    public void settle() {
        // SystemClock here is Robolectric's simulated clock, which each step advances by 100 ms:
        // the 3000 ms quiet window is about 30 rounds and the 30000 ms cap about 300.
        long end = SystemClock.uptimeMillis() + 30000;
        long quietSince = SystemClock.uptimeMillis();
        String last = describe();
        // If the screen last changes at 1200 ms, the window restarts there and the loop ends near
        // 4200 ms. A screen that keeps changing stops the loop at the cap.
        while (SystemClock.uptimeMillis() < end && SystemClock.uptimeMillis() - quietSince < 3000) {
            step();
            String now = describe();
            if (!now.equals(last)) {
                last = now;
                quietSince = SystemClock.uptimeMillis();
            }
        }
    }

    /** Lets time pass, 100 ms at least, until the condition holds; false if it did not within 60 s. */
    public boolean until(BooleanSupplier condition) {
        // The do-while always takes at least one step. The condition is read once more after the
        // loop, so the result reflects the final state. 600 rounds of 100 ms give the 60 s limit.
        int rounds = 0;
        do {
            step();
        } while (!condition.getAsBoolean() && ++rounds < 600);
        return condition.getAsBoolean();
    }

    /** A tap on the view that shows this text or has this id name (the dialog on top first), or back. */
    public void tap(String what) {
        // The dialog is looked up first, so back closes it before the activity, and text is
        // matched in it before the activity underneath.
        Dialog dialog = dialog();
        if (what.equalsIgnoreCase("back")) {
            if (dialog != null) dialog.onBackPressed();
            else if (top() != null) top().onBackPressed();
        } else {
            View view = dialog == null ? null : find(dialog.getWindow().getDecorView(), what);
            if (view == null && top() != null) view = find(top().getWindow().getDecorView(), what);
            // Launch catches this exception, prints its message and goes on with the next tap.
            if (view == null) throw new IllegalArgumentException("nothing that shows is called \"" + what + "\"");
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
        }
        // With a stream, comparing the printed screen before and after settling reports taps that
        // changed nothing.
        String before = shown;
        settle();
        if (out != null && shown.equals(before)) out.println("   (the screen did not change)");
    }

    private View find(View view, String what) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Text matches ignore case and surrounding spaces; id names must match exactly.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(what)) return view;
        // Only positive ids are looked up by name; idName returns an empty string when an id has
        // no resource entry.
        if (view.getId() != View.NO_ID && view.getId() > 0 && idName(view).equals(what)) return view;
        // Depth-first in child order, so the first match in layout order wins, and an invisible
        // parent hides its whole subtree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void handOn() {
        Intent intent;
        // Queued services are drained first, then activities. The activity queue can grow while
        // start runs, and the loop keeps draining it until it is empty.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            startService(intent);
        }
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                start(intent);
            } else {
                outside.add(intent);
                if (out != null) out.println("-> outside the app: " + intent.getAction() + " " + (intent.getData() == null ? "" : intent.getData()));
            }
        }
        for (ActivityController<? extends Activity> controller : activities) {
            Activity activity = controller.get();
            // isDestroyed keeps an activity that already went through destroy from being destroyed
            // again in a later round.
            if (activity.isFinishing() && !activity.isDestroyed()) controller.pause().stop().destroy();
        }
        // Iterates over a copy because matching controllers are removed from services inside the
        // loop.
        for (ServiceController<? extends Service> controller : new ArrayList<>(services)) {
            if (shadowOf(controller.get()).isStoppedBySelf()) {
                services.remove(controller);
                controller.destroy();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<? extends Service> controller = Robolectric.buildService(type, intent);
            services.add(controller);
            // The start id is the service count after adding, e.g. 1 for the first service
            // started.
            controller.create().startCommand(0, services.size());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private ActivityController<? extends Activity> activityOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : activities) {
            if (controller.get() == activity) return controller;
        }
        // Reached only for an activity that was not started through this phone.
        throw new IllegalStateException();
    }

    private void print() {
        if (out == null) return;
        // Only the newest toast text is printed: two toasts in one step print just the second.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.println("-> toast: " + ShadowToast.getTextOfLatestToast());
        }
        String now = describe();
        if (!now.equals(shown)) {
            shown = now;
            out.println(now);
        }
    }

    /** What shows: the activity on top, its texts, buttons and lists, and a dialog on top of it. */
    public String describe() {
        Activity activity = top();
        StringBuilder text = new StringBuilder();
        // The dialog marker appended below is what the tests' dialogShows splits on to read only
        // the dialog's text.
        text.append("== screen: ").append(activity == null ? "(the app has closed)" : activity.getClass().getSimpleName()).append('\n');
        if (activity != null) describe(activity.getWindow().getDecorView(), text);
        Dialog dialog = dialog();
        if (dialog != null) {
            text.append("   == dialog on top:\n");
            describe(dialog.getWindow().getDecorView(), text);
        }
        return text.toString();
    }

    private void describe(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // The line gives the adapter's item count, which can exceed the laid-out children
            // whose texts follow, each ended by ';'.
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < list.getChildCount(); i++) names.append(texts(list.getChildAt(i))).append(';');
            text.append("   list ").append(idName(view)).append(": ").append(count).append(" items ").append(names).append('\n');
        } else if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            text.append("   pager ").append(idName(view)).append(": ")
                    .append(pager.getAdapter() == null ? 0 : pager.getAdapter().getCount()).append(" pages\n");
        } else if (view instanceof TextView) {
            String words = ((TextView) view).getText().toString().trim().replace('\n', ' ');
            // Empty texts are left out. Button extends TextView, so it is told apart inside this
            // branch to get its [button] mark.
            if (!words.isEmpty()) text.append(view instanceof Button ? "   [button] " : "   ").append(words).append('\n');
        } else if (view instanceof ViewGroup) {
            // Only plain ViewGroups are walked; lists and pagers are summarised by the branches
            // above instead.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), text);
        }
    }

    private static String texts(View view) {
        // Joins every text of a row with no separator, hidden ones included, so a title "App 0"
        // followed by "A catalogue app." reads as one string.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder words = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) words.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return words.toString();
    }

    private String idName(View view) {
        try {
            // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for an
            // id with no entry; that case yields an empty name.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
