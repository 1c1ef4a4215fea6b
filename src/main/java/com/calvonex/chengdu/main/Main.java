/*
 * Runs the app's home screen: a five-page image pager whose page selects a unit, a floor strip, a
 * left slide-out menu and entry buttons for messages, search, circle, shop and maps. onCreate
 * binds views, registers with EventBus and a broadcast receiver, starts a beacon service and asks
 * the presenter for a device number. The presenter answers through the MainContract.View callbacks
 * on this class. Once the device number arrives, a heartbeat runs every 60 seconds, and its result
 * can force a relogin or load a page into the WebView. AutoNum events from EventBus become
 * position reports and unit highlights, and onDestroy undoes each registration made at start-up.
 */
package com.calvonex.chengdu.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.nornelin.updater.UpdateService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvonex.chengdu.App;
import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.ChatMessageBean;
import com.calvonex.chengdu.bean.HeartbeatBean;
import com.calvonex.chengdu.bean.ProfileModel;
import com.calvonex.chengdu.bean.SideMenuItem;
import com.calvonex.chengdu.friendcircle.FriendsCircle;
import com.calvonex.chengdu.login.Login;
import com.calvonex.chengdu.main.notice.MyWebChromeClient;
import com.calvonex.chengdu.main.notice.NoticeListener;
import com.calvonex.chengdu.map.Map;
import com.calvonex.chengdu.partner.Partner;
import com.calvonex.chengdu.partner.PartnerEvent;
import com.calvonex.chengdu.partner.chat.MsgDialog;
import com.calvonex.chengdu.register.Register;
import com.calvonex.chengdu.reservation.Reservation;
import com.calvonex.chengdu.reslist.ResourceList;
import com.calvonex.chengdu.search.Search;
import com.calvonex.chengdu.service.AutoNum;
import com.calvonex.chengdu.service.IBeaconService;
import com.calvonex.chengdu.setting.Settings;
import com.calvonex.chengdu.shop.Shop;
import com.calvonex.chengdu.study.Study;
import com.calvonex.chengdu.temporary.TemporaryList;
import com.calvonex.chengdu.trafficroad.TrafficRoad;
import com.calvonex.chengdu.travelfood.TravelFood;
import com.calvonex.chengdu.usercenter.UserCenter;
import com.calvonex.chengdu.util.AccountUtil;
import com.calvonex.chengdu.util.NetWorkUtil;
import com.calvonex.chengdu.util.VersionUtil;
import com.calvonex.chengdu.webpage.WebPage;
import com.calvonex.chengdu.widget.DownloadDialog;
import com.calvonex.chengdu.widget.IndicatorView;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.drakeet.materialdialog.MaterialDialog;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Acts both as the MainContract view, so presenter results come back through its overridden
 * methods, and as a NoticeListener that receives ids in onReceivedId.
 */
public class Main extends BaseUserActivity implements MainContract.View, NoticeListener
{

    /**
     * Created in onCreate with this activity as its view, and setPresenter can replace it; every
     * network action on this screen goes through it.
     */
    private MainContract.Presenter mPresenter;
    /**
     * Kept so the same instance registered in registerMessageReceiver can be unregistered in
     * onDestroy.
     */
    private MessageReceiver mMessageReceiver;

    @Bind(R.id.webview)
    WebView webview;

    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Bind(R.id.indicator)
    IndicatorView indicator;

    @Bind(R.id.imgMenu)
    ImageView imgMenu;

    @Bind(R.id.imgRight)
    ImageButton imgRight;

    @Bind(R.id.viewAnimator)
    ViewAnimator viewAnimator;

    @Bind(R.id.tipsayout)
    ViewAnimator tipsayout;

    @Bind(R.id.btn_start)
    Button btnStart;

    @Bind(R.id.btn_six)
    ImageView btnSix;

    @Bind(R.id.btn_fiv)
    ImageView btnFiv;

    @Bind(R.id.btn_fou)
    ImageView btnFou;

    @Bind(R.id.btn_thi)
    ImageView btnThi;

    @Bind(R.id.btn_sec)
    ImageView btnSec;

    @Bind(R.id.btn_fir)
    ImageView btnFir;

    @Bind(R.id.btn_zer)
    ImageView btnZer;


    @Bind(R.id.msg)
    ImageView msg;
    @Bind(R.id.msg_count)
    ImageView msg_count;

    @Bind(R.id.rl_message)
    RelativeLayout rlMessage;


    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;

    @Bind(R.id.rl_circle)
    RelativeLayout rl_circle;

    @Bind(R.id.rl_jingpin)
    RelativeLayout rl_jingpin;

    @Bind(R.id.rl_product)
    RelativeLayout rlProduct;

    @Bind(R.id.bottom)
    LinearLayout bottom;

    @Bind(R.id.main_tips_1)
    ImageView main_tips_1;

    @Bind(R.id.main_tips_2)
    ImageView main_tips_2;

