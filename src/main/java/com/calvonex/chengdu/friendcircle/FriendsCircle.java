/*
 * Shows the friend circle as a pull-to-refresh list and opens the detail, comment, own-posts and
 * new-post screens. onCreate binds the views, builds the presenter (which hands itself back
 * through setPresenter) and sets up the list. A load starts on each resume and on each pull. The
 * presenter sends results back through showList and the spinner state through setLoadingIndicator.
 * The activity and its adapter share the datas list, which showList refills in place. Likes go to
 * the presenter, and a successful like triggers another load.
 */
package com.calvonex.chengdu.friendcircle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.FriendCircleBean;
import com.calvonex.chengdu.friendcircle.adapter.FriendCircleAdapter;
import com.calvonex.chengdu.friendcircle.detail.FriendCircle_Detail;
import com.calvonex.chengdu.friendcircle.mine.FriendsCircle_Mine;
import com.calvonex.chengdu.friendcircle.release.FriendCircle_Release;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class FriendsCircle extends BaseUserActivity implements FriendCircleContract.View {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.imgRight)
    ImageView imgRight;
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    private List<FriendCircleBean> datas = new ArrayList<>();
    private FriendCircleAdapter adapter;

    private String username;

    private FriendCircleContract.Presenter mPresenter;
    private Info photoInfo;
    @Bind(R.id.photoview)
    PhotoView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_circle);
        // Binding must come before initView, which uses txtTitle, list and swipeContainer straight
        // away.
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);

        // The instance is not kept here; its constructor calls setPresenter, which fills
        // mPresenter before onResume's load needs it.
        new FriendCirclePresenter(this);

        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on resume rather than only in onCreate also refreshes the list when the user
        // returns from the detail, comment or release screens.
        loadDatas();
    }

    private void initView() {
        // mLoginProfile comes from the base activity; this username is sent with every list load.
        username = mLoginProfile.getUsername();

        txtTitle.setText(R.string.friend_circle);

        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this same datas list, so the in-place clear and addAll in showList is
        // what it displays.
        adapter = new FriendCircleAdapter(this, datas);
        list.setAdapter(adapter);

        swipeContainer.setColorSchemeResources(R.color.holo_blue_light, R.color.holo_orange_light, R.color.holo_green_light,
                R.color.holo_red_light);
        // Moves the spinner's end position 24dp down, converted to pixels for the screen; for
        // example, at a density of 2.0 the offset is 48px.
        swipeContainer.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24, getResources()
                        .getDisplayMetrics()));
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDatas();
            }
        });

        // position indexes datas directly, which relies on adapter rows matching datas one to one;
        // Image taps fall through to default and do nothing.
        adapter.setOnItemClickLitener(new FriendCircleAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int type, int childPosition) {
                switch (type) {
                    case FriendCircleAdapter.Card:
                        //进入详情
                        Intent i = new Intent(FriendsCircle.this, FriendCircle_Detail.class);
                        Bundle bundle = new Bundle();
                        // The whole post goes to the detail screen as a Serializable extra under
                        // the FCMODE key.
                        bundle.putSerializable("FCMODE", datas.get(position));
                        i.putExtras(bundle);
                        startActivity(i);

                        break;
                    case FriendCircleAdapter.Comment: {
                        Intent intent = new Intent(FriendsCircle.this, FriendCircle_Comment.class);
                        // The comment screen receives the post id as a string; for example, pid 42
                        // becomes "42".
                        intent.putExtra("PID", "" + datas.get(position).getPid());
                        startActivity(intent);
                    }
                    break;
                    case FriendCircleAdapter.Zan: {
                        // The like is sent for the tapped post, and the list reloads only if the
                        // request succeeds.
                        mPresenter.doLike(mLoginProfile.getUsername(), datas.get(position).getPid());
                    }
                    break;
                    default:
                        break;
                }
            }
        });

    }

    private void loadDatas(){
        // Every load, pull and post-like reload sends the same arguments: type 1, limit 0, num 0
        // and the cached username.
        mPresenter.loadDatas(1, 0, 0, username);
    }

    @Override
    public void showList(List<FriendCircleBean> list) {
        // Refilling the list in place keeps the adapter's reference valid, and update() then
        // redraws every row.
        datas.clear();
        datas.addAll(list);
        adapter.update();
    }

    @Override
    public void refreshList() {
        // The presenter calls this after a successful like, so the new counts and icon come from a
        // full reload.
        loadDatas();
    }

    @Override
    public void setPresenter(FriendCircleContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            // This is the same spinner a pull shows, so a load started on resume displays it as
            // well.
            swipeContainer.setRefreshing(true);
        } else {
            swipeContainer.setRefreshing(false);
        }
    }

    /**
     * The same three ids are wired in the view binder, which forwards their debounced taps here.
     */
    @OnClick({R.id.imgBack, R.id.imgRight, R.id.photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack: {
                finish();
            }
            break;
            case R.id.imgRight: {
                startActivity(new Intent(this, FriendsCircle_Mine.class));
            }
            break;
            case R.id.photo: {
                startActivity(new Intent(this, FriendCircle_Release.class));
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any load or like still running, so their callbacks no longer reach this
        // destroyed screen.
        mPresenter.unsubscribe();
    }

}
