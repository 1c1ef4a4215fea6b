/*
 * Shows one exhibit at a time. Its audio plays through a single reused MediaPlayer, its photos
 * page through a ViewPager, and its map image and HTML page load into an ImageView and a WebView.
 * The exhibit arrives in the intent extra EXHIBIT in onCreate or onNewIntent and goes to the
 * presenter, and the PlayerContract.View methods here apply the results to the screen. Sensed
 * exhibit numbers arrive as AutoNum events and must pass isReplay before reaching the presenter's
 * checkNum. One main-thread Handler, also given to TipsAdapter, refreshes progress every 500 ms,
 * loads an exhibit picked from the bottom toast and hides that toast after 3 s.
 */
package com.calvonex.chengdu.player;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvonex.chengdu.App;
import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.bean.ExhibitShopBean;
import com.calvonex.chengdu.bean.PlayInfoBean;
import com.calvonex.chengdu.bean.QuestionBean;
import com.calvonex.chengdu.login.Login;
import com.calvonex.chengdu.map.Map;
import com.calvonex.chengdu.player.adapter.TipsAdapter;
import com.calvonex.chengdu.player.comment.Comment;
import com.calvonex.chengdu.service.AutoNum;
import com.calvonex.chengdu.webpage.WebPage;
import com.calvonex.chengdu.widget.DownloadDialog;
import com.calvonex.chengdu.widget.HScrollView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps two copies of the player controls, the plain set and the Light set; every play, pause,
 * seek and time update writes both, so whichever set is on screen is current.
 */
public class Player extends BaseUserActivity implements PlayerContract.View {

    @Bind(R.id.root)                FrameLayout root;

    @Bind(R.id.viewAnimator)        ViewAnimator viewAnimator;

    //播放器控件
    @Bind(R.id.imgPlayPause)        ImageView imgPlayPause;
    @Bind(R.id.txtPlayTime)         TextView txtPlayTime;
    @Bind(R.id.seekBar)             SeekBar seekBar;
    @Bind(R.id.txtTotalTime)        TextView txtTotalTime;
    @Bind(R.id.llPlay)              LinearLayout llPlay;

    @Bind(R.id.txtTitle)            TextView txtTitle;

    //播放器浅色样式控件
    @Bind(R.id.imgPlayPauseLight)   ImageView imgPlayPauseLight;
    @Bind(R.id.txtPlayTimeLight)    TextView txtPlayTimeLight;
    @Bind(R.id.seekBarLight)        SeekBar seekBarLight;
    @Bind(R.id.txtTotalTimeLight)   TextView txtTotalTimeLight;
    @Bind(R.id.llPlayLight)         LinearLayout llPlayLight;

    @Bind(R.id.scrollView)          HScrollView scrollView;
    @Bind(R.id.txtByName)           TextView txtByName;
    @Bind(R.id.txtSubName)          TextView txtSubName;
    @Bind(R.id.txtNumIndicator)     TextView txtNumIndicator;

    @Bind(R.id.viewPager)           ViewPager viewPager;
    @Bind(R.id.imgMap)              ImageView imgMap;
    @Bind(R.id.webView)             WebView webView;

    @Bind(R.id.video_btn)           ImageButton video_btn;
    @Bind(R.id.share)               ImageButton share;
    @Bind(R.id.praise)              ImageView praise;
    @Bind(R.id.share_colored)       ImageButton share_colored;
    @Bind(R.id.praise_colored)      ImageView praise_colored;
    @Bind(R.id.pl_btn)              ImageButton pl_btn;
    @Bind(R.id.question)            ImageButton question;

    //开锁吐司
    @Bind(R.id.bottom_toast)        LinearLayout bottom_toast;
    @Bind(R.id.toast_list)          RecyclerView toast_list;
    private TipsAdapter tipsAdapter;
    /**
     * showBottomList clears and refills this same list, then calls tipsAdapter.update(); the
     * adapter was built with this list in initView.
     */
    private List<Exhibit> tips = new ArrayList<>();

    //商品信息栏
    @Bind(R.id.exhibit_info_avatar) ImageView exhibitInfoAvatar;
    @Bind(R.id.exhibit_info_name)   TextView exhibitInfoName;
    @Bind(R.id.exhibit_info_price)  TextView exhibitInfoPrice;
    @Bind(R.id.exhibit_shop_layout) LinearLayout exhibit_shop_layout;