    @Bind(R.id.main_tips_3)
    ImageView main_tips_3;

    /**
     * Both start at -1, so the first real number and unit count as changes: lastNum feeds
     * isReplay, and lastUnit is handed to the presenter with each known number.
     */
    private int lastNum = -1;
    private int lastUnit = -1;


    /**
     * Three parallel arrays indexed by pager position: page 2 shows bigPicResId[2] together with
     * the text image at index 2 of the Chinese or English array. All must keep the same length,
     * since getCount uses only bigPicResId.length and a shorter text array would throw on the last
     * page.
     */
    private int [] bigPicResId = {R.drawable.img_one,R.drawable.img_two,R.drawable.img_three,R.drawable.img_four
            ,R.drawable.img_five};
    private int [] Chinese_PicTextResId = {R.drawable.img_text_one_c,R.drawable.img_text_two_c,R.drawable.img_text_three_c
            ,R.drawable.img_text_four_c,R.drawable.img_text_five_c};
    private int[] English_PicTextResId ={R.drawable.img_text_one_e,R.drawable.img_text_two_e,
            R.drawable.img_text_three_e,R.drawable.img_text_four_e,R.drawable.img_text_five_e};


    /**
     * Filled once by initMenuData; its order fixes the list positions that the side menu's click
     * switch relies on.
     */
    private List<SideMenuItem> sideMenuItems = new ArrayList<>();


    /**
     * Order matters here. ButterKnife.bind must run after setContentView and before any view field
     * is touched, and the presenter must exist before getDeviceNum. initMenuData sets language,
     * which checkResourceUpdate reads at the end, and initSideMenu creates the header views that
     * onResume's refreshUserInfo fills. Temporary data is requested for the logged-in username or,
     * when logged out, for the stored device number.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        StatusBarCompat.translucentStatusBar(this,true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);
        startService(new Intent(Main.this, IBeaconService.class));

        mPresenter = new MainPresenter(this);
        mPresenter.getDeviceNum(1);

        initMenuData();
        initViewPager();
        initTipsView();

        toggleFloor(1);
        registerMessageReceiver();
        startCheckSurvey();
        UpdateService.Builder.create("YOUR_UPDATE_APP_KEY","YOUR_UPDATE_APP_SECRET"
                ,Constant.APP_KIND, VersionUtil.getVersionCode(this),VersionUtil.getDeviceId(this)).build(this);
        mPresenter.getTemporaryDatas(1,mIsLogin?mLoginProfile.getUsername():Constant.getDeviceNum());

        mPresenter.checkResourceUpdate(language);
    }

    /**
     * Refreshes the menu header on each return, so a login or logout done in another screen shows
     * up here. The RECREATE flag is cleared before recreate; otherwise the new instance would find
     * it still set and recreate again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();

        if (Constant.RECREATE){
            Constant.RECREATE=false;
            recreate();
        }
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {

    }

    /**
     * Language type read once in initMenuData and passed to presenter calls; the pager and the
     * floor strip re-read Constant.getLanguageType each time they draw instead.
     */
    private int language;

    /**
     * Builds the ten side-menu items in the order the click switch in initSideMenu expects, then
     * builds the menu. Adding, removing or reordering an entry needs matching changes to those
     * case numbers.
     */
    private void initMenuData() {
        language = Constant.getLanguageType();
        sideMenuItems.add(new SideMenuItem(getString(R.string.menu_museum), R.drawable.icon_museum));
        sideMenuItems.add(new SideMenuItem(getString(R.string.menu_guide), R.drawable.icon_guide));
        sideMenuItems.add(new SideMenuItem(getString(R.string.menu_traffic), R.drawable.icon_traffic));
        sideMenuItems.add(new SideMenuItem(getString(R.string.menu_around_travel), R.drawable.icon_menu_around_travel));
        sideMenuItems.add(new SideMenuItem(getString(R.string.menu_yuyue), R.drawable.icon_menu_yuyue));
        sideMenuItems.add(new SideMenuItem(getString(R.string.menu_study), R.drawable.icon_menu_study));
        sideMenuItems.add(new SideMenuItem(getString(R.string.menu_partner), R.drawable.icon_menu_partner));
        sideMenuItems.add(new SideMenuItem(getString(R.string.menu_survey), R.drawable.icon_menu_survey));
        sideMenuItems.add(new SideMenuItem(getString(R.string.menu_sos), R.drawable.icon_menu_sos));
        sideMenuItems.add(new SideMenuItem(getString(R.string.menu_setting), R.drawable.icon_menu_setting));

        initSideMenu();
    }

    /**
     * Header views of the drawer, looked up in initSideMenu and updated by refreshUserInfo.
     */
    private MenuDrawer mMenuDrawer;
    private TextView username, nickname;
    private Button login, register;
    private CircleImageView avatar;
    private LinearLayout llName;

