/*
 * Shows the signed-in user's profile header, four fragment pages with a tab strip, and a volunteer
 * badge. onCreate inflates and binds the layout, then builds UserCenterPresenter, which registers
 * itself here through setPresenter before checkVolunteer is called with the login name. The
 * presenter answers through setLoadingIndicator and isVolunteer. onResume refills avatar, nickname
 * and signature from mLoginProfile, and onDestroy unbinds the views and cancels the pending check.
 */
package com.calvonex.chengdu.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.usercenter.adapter.AggregateTopicsAdapter;
import com.calvonex.chengdu.usercenter.fragment.YuYueFragment;
import com.calvonex.chengdu.usercenter.fragment.pinglun.PingLunFragment;
import com.calvonex.chengdu.usercenter.fragment.zan.ZanFragment;
import com.calvonex.chengdu.usercenter.fragment.zuji.ZuJiFragment;
import com.calvonex.chengdu.usercenter.info.MyInfo;
import com.calvonex.chengdu.webpage.WebPage;
import com.calvonex.chengdu.widget.PagerSlidingTabStrip;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserCenter extends BaseUserActivity implements UserCenterContract.View {

    @Bind(R.id.avatar)
    CircleImageView avatar;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.signature)
    TextView signature;
    @Bind(R.id.user_info)
    TextView user_info;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.centerlayout)
    LinearLayout centerlayout;
    @Bind(R.id.pager_tabstrip)
    PagerSlidingTabStrip pagerTabstrip;
    @Bind(R.id.pager)
    ViewPager viewpager;
    @Bind(R.id.ic_volunteer)
    ImageView mIcVolunteer;
    @Bind(R.id.volunteer_text)
    TextView mVolunteerText;

    /**
     * Filled once in initView and handed to AggregateTopicsAdapter; the order of the adds there is
     * the order the adapter receives the pages in.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private UserCenterContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter);
        ButterKnife.bind(this);
        // The instance is not stored here: its constructor calls setPresenter, which must happen
        // before checkVolunteer below reads mPresenter.
        new UserCenterPresenter(this);
        initView();
        mPresenter.checkVolunteer(mLoginProfile.getUsername());
    }

    /**
     * Must run after ButterKnife.bind, since viewpager and pagerTabstrip are null before it; the
     * tab strip is attached only after the pager has its adapter.
     */
    private void initView() {
        mFragments.add(new ZuJiFragment());
        mFragments.add(new YuYueFragment());
        mFragments.add(new PingLunFragment());
        mFragments.add(new ZanFragment());
        viewpager.setAdapter(
                new AggregateTopicsAdapter(getSupportFragmentManager(),this,mFragments));
        pagerTabstrip.setViewPager(viewpager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so changes made in the MyInfo screen show up on
        // return; if the avatar fails to load, ic_default_avatar is shown.
        Glide.with(this).load(mLoginProfile.getAvatar())
                .error(R.drawable.ic_default_avatar).into(avatar);
        // An empty nickname or signature leaves whatever text the view already holds.
        if (!TextUtils.isEmpty(mLoginProfile.getNicename()))
            nickname.setText(mLoginProfile.getNicename());
        if (!TextUtils.isEmpty(mLoginProfile.getSignature()))
            signature.setText(mLoginProfile.getSignature());
    }

    /**
     * The listeners themselves are attached in UserCenter$$ViewBinder, which sends clicks on all
     * three views here; the view's id selects the branch.
     */
    @OnClick({R.id.imgBack, R.id.user_info, R.id.ic_volunteer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.user_info:
                startActivity(new Intent(this, MyInfo.class));
                break;
            // Opens WebPage with the volunteer title and a URL built from Constant.HTTP_ADDRESS
            // plus the login name.
            case R.id.ic_volunteer:
                Intent intent = new Intent(this, WebPage.class);
                intent.putExtra("PAGE_TITLE", getString(R.string.volunteer));
                // The username is encoded into the query string.
                intent.putExtra("PAGE_URL", Constant.HTTP_ADDRESS + "index.php?g=Project&m=Volunteer" +
                        "&a=index&userlogin=" + Uri.encode(mLoginProfile.getUsername()));
                startActivity(intent);
                break;
        }
    }

    /**
     * Called by the presenter when the check succeeds: true gives the coloured icon and the
     * volunteer label, false the grey icon and the become-volunteer prompt; a failed check leaves
     * the layout's defaults.
     */
    @Override
    public void isVolunteer(boolean isVolunteer) {
        if (isVolunteer) {
            mIcVolunteer.setBackgroundResource(R.drawable.ic_volunteer);
            mVolunteerText.setText(R.string.volunteer);
        } else {
            mIcVolunteer.setBackgroundResource(R.drawable.ic_volunteer_grey);
            mVolunteerText.setText(R.string.become_volunteer);
        }
    }

    @Override
    public void setPresenter(UserCenterContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Maps the presenter's loading state onto the activity's progress bar.
     */
    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            showProgressBar(true);
        } else {
            dismissProgressBar();
        }
    }

    /**
     * unbind nulls the view fields, and unsubscribe asks the presenter to cancel the volunteer
     * request if one was made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        mPresenter.unsubscribe();
    }
}
