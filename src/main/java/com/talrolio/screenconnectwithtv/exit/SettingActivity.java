/*
 * Shows a screen of apps from the shared list Common.commonAllAppsArrayList and handles leaving
 * that screen. onCreate inflates setting_activity and records the display width. It then branches
 * on connectionDetector.isConnectingToInternet(). When that is true, it binds the list to a
 * vertical RecyclerView, a ViewPager of banners and a three-column grid, and finishes the activity
 * held in DefaultActivity.activity. When it is false, a warning dialog's confirm button closes
 * this screen and starts SettingService. The "Exit Dialog" intent extra decides whether the
 * ExitMenu panel is shown; its Yes button only closes, while No and a plain back press close and
 * reopen DefaultActivity.
 */
package com.talrolio.screenconnectwithtv.exit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.talrolio.screenconnectwithtv.DefaultActivity;
import com.talrolio.screenconnectwithtv.R;
import com.talrolio.screenconnectwithtv.exit.adapter.AllAppsAdapter1;
import com.talrolio.screenconnectwithtv.exit.adapter.WithBannerPagerAdapter;
import com.talrolio.screenconnectwithtv.exit.adapter.WithoutBannerAdapter;
import com.talrolio.screenconnectwithtv.exit.services.Common;
import com.talrolio.screenconnectwithtv.exit.services.ConnectionDetector;
import com.talrolio.screenconnectwithtv.exit.services.SettingService;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener{

    Display display;
    /**
     * Width of the default display, rewritten on each onCreate; being static, it keeps the last
     * value and can be read without an instance.
     */
    public static int displayWidth;

    RecyclerView horizontalRecyclerView;
    RecyclerView allAppsRecyclerView;

    WithoutBannerAdapter withoutBannerAdapter;

    LinearLayout exitMenu;
    TextView yesButton;
    TextView noButton;

    ConnectionDetector connectionDetector;

    // All Apps
    private void AllAppWithoutBanner() {
        // Must run after setContentView, because the views are looked up in the inflated layout.
        allAppsRecyclerView = findViewById(R.id.AllApps_recycler_view);
        // With an empty list neither the vertical list nor the ViewPager gets an adapter, so both
        // stay blank.
        if(Common.commonAllAppsArrayList.size()>0) {
            withoutBannerAdapter = new WithoutBannerAdapter(Common.commonAllAppsArrayList,this);
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            allAppsRecyclerView.setLayoutManager(manager);
            allAppsRecyclerView.setAdapter(withoutBannerAdapter);
            ((ViewPager) findViewById(R.id.viewPager)).setAdapter(new WithBannerPagerAdapter(this, Common.commonAllAppsArrayList));
        }
    }

    // All Apps
    private void AllAppsData() {
        horizontalRecyclerView = findViewById(R.id.horizontal_recycler_view);
        // Three columns in a vertically scrolling grid; the layout manager is set even for an
        // empty list, and only the adapter is skipped.
        GridLayoutManager manager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        horizontalRecyclerView.setLayoutManager(manager);
        if(Common.commonAllAppsArrayList.size()>0) {
            AllAppsAdapter1 adapter = new AllAppsAdapter1(Common.commonAllAppsArrayList, this);
            horizontalRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Without the extra, back takes the same route home as any other value.
            if ("Exit".equals(getIntent().getStringExtra("Exit Dialog"))) {
                exitMenu.setVisibility(View.VISIBLE);
                finish();
            } else {
                // Finishing first and then starting DefaultActivity replaces this screen rather
                // than stacking on it; overridePendingTransition follows startActivity so the
                // slide applies to this switch.
                finish();
                Intent intent = new Intent(this, DefaultActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Yes only closes this screen, while No takes the same route as a back press without
            // the "Exit" extra.
            case R.id.btnYes:
                finish();
                break;
            case R.id.btnNo:
                finish();
                Intent intent = new Intent(this, DefaultActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);

        display = getWindowManager().getDefaultDisplay();
        displayWidth = display.getWidth();

        connectionDetector=new ConnectionDetector(this);
        // The lists are built only in this branch; in the other branch the recycler views and the
        // pager are left without adapters.
        if(connectionDetector.isConnectingToInternet()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 0);
            AllAppWithoutBanner();
            AllAppsData();
            // Ends the activity stored in DefaultActivity's static activity field, which must
            // already be set when this screen is created.
            DefaultActivity.activity.finish();
        }else{
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Network / Internet Problem !")
                    .setContentText("Themes might not work properly!")
                    .setConfirmText("Continue!")
                    .showCancelButton(false)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // The dialog shows no cancel button, so confirm is its exit: it closes
                            // the dialog, ends this screen and starts SettingService.
                            sDialog.cancel();
                            SettingActivity.this.finish();
                            SettingActivity.this.startService(new Intent(SettingActivity.this,SettingService.class));
                        }
                    })
                    .show();
        }
        // These lookups run after both branches, so Yes and No are wired even when the lists were
        // not built; onBackPressed relies on exitMenu being assigned here.
        exitMenu = findViewById(R.id.ExitMenu);
        yesButton = findViewById(R.id.btnYes);
        noButton = findViewById(R.id.btnNo);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        try {
            // Same check as onBackPressed: without the extra, the panel keeps the visibility set
            // in the layout.
            if ("Exit".equals(getIntent().getStringExtra("Exit Dialog"))) {
                exitMenu.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
