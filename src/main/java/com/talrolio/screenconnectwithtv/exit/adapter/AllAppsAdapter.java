/*
 * Adapts the shared app list to a RecyclerView of icon-and-name cells, showing at most ten of
 * them. Each bound cell loads its icon with Picasso from Common.PreviewURL plus the app's icon
 * path. A tap on the icon passes the app's package name to Common.getDataSetDown and then to
 * Common.getApp.
 */
package com.talrolio.screenconnectwithtv.exit.adapter;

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

public class AllAppsAdapter extends RecyclerView.Adapter<AllAppsAdapter.MyviewHolder> {

    ArrayList<CommonAllApp> apps;
    Context context;

    public AllAppsAdapter(ArrayList<CommonAllApp> apps, Context context) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at ten: a list of 25 apps shows its first 10, and a list of 4 shows
        // all 4.
        if(apps.size()<=10){
            return apps.size();
        }else {
            return 10;
        }
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, final int position) {
        // Any exception while binding is printed and swallowed, so the cell keeps whatever had
        // been set before the throw.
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_horizontal_image, parent, false);
        return new MyviewHolder(itemView);
    }


    public class MyviewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView appName;

        /**
         * Looks up the icon and name views of setting_horizontal_image once per holder, so binding
         * does not search the view tree again.
         */
        public MyviewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            appName = itemView.findViewById(R.id.text_app_name);
        }


    }
}
