/*
 * Fills a ViewPager with one page per StudyBean, each built from study_item with the bean's type
 * title and an image loaded by Glide. The pager calls instantiateItem to create and attach a page
 * and destroyItem to remove it. isViewFromObject can compare with == because the key handed back
 * to the pager is the page view itself.
 */
package com.calvonex.chengdu.study.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.StudyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习项目卡片：每页一张图片和标题
 */
public class StudyAdapter extends PagerAdapter {

    private Context context;
    /**
     * The constructor replaces this initial list, so a null list passed in makes getCount throw.
     */
    private List<StudyBean> datas = new ArrayList<>();

    public StudyAdapter(Context context, List<StudyBean> datas) {
        this.context = context;
        // The list is kept by reference, not copied, so the pager sees later changes to it only
        // after notifyDataSetChanged.
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.study_item, container, false);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        TextView title = (TextView) view.findViewById(R.id.title);
        StudyBean bean = datas.get(position);
        title.setText(bean.getType_title());
        // DiskCacheStrategy.ALL caches both the source and the resized image. The same banner
        // drawable shows while loading and when loading fails.
        Glide.with(context).load(bean.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_banner_default)
                .error(R.drawable.ic_banner_default).into(img);
        // The page must be attached here because the pager does not add the returned view itself.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
