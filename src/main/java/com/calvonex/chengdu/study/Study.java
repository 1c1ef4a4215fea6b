/*
 * Shows a carousel of study items fetched for the logged-in user and opens the selected item's
 * page in a WebPage activity. onCreate binds the views, creates the StudyPresenter and asks it for
 * the list. The presenter then calls setLoadingIndicator and showList back on this activity. The
 * datas list is shared with the adapter, and onClick reads it at the pager's current index.
 * onDestroy asks the presenter to drop its pending request.
 */
package com.calvonex.chengdu.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.StudyBean;
import com.calvonex.chengdu.study.adapter.ScalePageTransformer;
import com.calvonex.chengdu.study.adapter.StudyAdapter;
import com.calvonex.chengdu.webpage.WebPage;
import com.calvonex.chengdu.widget.ClipViewPager;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class Study extends BaseUserActivity implements StudyContract.View{

    @Bind(R.id.viewpager)
    ClipViewPager mViewPager;

    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.start)
    Button start;

    private StudyAdapter adapter;
    private StudyContract.Presenter mPresenter;
    private List<StudyBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        // The presenter's constructor calls setPresenter on this activity, so mPresenter ends up
        // holding the same object either way.
        mPresenter = new StudyPresenter(this);
        txtTitle.setText(R.string.menu_study);
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        // Touches anywhere in the container are passed on to the pager, so a swipe outside the
        // pager's own bounds still moves it.
        findViewById(R.id.page_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        // Uses the user name from mLoginProfile in BaseUserActivity. The list arrives later
        // through showList.
        mPresenter.getList(mLoginProfile.getUsername(), Constant.getLanguageType());
    }

    @OnClick({R.id.start, R.id.imgBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start:
                // A tap on start before the list has loaded does nothing, instead of indexing an
                // empty list.
                if (datas.isEmpty()) {
                    break;
                }
                Intent intent = new Intent(this, WebPage.class);
                // The pager's current index picks the item, so the title and URL belong to the
                // page now selected.
                intent.putExtra("PAGE_TITLE",datas.get(mViewPager.getCurrentItem()).getType_title());
                intent.putExtra("PAGE_URL",datas.get(mViewPager.getCurrentItem()).getUrl());
                startActivity(intent);
                break;
            case R.id.imgBack:
                finish();
                break;
        }
    }

    @Override
    public void showList(List<StudyBean> list) {
        // Refills the same list instance the adapter is given, then sets a fresh adapter so the
        // pager rebuilds its pages.
        datas.clear();
        datas.addAll(list);
        adapter = new StudyAdapter(this, datas);
        mViewPager.setAdapter(adapter);
        // The offscreen limit equals the item count, so five items give a limit of 5 and no page
        // is destroyed and recreated while swiping.
        mViewPager.setOffscreenPageLimit(datas.size());
        // Selects the second item so the first sits to its left. With a one-item list, ViewPager
        // clamps the index to 0.
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void setPresenter(StudyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if(active){
            showProgressBar(true);
        }else {
            dismissProgressBar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the presenter to cancel any list request still in progress once the activity is
        // gone.
        mPresenter.unsubscribe();
    }
}
