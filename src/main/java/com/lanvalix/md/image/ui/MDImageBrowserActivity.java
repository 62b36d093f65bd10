/*
 * Shows a list of picture ids in a full-screen black pager, one page per id, opened at the id
 * given as current. The adapter builds each page's image view on demand and returns that view as
 * the page's key, so the pager can match and remove pages. A tap on any page closes the screen.
 */
package com.lanvalix.md.image.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;

import java.util.ArrayList;

/**
 * Pictures full screen, one page each (extras "fids", "fidCurrent"); a tap closes it.
 */
public class MDImageBrowserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list must be present, because the adapter reads its size and items directly.
        final ArrayList<String> fids = getIntent().getStringArrayListExtra("fids");
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(0xFF000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return fids.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MicoImageView imageView = new MicoImageView(container.getContext());
                imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                // Loads the original picture for the id at this position, scaled to fit inside the
                // screen.
                ImageLoader2.loadOriginImage(fids.get(position), imageView, true);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This runs after setAdapter because the pager ignores a position while it has no adapter.
        // If fidCurrent is not in the list, indexOf gives -1 and the pager starts on the first
        // page.
        pager.setCurrentItem(fids.indexOf(getIntent().getStringExtra("fidCurrent")));
        setContentView(pager);
    }
}