    /**
     * Attaches the drawer and inflates its layout, then wires up the list and the header. The
     * header views are found with the activity's findViewById, which works only after setMenuView
     * has put the menu layout in place.
     */
    private void initSideMenu() {
        // The menu lies behind the content on the left and is dragged with the whole window.
        mMenuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.LEFT, MenuDrawer.MENU_DRAG_WINDOW);
        mMenuDrawer.peekDrawer(100000, 5000);
        mMenuDrawer.setMenuView(R.layout.main_menu);

        ListView listView = (ListView) findViewById(R.id.listView);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.menu_footer_nullview, null);
        // The footer takes list position 10, one past the ten items, so tapping it falls into the
        // switch's default case and does nothing.
        listView.addFooterView(layout);
        avatar = (CircleImageView) findViewById(R.id.avatar);
        llName = (LinearLayout) findViewById(R.id.llName);
        username = (TextView) findViewById(R.id.username);
        nickname = (TextView) findViewById(R.id.nickname);
        login = (Button) findViewById(R.id.login);
        register = (Button) findViewById(R.id.register);

        listView.setAdapter(new CommonAdapter<SideMenuItem>(this, R.layout.item_side_menu, sideMenuItems) {
            @Override
            public void convert(ViewHolder holder, SideMenuItem sideMenuItem) {
                holder.setText(R.id.textView, sideMenuItem.getText());
                holder.setImageResource(R.id.imageView, sideMenuItem.getResId());
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 open an introduction page with id position + 1, so 0 gives
                // id=1 and 1 gives id=2. Position 2 needs a location provider, 3 needs network and
                // passes type 1, and 4 to 6 need network and login. Positions 7 and 8 open server
                // pages keyed by device number and language.
                switch (position) {
                    case 0:
                    case 1:
                    {
                        SideMenuItem item = (SideMenuItem) parent.getItemAtPosition(position);
                        startWebPage(item.getText(),Constant.HTTP_ADDRESS + "/index.php?a=introduction&id=" + (position + 1) + "&language=" + Constant.getLanguageType());
                    }
                        break;
                case 2: {
                        // Passes when either the GPS or the network location provider is on;
                        // otherwise a warning dialog offers to open the location settings.
                        boolean gpsOpenSatus = isGpsOpen(Main.this);
                        if (gpsOpenSatus) {
                            startActivity(new Intent(Main.this, TrafficRoad.class));
                        } else {
                            new SweetAlertDialog(Main.this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(getString(R.string.tips))
                                    .setContentText("您需要在系统设置中打开GPS才可使用此项功能")
                                    .setConfirmText(getString(R.string.submit))
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            openGps(Main.this);
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                    break;
                    case 3:
                        startActivityNeedParam(getString(R.string.menu_around_travel), 1, TravelFood.class);
                        break;
                    case 4:
                        startActivityNeedLogin(Reservation.class);
                        break;
                    case 5:
                        startActivityNeedLogin(Study.class);
                        break;
                    case 6:
                        startActivityNeedLogin(Partner.class);
                        break;
                    case 7:
                    {
                        SideMenuItem item = (SideMenuItem) parent.getItemAtPosition(position);
                        startWebPage(item.getText(),Constant.HTTP_ADDRESS + "index.php?g=&m=Api&a=quesinfo&type=1&user_login=" + Constant.getDeviceNum()+"_"+Constant.getLanguageType());
                    }
                        break;
                    case 8: {
                        SideMenuItem item = (SideMenuItem) parent.getItemAtPosition(position);
                        startWebPage(item.getText(), Constant.HTTP_ADDRESS + "index.php?g=Project&m=Api&a=zxbz&type=1&deviceno=" + Constant.getDeviceNum() + "&language=" + Constant.getLanguageType());
                    }
                        break;
                    case 9:
                        startActivity(new Intent(Main.this, Settings.class));
                        break;
                    default:
                        break;
                }
            }
        });

        // The login and register buttons are always wired, but refreshUserInfo hides them while a
        // user is logged in.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Main.this, Login.class));
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Main.this, Register.class));
            }
        });

        // Avatar and name open the user centre only when logged in; while logged out, taps on them
        // are ignored.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsLogin) {
                    startActivity(new Intent(Main.this, UserCenter.class));
                }
            }
        });

        llName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsLogin) {
                    startActivity(new Intent(Main.this, UserCenter.class));
                }
            }
        });
    }

    /**
     * Pages are inflated on demand and removed when destroyed, and the page view itself is the
     * key, which isViewFromObject compares by identity. Language type 1 selects the Chinese text
     * overlay and any other value the English one. The offscreen limit of 3 keeps up to three
     * pages alive on each side, so from the middle page all five stay loaded.
     */
    private void initViewPager() {
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object obj) {
                container.removeView((View) obj);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = View.inflate(container.getContext(), R.layout.main_pager_item, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.item_img);
                ImageView img_text = (ImageView) view.findViewById(R.id.item_text);
                Glide.with(Main.this).load(bigPicResId[position]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                if(Constant.getLanguageType() == 1){
                    Glide.with(Main.this).load(Chinese_PicTextResId[position]).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_text);
                }else {
                    Glide.with(Main.this).load(English_PicTextResId[position]).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_text);
                }

                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return view;
            }

            @Override
            public int getCount() {
                return bigPicResId.length;
            }
        };
        viewpager.setAdapter(adapter);
        viewpager.setOffscreenPageLimit(3);
        indicator.setViewPager(viewpager);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Page position maps to unit by adding one, so page 0 is unit 1 and page 4 is unit 5;
            // btn_start reads the unit stored here.
            @Override
            public void onPageSelected(int position) {
                unitType = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        indicator.onPageSelected(0);
    }

    /**
     * The tips show only while Constant.getMainTips is true, and the flag is cleared at once so
     * they do not show again. Tapping tip 1 shows child 1, tip 2 shows child 2, and tip 3 hides
     * the overlay. The resource check runs after the last tip, or straight away when the tips are
     * skipped, so the download prompt never appears over the tips.
     */
    private void initTipsView() {
        if (Constant.getMainTips()) {
            Constant.setMainTips(false);
            tipsayout.setVisibility(View.VISIBLE);
            main_tips_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipsayout.setDisplayedChild(1);
                }
            });
            main_tips_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipsayout.setDisplayedChild(2);
                }
            });
            main_tips_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipsayout.setVisibility(View.GONE);
                    checkResource();
                }
            });
        } else {
            checkResource();
        }
    }

    /**
     * Sets the floor strip for unit f. Unit 1 shows every floor image in its normal style, while
     * 2, 3, 4 and 5 highlight btnSec, btnThi, btnFou and btnFiv and grey the rest; any other value
     * leaves the images as they are. Language type 1 picks the _c drawables and other values the
     * _e ones. btnZer, btnFir and btnSix appear in normal style only for unit 1.
     */
    private void toggleFloor(int f) {
        switch (f) {
            case 1:
                if(Constant.getLanguageType() == 1){
                    Glide.with(this).load(R.drawable.four_f_nor_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFou);
                    Glide.with(this).load(R.drawable.five_f_nor_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFiv);
                    Glide.with(this).load(R.drawable.six_f_nor_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSix);
                    Glide.with(this).load(R.drawable.zero_f_nor_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnZer);
                    Glide.with(this).load(R.drawable.third_f_nor_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnThi);
                    Glide.with(this).load(R.drawable.second_f_nor_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSec);
                    Glide.with(this).load(R.drawable.first_f_nor_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFir);
                }else {
                    Glide.with(this).load(R.drawable.four_f_nor_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFou);
                    Glide.with(this).load(R.drawable.five_f_nor_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFiv);
                    Glide.with(this).load(R.drawable.six_f_nor_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSix);
                    Glide.with(this).load(R.drawable.zero_f_nor_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnZer);
                    Glide.with(this).load(R.drawable.third_f_nor_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnThi);
                    Glide.with(this).load(R.drawable.second_f_nor_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSec);
                    Glide.with(this).load(R.drawable.first_f_nor_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFir);
                }

                break;
            case 2:
                if(Constant.getLanguageType() == 1){
                    Glide.with(this).load(R.drawable.four_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFou);
                    Glide.with(this).load(R.drawable.five_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFiv);
                    Glide.with(this).load(R.drawable.six_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSix);
                    Glide.with(this).load(R.drawable.zero_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnZer);
                    Glide.with(this).load(R.drawable.third_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnThi);
                    Glide.with(this).load(R.drawable.second_f_nor_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSec);
                    Glide.with(this).load(R.drawable.first_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFir);
                }else {
                    Glide.with(this).load(R.drawable.four_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFou);
                    Glide.with(this).load(R.drawable.five_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFiv);
                    Glide.with(this).load(R.drawable.six_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSix);
                    Glide.with(this).load(R.drawable.zero_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnZer);
                    Glide.with(this).load(R.drawable.third_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnThi);
                    Glide.with(this).load(R.drawable.second_f_nor_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSec);
                    Glide.with(this).load(R.drawable.first_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFir);
                }

                break;
            case 3:
                if(Constant.getLanguageType() == 1){
                    Glide.with(this).load(R.drawable.four_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFou);
                    Glide.with(this).load(R.drawable.five_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFiv);
                    Glide.with(this).load(R.drawable.six_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSix);
                    Glide.with(this).load(R.drawable.zero_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnZer);
                    Glide.with(this).load(R.drawable.third_f_nor_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnThi);
                    Glide.with(this).load(R.drawable.second_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSec);
                    Glide.with(this).load(R.drawable.first_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFir);
                }else {
                    Glide.with(this).load(R.drawable.four_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFou);
                    Glide.with(this).load(R.drawable.five_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFiv);
                    Glide.with(this).load(R.drawable.six_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSix);
                    Glide.with(this).load(R.drawable.zero_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnZer);
                    Glide.with(this).load(R.drawable.third_f_nor_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnThi);
                    Glide.with(this).load(R.drawable.second_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSec);
                    Glide.with(this).load(R.drawable.first_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFir);
                }

                break;
            case 4:
                if(Constant.getLanguageType() == 1){
                    Glide.with(this).load(R.drawable.four_f_nor_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFou);
                    Glide.with(this).load(R.drawable.five_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFiv);
                    Glide.with(this).load(R.drawable.six_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSix);
                    Glide.with(this).load(R.drawable.zero_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnZer);
                    Glide.with(this).load(R.drawable.third_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnThi);
                    Glide.with(this).load(R.drawable.second_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSec);
                    Glide.with(this).load(R.drawable.first_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFir);
                }else {
                    Glide.with(this).load(R.drawable.four_f_nor_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFou);
                    Glide.with(this).load(R.drawable.five_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFiv);
                    Glide.with(this).load(R.drawable.six_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSix);
                    Glide.with(this).load(R.drawable.zero_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnZer);
                    Glide.with(this).load(R.drawable.third_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnThi);
                    Glide.with(this).load(R.drawable.second_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSec);
                    Glide.with(this).load(R.drawable.first_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFir);
                }

                break;
            case 5:
                if(Constant.getLanguageType() == 1){
                    Glide.with(this).load(R.drawable.four_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFou);
                    Glide.with(this).load(R.drawable.five_f_nor_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFiv);
                    Glide.with(this).load(R.drawable.six_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSix);
                    Glide.with(this).load(R.drawable.zero_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnZer);
                    Glide.with(this).load(R.drawable.third_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnThi);
                    Glide.with(this).load(R.drawable.second_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSec);
                    Glide.with(this).load(R.drawable.first_f_grey_c).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFir);
                }else {
                    Glide.with(this).load(R.drawable.four_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFou);
                    Glide.with(this).load(R.drawable.five_f_nor_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFiv);
                    Glide.with(this).load(R.drawable.six_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSix);
                    Glide.with(this).load(R.drawable.zero_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnZer);
                    Glide.with(this).load(R.drawable.third_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnThi);
                    Glide.with(this).load(R.drawable.second_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnSec);
                    Glide.with(this).load(R.drawable.first_f_grey_e).diskCacheStrategy(DiskCacheStrategy.ALL).into(btnFir);
                }
                break;
        }
    }

    /**
     * Opens WebPage with the title and URL under PAGE_TITLE and PAGE_URL; the side menu, the
     * jingpin entry and the survey dialog all use it.
     */
    private void startWebPage(String title, String url) {
        Intent intent = new Intent(Main.this, WebPage.class);
        intent.putExtra("PAGE_TITLE", title);
        intent.putExtra("PAGE_URL", url);
        startActivity(intent);
    }

    /**
     * Checks connectivity before login state: offline users get a network-error toast whether or
     * not they are logged in. Logged-out users who are online are sent to Login instead of the
     * target.
     */
    private void startActivityNeedLogin(Class<?> cls) {
        if (NetWorkUtil.isConnected(App.getContext())) {
            if (mIsLogin) {
                startActivity(new Intent(Main.this, cls));
            } else {
                startActivity(new Intent(Main.this, Login.class));
            }
        } else {
            showShortToast(R.string.network_error);
        }
    }

    /**
     * Like startActivityNeedLogin but without the login check; it passes the title and type under
     * TITLE and TYPE.
     */
    private void startActivityNeedParam(String title, int type, Class<?> cls) {
        if (NetWorkUtil.isConnected(App.getContext())) {
            Intent intent = new Intent(Main.this, cls);
            intent.putExtra("TITLE", title);
            intent.putExtra("TYPE", type);
            startActivity(intent);
        } else {
            showShortToast(R.string.network_error);
        }
    }

    private void startActivityNeedNetwork(Class<?> cls) {
        if (NetWorkUtil.isConnected(App.getContext())) {
            Intent intent = new Intent(Main.this, cls);
            startActivity(intent);
        } else {
            showShortToast(R.string.network_error);
        }
    }

    /**
     * When logged in, fills the header from the profile and falls back to the default avatar if
     * loading fails. When logged out, resets to the default avatar and shows only the login and
     * register buttons. llName itself is never hidden, only the text views inside it.
     */
    private void refreshUserInfo() {
        if (mIsLogin) {
            Glide.with(this).load(mLoginProfile.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_default_avatar).into(avatar);
            username.setText(mLoginProfile.getUsername());
            nickname.setText(mLoginProfile.getNicename());
            nickname.setVisibility(View.VISIBLE);
            username.setVisibility(View.VISIBLE);
            login.setVisibility(View.GONE);
            register.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(R.drawable.ic_default_avatar).into(avatar);
            username.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
            login.setVisibility(View.VISIBLE);
            register.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copy of Constant.getDeviceNum taken in setDeviceNum and reused by every heartbeat tick.
     */
    private String deviceNum;

    /**
     * Runs on the main thread because of ThreadMode.MAIN. Numbers for which isNumInDb returns 0
     * are ignored entirely. A number that differs from the last non-zero one is reported once
     * through updatePosition with the current battery level, and every known number, repeated or
     * not, asks the presenter for its unit with lastUnit passed along. Example: 12, 12, 15 give
     * reports for 12 and 15 and three unit requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(AutoNum autoNum) {
        int temp_num = autoNum.getNum();

        int count = App.getLocalDatas().isNumInDb(temp_num);
        if (count != 0) {
            if (isReplay(temp_num)) {
                String user_login = mIsLogin ? mLoginProfile.getUsername() : Constant.getDeviceNum();
                mPresenter.updatePosition(autoNum.getNum(), 1, user_login, batterLevel);
            }
            mPresenter.getUnitType(language, lastUnit, temp_num);
        }
    }

    /**
     * Set only by the pager listener as page position + 1 and read by btn_start; it stays 0 until
     * a page selection is reported.
     */
    private int unitType;
    /**
     * Works on its parameter, which shadows the unitType field. It updates the floor strip, moves
     * the pager to page unitType - 1 and records lastUnit. With shake enabled it vibrates once: a
     * 200 ms pause, then 400 ms of vibration, with -1 meaning no repeat.
     */
    @Override
    public void setUnitType(int unitType) {
        toggleFloor(unitType);
        viewpager.setCurrentItem(unitType-1);
        lastUnit=unitType;
        if (Constant.getShakeStatus()){
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = { 200, 400};
            vibrator.vibrate(pattern,-1);
        }
    }

    /**
     * A non-empty number becomes the push alias with the tag "phone" and is stored; an empty one
     * keeps whatever Constant already holds. Either way one heartbeat is sent at once and the
     * 60-second timer starts, with "0" as the user while logged out.
     */
    @Override
    public void setDeviceNum(String num) {
        if (!TextUtils.isEmpty(num)) {
            Set<String> tags = new HashSet<>();
            tags.add("phone");
            JPushInterface.setAliasAndTags(this, num, tags);
            Constant.setDeviceNum(num);
        }

        deviceNum = Constant.getDeviceNum();
        mPresenter.heartbeat(mIsLogin ? mLoginProfile.getUsername() : "0", deviceNum, 1);
        startHeartbeat();
    }

    /**
     * Last page URL taken from a heartbeat; it is null at start, so the first heartbeat always
     * counts as a change.
     */
    private String connect_url;

    @Override
    public void onLogin(ProfileModel member) {
        super.onLogin(member);
        // The next heartbeat loads the push page for the user who just logged in.
        connect_url = null;
    }

    /**
     * An is_login of 1 removes the local account data and shows a dialog that a tap outside cannot
     * dismiss, leading to Login. The URL is stored even while logged out but loaded only when
     * logged in, with the username appended to it.
     */
    @Override
    public void setHeartbeat(HeartbeatBean hb) {
        if (hb.getIs_login() == 1) {
            AccountUtil.removeAll(this);
            SweetAlertDialog d = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            d.setTitleText(getString(R.string.login_expired));
            d.setContentText(getString(R.string.logged_in_on_other_terminals));
            d.setConfirmText(getString(R.string.relogin));
            d.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog dialog) {
                    startActivity(new Intent(Main.this, Login.class));
                    dialog.dismiss();
                }
            });
            d.setCanceledOnTouchOutside(false);
            d.show();
        }

        // The page is reloaded only when the heartbeat's URL differs from the last one, or after a
        // login.
        if (!TextUtils.equals(connect_url, hb.getUrl())) {
            connect_url = hb.getUrl();
            if (mIsLogin){
                webview.loadUrl(connect_url+mLoginProfile.getUsername());
                WebSettings webSettings = webview.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webview.setWebChromeClient(new MyWebChromeClient(this));
            }
        }

    }

    /**
     * When App.Chatting is set, the bean is posted on EventBus to its subscribers; otherwise
     * MsgDialog is launched with the bean serialized under "MSG".
     */
    @Override
    public void showPartnerMessage(ChatMessageBean cmb) {
        if (App.Chatting) {
            EventBus.getDefault().post(cmb);
        } else {
            Bundle extras = new Bundle();
            extras.putSerializable("MSG", cmb);
            Intent i = new Intent(Main.this, MsgDialog.class);
            i.putExtras(extras);
            startActivity(i);
        }
    }

    /**
     * Splits the id on "_" and checks the second part: "f" fetches the partner message for the
     * full id, "g" posts a refresh PartnerEvent, and anything else is ignored. For "35_f" the
     * presenter receives "35_f".
     */
    @Override
    public void onReceivedId(String id) {
        String[] strs=id.split("_");
        if (strs[1].equals("f")){
            mPresenter.getPartnerMessage(id,language);
        }else if (strs[1].equals("g")){
            EventBus.getDefault().post(new PartnerEvent("refresh"));
        }
    }

    private Subscription heartbeatSubscription;

    private void startHeartbeat() {
        // Ticks every 60 seconds after the first heartbeat sent in setDeviceNum, until onDestroy
        // unsubscribes it.
        heartbeatSubscription = Observable.interval(60, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mPresenter.heartbeat(mIsLogin ? mLoginProfile.getUsername() : "0", deviceNum, 1);
            }
        });
    }

    /**
     * Returns true only for a non-zero number that differs from the last accepted one, and then
     * records it; zero never changes lastNum. Example starting from -1: 12 gives true, 12 false, 0
     * false, 15 true.
     */
    private boolean isReplay(int num) {
        boolean isRePlay = false;
        if(num !=0 && num != lastNum){
            lastNum=num;
            isRePlay=true;
        }
        return isRePlay;
    }

    /**
     * Reached through the binder's listeners for every id in the annotation. imgRight flips
     * viewAnimator between children 0 and 1 and swaps its own background to match.
     */
    @OnClick({R.id.imgMenu, R.id.imgRight, R.id.btn_fiv, R.id.btn_fou, R.id.btn_thi, R.id.btn_sec, R.id.btn_fir, R.id.btn_zer, R.id.btn_start, R.id.rl_message, R.id.rl_search, R.id.rl_circle, R.id.rl_jingpin, R.id.rl_product})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.imgRight:
                if (viewAnimator.getDisplayedChild() == 0) {
                    viewAnimator.setDisplayedChild(1);
                    imgRight.setBackgroundResource(R.drawable.bg_main_toggle_f);
                } else {
                    viewAnimator.setDisplayedChild(0);
                    imgRight.setBackgroundResource(R.drawable.bg_main_toggle_l);
                }
                break;
            // Floor buttons map to map floors as follows: fiv 5, fou 4, thi 3, sec 2, fir 6, zer
            // 7.
            case R.id.btn_fiv:
                openMap(5);
                break;
            case R.id.btn_fou:
                openMap(4);
                break;
            case R.id.btn_thi:
                openMap(3);
                break;
            case R.id.btn_sec:
                openMap(2);
                break;
            case R.id.btn_fir:
                openMap(6);
                break;
            case R.id.btn_zer:
                openMap(7);
                break;
            // Unit 1 opens the temporary list. Any other unit, including 0 before a page is
            // reported, opens ResourceList with the unit under "type".
            case R.id.btn_start:
                if (unitType == 1) {
                    startActivity(new Intent(Main.this, TemporaryList.class));
                } else {
                    Intent intent = new Intent(Main.this, ResourceList.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",unitType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.rl_message:
                // Hiding the badge here pairs with MessageReceiver showing it again when a message
                // broadcast arrives.
                msg_count.setVisibility(View.GONE);
                startActivityNeedNetwork(com.calvonex.chengdu.message.Message.class);
                break;
            case R.id.rl_search:
                startActivity(new Intent(Main.this, Search.class));
                break;
            case R.id.rl_circle:
                startActivityNeedLogin(FriendsCircle.class);
                break;
            case R.id.rl_jingpin:
                startWebPage(getString(R.string.main_jingpin_title), Constant.HTTP_ADDRESS + "index.php?a=zgzb");
                break;
            case R.id.rl_product:
                startActivityNeedNetwork(Shop.class);
                break;
            case R.id.imgMenu:
                mMenuDrawer.toggleMenu();
                break;
        }
    }

    /**
     * Passes the floor number under "floor" and replaces the default transition with a fade.
     */
    private void openMap(int type) {
        Intent intent = new Intent(Main.this, Map.class);
        Bundle bundle = new Bundle();
        bundle.putInt("floor", type);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }


    /**
     * Handles both actions registered in registerMessageReceiver. The battery level becomes a
     * percentage: level 45 with scale 50 gives 45*100/50 = 90. Missing extras (-1) or a zero scale
     * leave the old value. As an inner class, it reaches msg_count and batterLevel directly.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                msg_count.setVisibility(View.VISIBLE);
            }
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED))
            {
                int rawlevel = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", -1);
                if (rawlevel >= 0 && scale > 0) {
                    batterLevel =rawlevel*100/scale;
                }
            }
        }
    }

    /**
     * Percentage sent with position reports; it is 100 until the first battery broadcast.
     * Battery-changed is a sticky broadcast, so registering normally delivers the current level at
     * once.
     */
    private int batterLevel=100;
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.MESSAGE_RECEIVED_ACTION);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Counts how often the survey was put off. A refusal re-arms the timer only while the count is
     * at most 2, so after three refusals (counts 1, 2, 3) the dialog stops coming back.
     */
    private int refuseSurveyCount = 0;

    /**
     * Any message shows the survey dialog, and only what 0 is ever sent, which onDestroy removes.
     * The handler is created with the activity on the main thread, so it runs there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showSurveyDialog();
        }
    };
    /**
     * Schedules the survey 1000*60*5 = 300000 ms, which is five minutes, after the call.
     */
    private void startCheckSurvey() {
        mHandler.sendEmptyMessageDelayed(0, 1000 * 60 * 5);
    }

    /**
     * Agree opens the survey page for this device and language and ends the cycle. Refuse
     * schedules another prompt in five minutes while refuseSurveyCount allows it. Touching outside
     * does not close the dialog.
     */
    private void showSurveyDialog() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.survey_dialog, null);
        Button agree = (Button) layout.findViewById(R.id.agree);
        Button refuse = (Button) layout.findViewById(R.id.refuse);
        final MaterialDialog edit_dialog = new MaterialDialog(this).setView(layout);
        edit_dialog.setCanceledOnTouchOutside(false);

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebPage(getString(R.string.menu_survey), Constant.HTTP_ADDRESS+"index.php?g=&m=Api&a=quesinfo&type=1&user_login=" + Constant.getDeviceNum()+"_"+Constant.getLanguageType());
                edit_dialog.dismiss();
            }
        });

        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refuseSurveyCount<=2){
                    refuseSurveyCount++;
                    startCheckSurvey();
                }
                edit_dialog.dismiss();
            }
        });

        edit_dialog.show();
    }

    /**
     * Offers a full resource download when the folder for the current language under the base path
     * is missing. In this class it is called only from initTipsView, so after a cancel the
     * question comes back only on the next start.
     */
    private void checkResource() {
        File f = new File(Constant.getBasePath() + Constant.getLanguage());
        if (!f.exists()) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.download_all_res))
                    .setConfirmText(getString(R.string.download))
                    .setCancelText(getString(R.string.cancel))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismiss();
                            downloadRes();
                        }
                    })
                    .show();
        }
    }

    /**
     * On Wi-Fi the download starts at once; otherwise the user must first confirm continuing on
     * mobile data.
     */
    private void downloadRes() {
        if (NetWorkUtil.isWifi(this)) {
            mPresenter.loadResource(Constant.getLanguage());
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("当前非wifi环境是否继续下载？")
                    .setConfirmText(getString(R.string.con_yes))
                    .setCancelText(getString(R.string.con_no))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismiss();
                            mPresenter.loadResource(Constant.getLanguage());
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Created in connected. progress and completed use it without a null check, so they rely on
     * connected having come first, while error checks for null.
     */
    private DownloadDialog mDownloadDialog;

    @Override
    public void progress(int soFarBytes, int totalBytes) {
        mDownloadDialog.process(soFarBytes, totalBytes);
    }

    @Override
    public void error() {
        showShortToast(R.string.download_failed);
        if (mDownloadDialog != null)
            mDownloadDialog.dismiss();
    }

    @Override
    public void completed() {
        showShortToast(R.string.load_succeed);
        mDownloadDialog.dismiss();
    }

    /**
     * Builds the progress dialog sized to totalBytes. Its cancel button stops the download through
     * the presenter and closes the dialog, and tapping outside does not close it.
     */
    @Override
    public void connected(int totalBytes) {
        mDownloadDialog = new DownloadDialog(this);
        mDownloadDialog.setSize(totalBytes);
        mDownloadDialog.setTitle(getString(R.string.downloading_res))
                .showCancleButton(true)
                .outsideCancelable(false)
                .cancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.cancelDownload();
                        mDownloadDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Returns true when either provider is enabled, so network location alone is enough for the
     * traffic entry.
     */
    private boolean isGpsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * Opens the system location settings screen in a new task.
     */
    private void openGps(Context context) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * An open or opening drawer is closed first; only a closed or closing drawer lets the back
     * press count towards exit.
     */
    @Override
    public void onBackPressed() {
        int drawerState = mMenuDrawer.getDrawerState();
        if (drawerState == MenuDrawer.STATE_OPEN || drawerState == MenuDrawer.STATE_OPENING) {
            mMenuDrawer.closeMenu();
        } else {
            exitBy2Click();
        }
    }

    private long mExitTime;

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // A first press, or one more than 2000 ms after the last, shows the hint and stamps the
        // time. A second press within 2000 ms finishes the activity and ends the process.
        // mExitTime starts at 0, so the first press is always over the limit.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, R.string.app_exit, Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Each call pairs with a start-up step: the beacon service, the update builder, EventBus, the
     * heartbeat timer, the receiver and the pending survey message. unregisterReceiver has no
     * guard, so it relies on registerMessageReceiver having run in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService(new Intent(Main.this, IBeaconService.class));
        UpdateService.Builder.getBuilder().unBuild(this);
        EventBus.getDefault().unregister(this);
        if (heartbeatSubscription != null) {
            heartbeatSubscription.unsubscribe();
        }
        unregisterReceiver(mMessageReceiver);
        if (mHandler.hasMessages(0)){
            mHandler.removeMessages(0);
        }
    }
}
