/*
 * Shows one post with its header, images, like state and the list fetched for it, and lets the
 * user like it or open the comment screen. onCreate binds views, creates the presenter (which
 * registers itself here), fills the header from the post passed in the intent, then asks the
 * presenter for the list. The presenter answers through showList, shouZan and setLoadingIndicator.
 * Like state lives in notLiked and likeNum, and only this activity changes them. onDestroy cancels
 * pending requests.
 */
package com.calvonex.chengdu.friendcircle.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.FriendCircleBean;
import com.calvonex.chengdu.friendcircle.FriendCircle_Comment;
import com.calvonex.chengdu.friendcircle.detail.adapter.FriendCircleDetailAdapter;
import com.calvonex.chengdu.widget.MultiImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

/**
 * 朋友圈详情页
 */
public class FriendCircle_Detail extends BaseUserActivity implements DetailContract.View {

    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.avatar)
    CircleImageView avatar;
    @Bind(R.id.username)
    TextView username;
    @Bind(R.id.datetime)
    TextView datetime;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.image)
    MultiImageView imgs;
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @Bind(R.id.zan_tx)
    TextView zan_tx;
    @Bind(R.id.ic_zan)
    ImageView ic_zan;

    /**
     * The post read from the intent extra FCMODE; when it is null the header is left unfilled.
     */
    private FriendCircleBean model ;
    private FriendCircleDetailAdapter adapter ;
    /**
     * Handed to the adapter in initView, so showList edits this same list in place rather than
     * replacing it.
     */
    private List<FriendCircleBean> datas = new ArrayList<>() ;
    private boolean notLiked ;
    /**
     * Local like count, seeded from the post and moved by one in shouZan without reloading.
     */
    private int likeNum ;

    private DetailContract.Presenter mPresenter ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_circle_detail);
        // Must follow setContentView so the views exist, and precede initView, which uses the
        // bound fields.
        ButterKnife.bind(this);

        StatusBarCompat.translucentStatusBar(this,true);
        //状态栏透明
        StatusBarCompat.translucentStatusBar(this);

        // The constructor calls setPresenter, so mPresenter is set from here on; this must come
        // before loadDatas, which uses it.
        new DetailPresenter(this);
        initView();

        loadDatas();
    }

    private void initView(){
        // getSerializableExtra returns null when the extra is absent, which the null check below
        // handles.
        model = (FriendCircleBean) getIntent().getSerializableExtra("FCMODE");

        txtTitle.setText(R.string.fc_detail);

        if (model!=null){
            //圈主头像
            Glide.with(this)
                    .load(model.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.chat_to_user_img)
                    .into(avatar);
            //圈主昵称
            username.setText(TextUtils.isEmpty(model.getUser_nicename())?getString(R.string.visitor):model.getUser_nicename());
            //发布时间
            datetime.setText(model.getAddtime());

            //发布内容
            content.setText(model.getContent()+" ");

            likeNum = model.getLikes();
            // notLiked is true when getIs_like() is 0, so here true means the current user has not
            // liked the post; the icons below follow that reading.
            notLiked = model.getIs_like()==0;
            // A count of 0 shows the R.string.zan label instead of a number; a count of 5 shows 5.
            zan_tx.setText(likeNum==0?getString(R.string.zan):""+likeNum);
            if (notLiked){
                ic_zan.setImageResource(R.drawable.ic_zan_nor);
                zan_tx.setTextColor(getResources().getColor(R.color.font_black));

            }else {
                zan_tx.setTextColor(getResources().getColor(R.color.colorPrimary));
                ic_zan.setImageResource(R.drawable.ic_zan_pre);
            }

            //图片
            if (model.getImgs().size()>0){
                imgs.setVisibility(View.VISIBLE);
                imgs.setList(model.getImgs());
            }else {
                imgs.setVisibility(View.GONE);
            }
        }

        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendCircleDetailAdapter(this,datas);
        list.setAdapter(adapter);
    }

    private void loadDatas(){
        // Passes 0 for both limit and num. The post id is read from model, so this needs the
        // FCMODE extra to be present.
        mPresenter.loadList(model.getPid(),0,0);
    }

    /**
     * 事件处理
     */
    @OnClick({R.id.imgBack, R.id.comment,R.id.zan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.comment:
                Intent intent = new Intent(this,FriendCircle_Comment.class);
                // The post id is sent as a String extra named PID.
                intent.putExtra("PID",""+model.getPid());
                startActivity(intent);
                break;
            case R.id.zan://点赞
                // Sends the request only; the icon and count change in shouZan once the server
                // reports success.
                mPresenter.doLike(mLoginProfile.getUsername(),model.getPid());
                break;
            default:
                break;
        }
    }



    @Override
    public void showList(List<FriendCircleBean> list) {
        // A non-empty result replaces the rows in place and refreshes the adapter. An empty one
        // switches viewAnimator to child 1 and leaves any old rows in datas.
        if (!list.isEmpty()){
            datas.clear();
            datas.addAll(list);
            adapter.update();
        }else {
            viewAnimator.setDisplayedChild(1);
        }
    }

    @Override
    public void shouZan() {
        // Flips the state first, then moves the count the matching way. Liked with 5 becomes not
        // liked with 4, and not liked with 0 becomes liked with 1. The text shows the number with
        // a trailing space, even at 0.
        notLiked = !notLiked ;
        if (notLiked){//取消赞
            likeNum -= 1 ;
            ic_zan.setImageResource(R.drawable.ic_zan_nor);
            zan_tx.setTextColor(getResources().getColor(R.color.font_black));
            zan_tx.setText(likeNum+" ");
        }else {//赞
            likeNum += 1;
            zan_tx.setTextColor(getResources().getColor(R.color.colorPrimary));
            ic_zan.setImageResource(R.drawable.ic_zan_pre);
            zan_tx.setText(likeNum+" ");
        }
    }

    @Override
    public void setPresenter(DetailContract.Presenter presenter) {
        mPresenter = presenter ;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // true shows the base activity's progress bar; false dismisses it.
        if(active){
            showProgressBar(true);
        }else {
            dismissProgressBar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; cancels every request the presenter started.
        mPresenter.unsubscribe();
    }
}
