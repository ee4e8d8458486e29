/*
 * Supplies one ViewPager page per app in the shared list, each showing the app's promo banner
 * loaded by Picasso from Common.PreviewURL plus the banner path. A tap on the banner passes the
 * app's package name to Common.getDataSetDown and then to Common.getApp. The page's root view
 * serves as the key object, which isViewFromObject matches and destroyItem removes from the
 * container.
 */
package com.talrolio.screenconnectwithtv.exit.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrolio.screenconnectwithtv.R;
import com.talrolio.screenconnectwithtv.exit.services.Common;
import com.talrolio.screenconnectwithtv.exit.services.CommonAllApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WithBannerPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<CommonAllApp> images;

    public WithBannerPagerAdapter(Context context, ArrayList<CommonAllApp> images) {
        this.context = context;
        this.images = images;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View myImageLayout = null;
        try {
            // Inflated with attachToRoot false and then added at index 0 by hand, because a
            // PagerAdapter's instantiateItem is itself responsible for adding the page to the
            // container.
            myImageLayout = inflater.inflate(R.layout.setting_slide, view, false);

            ImageView myImage = myImageLayout.findViewById(R.id.image);

            Picasso.with(context).load(Common.PreviewURL
                    + this.images.get(position).getPromoBanner()).into(myImage);


            view.addView(myImageLayout, 0);

            myImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.getDataSetDown(context,images.get(position).getPackageName());
                    Common.getApp(context,images.get(position).getPackageName());
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // If inflation throws, null is returned as the key; if a later step throws, the layout is
        // returned whether or not it was added.
        return myImageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
