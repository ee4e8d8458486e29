/*
 * Binds the shared app list to full rows inflated from setting_vertical_image, one row per app,
 * which SettingActivity shows as a vertical list. Each row shows the app name and the promo banner
 * fetched by Picasso from Common.PreviewURL plus the banner path, and it logs that URL. The banner
 * image and the verticalImageText label respond to a tap the same way. Each passes the app's
 * package name to Common.getDataSetDown and then to Common.getApp.
 */
package com.talrolio.screenconnectwithtv.exit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrolio.screenconnectwithtv.R;
import com.talrolio.screenconnectwithtv.exit.services.Common;
import com.talrolio.screenconnectwithtv.exit.services.CommonAllApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WithoutBannerAdapter extends RecyclerView.Adapter<WithoutBannerAdapter.MyViewHolder> {

    ArrayList<CommonAllApp> apps;
    Context context;

    public WithoutBannerAdapter(ArrayList<CommonAllApp> apps, Context context) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Every app in the list gets a row, unlike AllAppsAdapter's limit of ten.
        return apps.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            holder.appNameText.setText(apps.get(position).getAppName());
            Picasso.with(context).load(Common.PreviewURL
                    + this.apps.get(position).getPromoBanner()).into(holder.thumbnail);

            // Writes the full banner URL at error level under the tag "Url :" on every bind,
            // including each rebind while scrolling.
            Log.e("Url :", Common.PreviewURL
                    + this.apps.get(position).getPromoBanner());


            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.getDataSetDown(context,apps.get(position).getPackageName());
                    Common.getApp(context,apps.get(position).getPackageName());
                }
            });

            // The label gets its own listener with the same two calls in the same order, so
            // tapping the text acts like tapping the banner.
            holder.verticalImageText.setOnClickListener(new View.OnClickListener() {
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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_vertical_image, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView verticalImageText;
        TextView appNameText;
        LinearLayout mainLayout;

        /**
         * Resolves the four views of setting_vertical_image once per holder, by the ids imageview,
         * text_vertival_image, AppName and LLMain.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageview);
            verticalImageText = itemView.findViewById(R.id.text_vertival_image);
            appNameText = itemView.findViewById(R.id.AppName);
            mainLayout = itemView.findViewById(R.id.LLMain);
        }
    }
}