    /**
     * Replaced by each renderExhibit; the map, share, praise, comment, video and play-info code
     * all read the exhibit stored here.
     */
    Exhibit current_exhibit; //现在放的那个
    /**
     * Last sensed number acted on. It is seeded from the shown exhibit's autonum, so sensing that
     * same exhibit again does not trigger a reload; isReplay updates it.
     */
    private int lastNum;
    private int language;

    private QuestionBean questionModel;
    private ExhibitShopBean shopModel;
    /**
     * Local like state: setPlayInfo sets it from the play info's is_liked value and setPraise
     * flips it.
     */
    private boolean isPraise;
    /**
     * Link used for sharing until setPlayInfo replaces it with the play info's share_url.
     */
    private String shareUrl = "http://www.guide.example/";

    public static final int MSG_WHAT_CHANGE_PROGRESS = 1;
    public static final int CHANGE_CURRENT_EXHIBIT = 2; //重新加载展品
    public static final int HIDE_TOAST_LAYOUT = 3; //隐藏吐司

    private PlayerContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);
        ButterKnife.bind(this);
        // Registered before anything is loaded and unregistered in onDestroy, so onMainEventBus
        // gets AutoNum events only while this activity exists.
        EventBus.getDefault().register(this);

        // The instance is not stored here; mPresenter is filled only through setPresenter, so this
        // constructor must call it before the lines below use mPresenter.
        new PlayerPresenter(this);
        // initView runs before loadExhibit because it creates mediaPlayer and tipsAdapter, which
        // renderExhibit and the handler use.
        initView();

        // The launching intent must carry an Exhibit under EXHIBIT; without extras or that entry,
        // this line or the next throws.
        current_exhibit = (Exhibit) getIntent().getExtras().get("EXHIBIT");
        lastNum = current_exhibit.getAutonum();
        mPresenter.loadExhibit(current_exhibit);
    }

    //download view
    private DownloadDialog mDownloadDialog;

    @Override
    protected void onResume() {
        super.onResume();

        //playinfo
        if (mIsLogin) {
            // Runs on every resume while logged in, so the like icons, question button and shop
            // panel are refreshed each time this screen comes back to the front.
            mPresenter.loadPlayInfo(current_exhibit.getFileno(), mLoginProfile.getUsername(), language);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.unbind(this);
        mPresenter.unsubscribe();
        EventBus.getDefault().unregister(this);

        // The native player is released and the field nulled, so the null check in the download
        // cancel listener sees no player afterwards.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Removing the progress message stops the 500 ms loop, which would otherwise call
        // getCurrentPosition on the player released above.
        if (handler.hasMessages(HIDE_TOAST_LAYOUT)) {
            handler.removeMessages(HIDE_TOAST_LAYOUT);
        }

        if (handler.hasMessages(MSG_WHAT_CHANGE_PROGRESS)) {
            handler.removeMessages(MSG_WHAT_CHANGE_PROGRESS);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Called when an existing instance receives a new intent; it repeats only onCreate's
        // exhibit steps, keeping the views, listeners and MediaPlayer built by initView.
        current_exhibit = (Exhibit) intent.getExtras().get("EXHIBIT");
        lastNum = current_exhibit.getAutonum();
        mPresenter.loadExhibit(current_exhibit);
    }

    private void initView() {
        this.language = Constant.getLanguageType();

        viewAnimator.setDisplayedChild(0);
        webView.setBackgroundColor(0); //控件背景设为透明

        //音频控件初始化
        seekBar.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb));
        seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.seek_bar_progress_drawable));

        seekBarLight.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb_light));
        seekBarLight.setProgressDrawable(getResources().getDrawable(R.drawable.seek_bar_progress_drawable));

        addSeekbarChangeListener(seekBar);
        addSeekbarChangeListener(seekBarLight);
        addPlayControl(imgPlayPause);
        addPlayControl(imgPlayPauseLight);

        //开锁吐司
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        toast_list.setLayoutManager(mLayoutManager);
        tipsAdapter = new TipsAdapter(this, tips, handler);
        toast_list.setAdapter(tipsAdapter);

        //点击小地图，进入显示地图大图
        imgMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Player.this, Map.class);
                Bundle bundle = new Bundle();
                // unittype must hold an integer floor number; Integer.parseInt throws
                // NumberFormatException for anything else, null included.
                bundle.putInt("floor", Integer.parseInt(current_exhibit.getUnittype()));
                bundle.putSerializable("exhibit", current_exhibit);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Created once per activity and reused; renderExhibit resets it and loads each new
        // exhibit's audio into it.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                playPrepare();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playCompleted();
            }
        });

        scrollView.setScrollViewListener(new HScrollView.IScrollViewListener() {
            @Override
            public void onScrollChanged(HScrollView view, int x, int y, int oldX, int oldY) {

                int[] location = new int[2];
                llPlay.getLocationOnScreen(location);
                int llPlayY = location[1];

                int locationL[] = new int[2];
                llPlayLight.getLocationOnScreen(locationL);
                int llPlayYL = locationL[1];

                // Scrolling down (y growing) while llPlay sits higher on screen than llPlayLight
                // shows child 1, and scrolling up while llPlay is lower shows child 0. Example:
                // with llPlayLight at screen y 120, a downward scroll with llPlay at 100 selects
                // child 1. An upward scroll with llPlay at 150 selects child 0, and equal
                // positions change nothing.
                if (y > oldY && llPlayY < llPlayYL) {
                    viewAnimator.setDisplayedChild(1);
                }
                if (y < oldY && llPlayY > llPlayYL) {
                    viewAnimator.setDisplayedChild(0);
                }

            }
        });
    }

    private void addSeekbarChangeListener(SeekBar seekBar) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the handler's setProgress calls arrive with fromUser false
                // and so do not loop back into seekTo. Progress is in milliseconds because
                // playPrepare sets max to the duration.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void addPlayControl(ImageView imgControl) {
        imgControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPause) {
                    doPlay();
                } else {
                    doPause();
                }

                // isPause is flipped after the call, so it records the state just entered; the
                // other places that start or pause playback set it themselves to keep this toggle
                // right.
                isPause = !isPause;
            }
        });
    }

    MediaPlayer mediaPlayer;
    boolean isPause;

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A completed share is reported to the presenter with the exhibit's file number before
            // the success toast.
            mPresenter.share(current_exhibit.getFileno());
            showShortToast(R.string.share_succeed);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showShortToast(R.string.share_failed);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * The view binder routes these eight ids here; the switch picks by id, and share/share_colored
     * and praise/praise_colored each lead to one shared action.
     */
    @OnClick({R.id.share, R.id.praise,
                            R.id.exhibit_shop_layout,
            R.id.pl_btn, R.id.question, R.id.video_btn, R.id.share_colored, R.id.praise_colored})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:
                share();
                break;
            case R.id.praise:
                praise();
                break;

            case R.id.exhibit_shop_layout:
                Intent shopIntent = new Intent(Player.this, WebPage.class);
                // shopModel is set by setPlayInfo only when shop info exists, and only then is
                // this layout made visible, so a click here finds it filled.
                shopIntent.putExtra("PAGE_TITLE", shopModel.getName());
                shopIntent.putExtra("PAGE_URL", shopModel.getUrl());
                startActivity(shopIntent);
                break;

            case R.id.pl_btn:
                // Comments and questions need a login; without one, Login opens instead of the
                // requested page.
                if (mIsLogin) {
                    Intent commentIntent = new Intent(Player.this, Comment.class);
                    Bundle commentBundle = new Bundle();
                    commentBundle.putString("id", current_exhibit.getFileno());
                    commentIntent.putExtras(commentBundle);
                    startActivity(commentIntent);
                } else {
                    startActivity(new Intent(Player.this, Login.class));
                }
                break;
            case R.id.question:
                if (mIsLogin) {
                    Intent intent = new Intent(Player.this, Question.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("MODE", questionModel);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(Player.this, Login.class));
                }
                break;
            case R.id.video_btn:
                // Audio is paused first so it does not play under the video, and isPause is set so
                // the next tap on a play button resumes it.
                if (mediaPlayer.isPlaying()) {
                    //暂停音频
                    doPause();
                    isPause = true;
                }
                Intent videoIntent = new Intent(Player.this, VideoPlayer.class);
                // The exhibit's mp4 value goes under URI; the button is visible only when that
                // value is non-empty.
                videoIntent.putExtra("URI", current_exhibit.getMp4());
                startActivity(videoIntent);
                break;
            case R.id.share_colored:
                share();
                break;
            case R.id.praise_colored:
                praise();
                break;

            default:
                break;
        }
    }
    public void back(View v) {
        finish();
    }

    /**
     * The shared picture is decoded from the exhibit's first photo file, and
     * BitmapFactory.decodeFile returns null when that file cannot be decoded. The share panel
     * offers WeChat, WeChat Moments and Sina Weibo, with the exhibit's name as text, the app name
     * as title and shareUrl as the link.
     */
    private void share() {
        //友盟分享
        UMImage image = new UMImage(Player.this, BitmapFactory.decodeFile(current_exhibit.getImagePath(1)));
        new ShareAction(Player.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .withText(current_exhibit.getByname())
                .withTitle(getString(R.string.application_name))
                .withMedia(image)
                .withTargetUrl(shareUrl)
                .setListenerList(umShareListener)
                .open();
    }
    private void praise() {
        // Liking needs a login; the icons are not changed here but by setPraise when the presenter
        // calls back.
        if (mIsLogin) {
            mPresenter.praise(current_exhibit.getFileno(), mLoginProfile.getUsername());
        } else {
            startActivity(new Intent(Player.this, Login.class));
        }
    }

    //接收自动感应到的展品编号
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(AutoNum num) {
        // Only a non-zero number different from the last one reaches the presenter, so repeated
        // sensing of the same exhibit does nothing.
        if (isReplay(num.getNum())) {
            mPresenter.checkNum(this.language, num.getNum());
        }
    }

    /**
     * 1.数字不为0 2.数字!=上一次保存数字
     */
    private boolean isReplay(int num) {
        // Example: with lastNum 12, num 0 and num 12 both return false and leave lastNum alone;
        // num 15 returns true and sets lastNum to 15, so a following 15 returns false.
        boolean isRePlay = false;
        if (num != 0 && num != lastNum) {
            lastNum = num;
            isRePlay = true;
        }
        return isRePlay;
    }

    @Override
    public void renderExhibit(Exhibit exhibit) {
        this.current_exhibit = exhibit;
        // An unread exhibit is marked as read in the local data for the current language, and in the
        // temporary exhibit table, the first time it is shown.
        if (exhibit.getIsread()==0) //如果是新景点 则标记 已读
            App.getLocalDatas().updateExhibitReadState(Constant.getLanguage(), exhibit);

        txtTitle.setText(exhibit.getByname());
        txtTitle.setSelected(true);
        txtByName.setText(exhibit.getByname());
        txtSubName.setText(exhibit.getSubname());
        txtNumIndicator.setText(String.format("%d/%d", 1, exhibit.getPhotonum()));
        if (!TextUtils.isEmpty(exhibit.getMp4())) {
            video_btn.setVisibility(View.VISIBLE);
        } else {
            video_btn.setVisibility(View.GONE);
        }

        // A new adapter per exhibit, since MPagerAdapter keeps the exhibit it was built with and
        // never swaps it.
        viewPager.setAdapter(new MPagerAdapter(exhibit));
        // The previous exhibit's listener is removed, so only this exhibit's listener runs.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new MOnPageChangeListener(exhibit));

        // reset returns the reused player to the idle state that setDataSource requires; without
        // it, loading a second exhibit would throw IllegalStateException.
        mediaPlayer.reset();
        try {
            //刚过来就 播放音乐
            mediaPlayer.setDataSource(exhibit.getMp3Path());
            // prepare is synchronous, so on success the player is ready when doPlay starts it just
            // below.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        doPlay();
        isPause = false;
        //设置进度条和时间
        handler.sendEmptyMessage(MSG_WHAT_CHANGE_PROGRESS);

        // Memory and disk caching are turned off, so the map is read from its path each time an
        // exhibit is shown.
        Glide.with(this)
                .load(exhibit.getPlayerMapPath())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .into(imgMap);

        webView.loadUrl("file:///" + exhibit.getHtmlPath());
    }

    /**
     * Each connected call builds a new dialog sized to totalBytes and stores it for progress,
     * completed and error; cancelling stops the download through the presenter.
     */
    @Override
    public void connected(int totalBytes) {
        mDownloadDialog = new DownloadDialog(this);
        mDownloadDialog.setSize(totalBytes);
        mDownloadDialog
                .setTitle(getString(R.string.downloading_res))
                .showCancleButton(true)
                .outsideCancelable(false)
                .cancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.cancelDownload();
                        mDownloadDialog.dismiss();
                        // finish runs only when the player exists and is not playing; a playing
                        // player, or a null one, keeps the screen open.
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) finish();
                    }
                }).show();
    }

    @Override
    public void progress(int soFarBytes, int totalBytes) {
        mDownloadDialog.process(soFarBytes, totalBytes);
    }

    @Override
    public void error() {
        showShortToast(R.string.download_failed);
        // The dialog is checked for null, so a failure before any connected call still shows the
        // toast and closes the screen.
        if (mDownloadDialog != null) {
            mDownloadDialog.dismiss();
        }
        finish();
    }

    @Override
    public void completed() {
        mDownloadDialog.dismiss();
    }

    @Override
    public void setPlayInfo(PlayInfoBean pb) {
        shareUrl = pb.getShare_url();

        if (pb.getIs_liked() == 1) { //1 赞过了
            isPraise = true;
            praise.setImageResource(R.drawable.praise_colored_pre);
            praise_colored.setImageResource(R.drawable.praise_colored_pre);
        } else {
            isPraise = false;
            praise.setImageResource(R.drawable.praise_nor);
            praise_colored.setImageResource(R.drawable.praise_colored_nor);
        }

        // The question button shows only while the play info has a question. questionModel keeps
        // the last non-null value, which the hidden button can no longer open.
        if (pb.getQuesinfo() != null) {
            questionModel = pb.getQuesinfo();
            question.setVisibility(View.VISIBLE);
        } else {
            question.setVisibility(View.GONE);
        }

        // Shop info is optional; when present it fills the panel and is stored for the click in
        // onClick, and when absent the panel is hidden.
        if (pb.getShop_info() != null) {
            shopModel = pb.getShop_info();
            exhibit_shop_layout.setVisibility(View.VISIBLE);
            exhibitInfoName.setText(pb.getShop_info().getName());
            exhibitInfoPrice.setText(pb.getShop_info().getPrice());
            Glide.with(this).load(pb.getShop_info().getImg()).into(exhibitInfoAvatar);
        } else {
            exhibit_shop_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBottomList(List<Exhibit> list) {
        // The vibration happens only when the toast goes from hidden to shown and shaking is
        // enabled; calls while it is visible just refresh the list.
        if (bottom_toast.getVisibility() == View.GONE) {
            bottom_toast.setVisibility(View.VISIBLE);
            if (Constant.getShakeStatus()) {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                long [] pattern = {200,400};   // 等待200ms 震动400ms
                vibrator.vibrate(pattern,-1);           //不重复
            }
        }
        tips.clear();
        tips.addAll(list);
        tipsAdapter.update();
        // An earlier hide message is dropped, so a refreshed toast stays its full 3 s.
        handler.removeMessages(HIDE_TOAST_LAYOUT);
        handler.sendEmptyMessageDelayed(HIDE_TOAST_LAYOUT, 3000); // 吐司显示3s
    }

    @Override
    public void showShareResult() {
    }

    @Override
    public void setPraise() {
        // Flips the state without reading a result, so the icons stay right only if it is called
        // once per successful like or unlike.
        if (!isPraise) {
            isPraise = true;
            praise.setImageResource(R.drawable.praise_colored_pre);
            praise_colored.setImageResource(R.drawable.praise_colored_pre);
        } else {
            isPraise = false;
            praise.setImageResource(R.drawable.praise_nor);
            praise_colored.setImageResource(R.drawable.praise_colored_nor);
        }
    }

    /**
     * Made with the no-argument constructor while the activity is built, so it runs its messages
     * on the main thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_CHANGE_PROGRESS: //修改播放器进度显示
                    // Position in milliseconds goes to both seek bars, whose max is the duration;
                    // dividing by 1000 gives seconds for mm:ss, e.g. 125400 ms becomes 125 s and
                    // shows as 02:05.
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    seekBar.setProgress(currentPosition);
                    seekBarLight.setProgress(currentPosition);

                    currentPosition /= 1000;

                    txtPlayTime.setText(String.format("%02d:%02d", currentPosition / 60, currentPosition % 60));
                    txtPlayTimeLight.setText(String.format("%02d:%02d", currentPosition / 60, currentPosition % 60));
                    // Reschedules itself, so the display updates every 500 ms until onDestroy
                    // removes the message.
                    sendEmptyMessageDelayed(MSG_WHAT_CHANGE_PROGRESS, 500);
                    break;

                case CHANGE_CURRENT_EXHIBIT: //更改展品数据,重新加载,随后隐藏吐司
                    // The chosen exhibit is read from the message's data bundle under the key
                    // exhibit; lastNum is not updated for it.
                    Exhibit e = (Exhibit) msg.getData().getSerializable("exhibit");
                    mPresenter.loadExhibit(e);

                case HIDE_TOAST_LAYOUT:
                    bottom_toast.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Both icon sets are switched so whichever bar is visible shows the state; callers set isPause
     * themselves.
     */
    public void doPlay() {
        mediaPlayer.start();
        imgPlayPause.setImageResource(R.drawable.pause);
        imgPlayPauseLight.setImageResource(R.drawable.pause_light);
    }

    public void doPause() {
        mediaPlayer.pause();
        imgPlayPause.setImageResource(R.drawable.play);
        imgPlayPauseLight.setImageResource(R.drawable.play_light);
    }

    public void playPrepare() {
        // Example: a 185000 ms duration gives both seek bars max 185000 and a total of 185 s,
        // shown as 03:05, with the play time reset to 00:00.
        int length = mediaPlayer.getDuration();
        seekBar.setMax(length);
        seekBarLight.setMax(length);

        int total  = length / 1000;
        txtTotalTime.setText(String.format("%02d:%02d", total / 60, total % 60));
        txtPlayTime.setText(String.format("%02d:%02d", 0, 0));
        txtTotalTimeLight.setText(String.format("%02d:%02d", total / 60, total % 60));
        txtPlayTimeLight.setText(String.format("%02d:%02d", 0, 0));
    }

    public void playCompleted() {
        // Rewinds to 0 and shows the play icon, so the next tap on a play button starts the track
        // from the beginning.
        mediaPlayer.seekTo(0);
        seekBar.setProgress(0);
        seekBarLight.setProgress(0);
        doPause();
        isPause = true;
    }

    class MPagerAdapter extends PagerAdapter {
        Exhibit exhibit;

        public MPagerAdapter(Exhibit exhibit) {
            this.exhibit = exhibit;
        }

        @Override
        public int getCount() {
            // A photo count of 0 still yields one page, so the pager is never empty; position + 1
            // below maps page 0 to image 1.
            return exhibit.getPhotonum()==0 ? 1 : exhibit.getPhotonum();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(Player.this);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Player.this, PicViewer.class);
                    intent.putExtra("EXHIBIT", exhibit);
                    startActivity(intent);
                }
            });

            Glide.with(Player.this).load(exhibit.getImagePath(position+1)).centerCrop().into(imageView);
            // The same view is added and returned, so isViewFromObject can match it by identity
            // and destroyItem can remove it.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            container.removeView((View) obj);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    class MOnPageChangeListener implements ViewPager.OnPageChangeListener {

        Exhibit exhibit;

        public MOnPageChangeListener(Exhibit exhibit) {
            this.exhibit = exhibit;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // position is 0-based and shown 1-based, e.g. position 2 of 5 photos reads 3/5.
            txtNumIndicator.setText(String.format("%d/%d", position + 1, exhibit.getPhotonum()));

            // The video button shows only on the first photo, and only when the exhibit has an
            // mp4.
            if (position == 0 && !TextUtils.isEmpty(exhibit.getMp4())) {
                video_btn.setVisibility(View.VISIBLE);
            } else {
                video_btn.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void setPresenter(PlayerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if(active) {
            showProgressBar(true);
        } else {
            dismissProgressBar();
        }
    }
}
