/*
 * Shows one exhibit's photos as a swipeable, zoomable gallery, with a "current/total" counter in
 * the title. onCreate binds the views first, because init and initViewPager both use them. init
 * must run before initViewPager, since the adapter and the page listener read the exhibit it loads
 * from the launching intent. Each page creates its own PhotoView and loads its image through
 * Glide, and page selection updates the counter. Tapping the right-hand image closes the screen.
 */
package com.calvonex.chengdu.player;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvonex.chengdu.BaseActivity;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.wxapi.ViewPagerFixed;

import qiu.niorgai.StatusBarCompat;

import uk.co.senab.photoview.PhotoView;

public class PicViewer extends BaseActivity {
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.viewPager)
    ViewPagerFixed viewPager;
    Exhibit exhibit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_pic_viewer);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        // Binding must follow setContentView, because the binder's required-view lookups fail if
        // txtTitle or viewPager are not yet in the inflated layout.
        ButterKnife.bind(this);
        init();
        initViewPager();
    }

    private void init() {
        // The intent must carry extras holding an Exhibit under "EXHIBIT", otherwise this line
        // throws before any view is filled.
        exhibit = (Exhibit) getIntent().getExtras().get("EXHIBIT");
        // The counter starts on the first page, e.g. an exhibit with 5 photos shows "1/5".
        txtTitle.setText(String.format("%d/%d", 1, exhibit.getPhotonum()));
    }

    private void initViewPager() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per photo, so the page count is exactly getPhotonum().
                return exhibit.getPhotonum();
            }

            @Override
            public View instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                // Image numbers start at 1 while pager positions start at 0, so position 0 loads
                // getImagePath(1).
                Glide.with(PicViewer.this)
                        .load(exhibit.getImagePath(position + 1))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(photoView);
                // The PhotoView itself is the page key. destroyItem removes that same view, and
                // isViewFromObject matches it by identity.
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so selecting position 2 of 5 shows "3/5".
                txtTitle.setText(String.format("%d/%d", position + 1, exhibit.getPhotonum()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.imgRight)
    public void onClick() {
        this.finish();
    }
}
