/*
 * Adapts the whole shared app list, with no cap, to icon-and-name cells inflated from
 * setting_horizontal_image1; SettingActivity uses it for its three-column grid. Binding loads
 * Common.PreviewURL plus the icon path with Picasso and sets the app name. Tapping the icon calls
 * Common.getDataSetDown and then Common.getApp with the app's package name.
 */
package com.talrolio.screenconnectwithtv.exit.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrolio.screenconnectwithtv.R;
import com.talrolio.screenconnectwithtv.exit.services.Common;
import com.talrolio.screenconnectwithtv.exit.services.CommonAllApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AllAppsAdapter1 extends RecyclerView.Adapter<AllAppsAdapter1.MyviewHolder>  {

    ArrayList<CommonAllApp> apps;
    Context context;


    /**
     * Pixel width of the hosting activity's default display, read once in the constructor.
     */
    int screenWidth;
    Activity activity;

    public AllAppsAdapter1(ArrayList<CommonAllApp> apps, Context context) {
        this.apps = apps;
        this.context = context;

        // The context must be an Activity, or this cast throws ClassCastException and no adapter
        // is created; SettingActivity passes itself.
        activity = (Activity) this.context;
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, final int position) {
        // The click listener captures the position the cell was bound with; a failure anywhere in
        // binding is printed and leaves the cell partly filled.
        try {
            Picasso.with(context).load(Common.PreviewURL + this.apps.get(position).getIcon()).into(holder.image);
            holder.appName.setText(this.apps.get(position).getAppName());
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.getDataSetDown(context,apps.get(position).getPackageName());
                    Common.getApp(context,apps.get(position).getPackageName());
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_horizontal_image1, parent, false);
        return new MyviewHolder(itemView);
    }


    public class MyviewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView appName;

        public MyviewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            appName = itemView.findViewById(R.id.text_app_name);
        }


    }
}
