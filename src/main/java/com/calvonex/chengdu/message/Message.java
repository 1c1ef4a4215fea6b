/*
 * Shows a pull-to-refresh list that switches between two feeds, activities and news items, as the
 * view half of MessageContract. onCreate builds MessagePresenter, which registers itself back
 * through setPresenter, then loads the activity feed. Taps, swipes and a date picked on the
 * Calendar screen all go to getActivitys or getMessages, depending on isActivity. The presenter
 * answers through setLoadingIndicator and showActivityList or showMessageList, each of which
 * replaces the list's adapter. onDestroy cancels whatever request is still pending.
 */
package com.calvonex.chengdu.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.ActivityBean;
import com.calvonex.chengdu.bean.ActivityParentBean;
import com.calvonex.chengdu.bean.MessageBean;
import com.calvonex.chengdu.bean.MessageParentBean;
import com.calvonex.chengdu.message.adapter.ActivityAdapter;
import com.calvonex.chengdu.message.adapter.MsgAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class Message extends BaseUserActivity implements MessageContract.View {
    /**
     * Request code for the Calendar screen; onActivityResult ignores results that carry any other
     * code.
     */
    public static final int DATE = 0x0;

    @Bind(R.id.list) RecyclerView list;
    @Bind(R.id.swipe_container) SwipeRefreshLayout swipeContainer;
    @Bind(R.id.txtTitle) TextView title;
    @Bind(R.id.activity) TextView activity;
    @Bind(R.id.activity_line) TextView activity_line;
    @Bind(R.id.message) TextView message;
    @Bind(R.id.message_line) TextView message_line;
    @Bind(R.id.imgRight) ImageView imgRight;
    @Bind(R.id.topLayout) LinearLayout topLayout;
    
    private MessageContract.Presenter mPresenter;
    private List<MessageBean> messages = new ArrayList<>();
    private List<ActivityBean> activitys = new ArrayList<>();
    /**
     * True while the activity tab is selected. It starts true so that the first load in onCreate
     * fetches activities.
     */
    private boolean isActivity = true;
    /**
     * Identity sent with activity requests: the logged-in username, or the device number for a
     * guest. It is set once in initView, so a login made later is not picked up while this screen
     * lives.
     */
    private String user_login;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message);
        // 状态栏沉浸
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);

        // The constructor calls setPresenter, which fills mPresenter. This must come before the
        // first load, which goes through mPresenter.
        new MessagePresenter(this);
        initView();
        if (isActivity) getActivitys(null);
    }

    private void initView() {
    	user_login = mIsLogin ? mLoginProfile.getUsername() : Constant.getDeviceNum();
        title.setText(R.string.main_text_zixun);
        
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.message_calendar_btn);
        topLayout.setBackgroundColor(getResources().getColor(R.color.translation));

        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
            .color(getResources().getColor(R.color.grey_light))
            .sizeResId(R.dimen.divider)
            .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
            .build());
        
        swipeContainer.setColorSchemeResources(R.color.holo_blue_light, R.color.holo_orange_light, R.color.holo_green_light, R.color.holo_red_light);
        // Converts 24dp to pixels for the current screen density and uses it as the spinner's end
        // offset. For example, at density 3.0 this gives 72px.
        swipeContainer.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, 
                                    getResources().getDisplayMetrics()));
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isActivity) getActivitys(null);
                else getMessages(null);
            }
        });
    }
    
    /**
     * One handler for four views, switched on id. Tapping the tab that is already selected does
     * nothing, so it does not reload.
     */
    @OnClick({R.id.imgBack, R.id.imgRight, R.id.message, R.id.activity})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.imgRight:
                intent = new Intent(this, Calendar.class);
                // The calendar page address depends on the selected tab, so the date picked there
                // applies to the feed that was showing when the calendar opened.
                if (isActivity) intent.putExtra("URL", Constant.HTTP_ADDRESS+"index.php?a=active_rili&type=1");
                else intent.putExtra("URL", Constant.HTTP_ADDRESS+"index.php?a=infomation_rili&type=1");
                startActivityForResult(intent, DATE);
                break;
                
            case R.id.message:
                if (isActivity) {
                    isActivity = false;
                    message.setTextColor(getResources().getColor(R.color.colorPrimary));
                    message_line.setVisibility(View.VISIBLE);
                    activity.setTextColor(getResources().getColor(R.color.grey));
                    activity_line.setVisibility(View.GONE);
                    
                    getMessages(null);
                }
                break;
                
            case R.id.activity:
                if (!isActivity) {
                    isActivity = true;
                    activity.setTextColor(getResources().getColor(R.color.colorPrimary));
                    activity_line.setVisibility(View.VISIBLE);
                    message.setTextColor(getResources().getColor(R.color.grey));
                    message_line.setVisibility(View.GONE);
                    
                    getActivitys(null);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result or another request code means there is nothing to reload, and a result
        // with no extras is ignored too. A missing DATE key passes null, which reloads the same
        // way a swipe does.
        if (data == null || requestCode != DATE) return;
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            String date = bundle.getString("DATE");
            if (isActivity) getActivitys(date);
            else getMessages(date);
        }
    }
    
    @Override
    public void showMessageList(MessageParentBean mpb) {
    	// Clears and refills the list, then installs a fresh adapter, so only the latest reply is
    	// shown. A null bean or an empty infolist leaves the list empty and shows a toast.
    	messages.clear();
    	if (mpb != null && mpb.getInfolist().size() > 0) messages.addAll(mpb.getInfolist());
    	else showShortToast(getString(R.string.no_result));
        MsgAdapter adapter = new MsgAdapter(this, messages);
        list.setAdapter(adapter);
    }

    @Override
    public void showActivityList(ActivityParentBean apb) {
    	// Same pattern as showMessageList, but for activity beans. Both feeds share the one
    	// RecyclerView, so whichever reply arrives last decides what is shown.
    	activitys.clear();
    	if (apb != null && apb.getInfolist().size() > 0) activitys.addAll(apb.getInfolist());
    	else showShortToast(getString(R.string.no_result));
        ActivityAdapter adapter = new ActivityAdapter(this, activitys);
        list.setAdapter(adapter);
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
        mPresenter = presenter;
    }
    
    @Override
    public void setLoadingIndicator(final boolean active) {
        if (active) swipeContainer.setRefreshing(true);
        else swipeContainer.setRefreshing(false);
    }
    
    private void getMessages(String date) {
        // The two zeros fill column_id and page_size of the contract; date may be null.
        mPresenter.loadMessageList(0, 0, date);
    }
    
    private void getActivitys(String date) {
        // Sends user_login, with zero for the sort id and the page size.
        mPresenter.loadActivityList(user_login, 0, 0, date);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the running request; the presenter keeps a single one, each load cancelling the
        // one before.
        mPresenter.unsubscribe();
    }
}
