/*
 * Pager adapter that shows one image per string in the given array, loading each with Glide into a
 * pager_item view. Each page reads the night-mode settings from the default SharedPreferences when
 * it is created. A changed setting therefore shows only on pages built after the change, not on
 * ones the pager already holds.
 */
package com.britenia.hollyquran.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.britenia.hollyquran.R;

public class CustomPagerAdapter extends PagerAdapter{

    private Context mContext;
    private String[] mResources;
    private LayoutInflater mLayoutInflater;

    public CustomPagerAdapter(Context context, String[] resources) {
        mContext = context;
        mResources = resources;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated view itself as the page key, so an identity test is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);

        // Missing keys fall back to false and 0; the stored background colour and colour filter
        // are applied only when night mode is on.
        boolean nightMode = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("NIGHT_MODE", false);
        int color = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("NIGHT_MODE_TEXT_COLOR", 0);
        int bgImg = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("NIGHT_MODE_BG", 0);

        ImageView imageView = itemView.findViewById(R.id.imageView);
        Glide.with(mContext).load(mResources[position]).into(imageView);

        if (nightMode) {
            imageView.setBackgroundColor(bgImg);
            imageView.setColorFilter(color);
        }

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast expects the root of pager_item to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        container.removeView((RelativeLayout)object);
    }
}
