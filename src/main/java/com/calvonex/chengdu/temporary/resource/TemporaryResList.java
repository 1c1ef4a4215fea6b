/*
 * Shows the exhibits of one special exhibition in a horizontal list and in a swipeable pager, with
 * like counts per exhibit and a read/total counter. onCreate reads the exhibition id and language,
 * builds the list, and asks the presenter for exhibits. showExhibits then triggers loading of
 * likes and the read count, and setZanList builds the pager, so the pager exists only after the
 * like request succeeds or fails. The list and pager are kept in step through the handler and the
 * page-change listener, and location numbers from the event bus reach the presenter only while the
 * screen is resumed.
 */
package com.calvonex.chengdu.temporary.resource;

import android.content.Intent;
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvonex.chengdu.BaseActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.bean.ExhibitUnit;
import com.calvonex.chengdu.bean.ZanBean;
import com.calvonex.chengdu.player.Player;
import com.calvonex.chengdu.reslist.adapter.ResourceAdapter;
import com.calvonex.chengdu.service.AutoNum;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

/**
 * 列出特展资源
 */
public class TemporaryResList extends BaseActivity implements TemporaryResContract.View {

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.btn_map)
    Button btnMap;
    @Bind(R.id.unit_name)
    TextView unitName;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.theme)
    TextView theme;
    @Bind(R.id.series)
    TextView series;
    private LinearLayoutManager mLayoutManager;
    /**
     * setTopInfo overwrites temporary_id and language before any load. lastNum starts at -1 so the
     * first nonzero number counts as new. all holds the size of the last exhibit list and is used
     * for the counter text.
     */
    private int temporary_id = 1, lastNum = -1, all, language = 1;
    private PagerAdapter pagerAdapter;
    private ResourceAdapter adapter;
    /**
     * The same list instance is handed to ResourceAdapter and read by the pager, so showExhibits
     * refills it in place instead of replacing it.
     */
    private List<Exhibit> exhibits = new ArrayList<>();
    private String temporaryName;
    private List<ZanBean> zans = new ArrayList<>();
    private TemporaryResContract.Presenter mPresenter;
    /**
     * Gates event-bus numbers. It is true from onResume until onPause.
     */
    private boolean isContinue = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resource_list);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The presenter's constructor calls setPresenter, so mPresenter is set before loadExhibits
        // runs. setTopInfo must also come before loadExhibits, so the load uses the intent's
        // values rather than the defaults of 1.
        new TemporaryResPresenter(this);
        setTopInfo();
        initView();
        mPresenter.loadExhibits(language, temporary_id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isContinue = true;
        // Refreshes the counter each time the screen resumes. On first start, all may still be 0
        // at this point, and the count is requested again once showExhibits has set it.
        mPresenter.loadReadCount(language, temporary_id);
    }

    // 设置顶部信息
    private void setTopInfo() {
        language = Constant.getLanguageType();
        // The extras bundle is assumed to exist. The exhibition id comes from the "type" extra.
        temporary_id = getIntent().getExtras().getInt("type");
        temporaryName = getIntent().getExtras().getString("name");
        unitName.setText(temporaryName);
    }

    // 初始化View
    private void initView() {
        btnMap.setVisibility(View.GONE);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(mLayoutManager);
        list.setHasFixedSize(true);
        list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.grey_light)).sizeResId(R.dimen.divider).marginResId(R.dimen.leftmargin, R.dimen.rightmargin).build());
        adapter = new ResourceAdapter(this, exhibits, handler);
        list.setAdapter(adapter);
    }

    /**
     * This handler is given to ResourceAdapter. Each message carries a "position" in its data
     * bundle, and a missing key reads as 0. The handler scrolls the list so that item sits at the
     * start, then moves the pager to the same page.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.getData().getInt("position");
            mLayoutManager.scrollToPositionWithOffset(position, 0);
            viewpager.setCurrentItem(position);
        }
    };

    private void initViewPager() {
        // A fresh adapter is built on every setZanList call. Pages read the shared exhibits list
        // and zans list at the time each page is instantiated.
        pagerAdapter = new PagerAdapter() {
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
                final Exhibit e = exhibits.get(position);
                int like_num = 0;
                // Scans all likes for an entry whose exhibit number matches this exhibit's file
                // number. Entries with a zero count are skipped. With duplicate matches the last
                // one wins, and no match leaves 0.
                if (!zans.isEmpty())
                    for (ZanBean m : zans)
                        if (m.getLike_num() != 0 && m.getExhibit_num().equals(e.getFileno()))
                            like_num = m.getLike_num();
                final View view = View.inflate(container.getContext(), R.layout.resource_pager_item, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.item_img),
                        praise_img = (ImageView) view.findViewById(R.id.praise_img);
                TextView name = (TextView) view.findViewById(R.id.name),
                        subname = (TextView) view.findViewById(R.id.subname),
                        likeNum = (TextView) view.findViewById(R.id.like_num),
                        location_num = (TextView) view.findViewById(R.id.location_num);
                name.setText(e.getByname());
                subname.setText(e.getSubname());
                likeNum.setText(String.valueOf(like_num));
                // Only a positive count swaps the praise icon; a count of 0 keeps the icon from
                // the inflated layout.
                if (like_num > 0) praise_img.setImageResource(R.drawable.praise_colored_pre);
                // Pages are numbered from 1, so position 0 shows "1".
                location_num.setText(String.valueOf(position + 1));
                Glide.with(TemporaryResList.this).load(e.getImglistBig()).error(R.drawable.resource_def_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Tapping the image opens Player with this page's own exhibit, which the final
                // local e keeps.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TemporaryResList.this, Player.class);
                        intent.putExtra("EXHIBIT", e);
                        startActivity(intent);
                    }
                });
                return view;
            }

            @Override
            public int getCount() {
                return exhibits.size();
            }
        };
        viewpager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager scrolls the list to the same item, the opposite direction from
                // the handler.
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    // 监听语音gps播放信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(AutoNum num) {
        // Numbers that arrive while the screen is paused are dropped, not queued.
        if (isContinue)
            mPresenter.checkNum(language, temporary_id, num.getNum());
    }

    /**
     * Returns true only for a nonzero number that differs from the last accepted one, and records
     * it. For example, with lastNum at -1: 5 returns true, a second 5 returns false, and 0 returns
     * false and leaves lastNum at 5.
     */
    private boolean isReplay(int num) {
        boolean isRePlay = false;
        if (num != 0)
            if (num != lastNum) {
                lastNum = num;
                isRePlay = true;
            }
        return isRePlay;
    }

    @Override
    public void setPresenter(TemporaryResContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active)
            showProgressBar(true);
        else
            dismissProgressBar();
    }

    @Override
    public void setTopInfo(ExhibitUnit exhibitUnit) {
        // Each text is replaced only when the new value is non-empty, so unitName keeps the
        // intent's name when the title is empty.
        if (!TextUtils.isEmpty(exhibitUnit.getTheme()))
            theme.setText(exhibitUnit.getTheme());
        if (!TextUtils.isEmpty(exhibitUnit.getSeries()))
            series.setText(exhibitUnit.getSeries());
        if (!TextUtils.isEmpty(exhibitUnit.getTitle()))
            unitName.setText(exhibitUnit.getTitle());
    }

    @Override
    public void showExhibits(List<Exhibit> list) {
        // The list is refilled before adapter.update so the adapter sees the new contents. The
        // likes requested next are what build the pager.
        exhibits.clear();
        exhibits.addAll(list);
        adapter.update();
        all = exhibits.size();
        // An empty result still leads to a pager with zero pages once the likes return.
        if (all == 0)
            showShortToast(getString(R.string.no_resource));
        mPresenter.loadAllZans();
        mPresenter.loadReadCount(language, temporary_id);
    }

    @Override
    public void setZanList(List<ZanBean> list) {
        zans.clear();
        zans.addAll(list);
        // Setting a new adapter makes the pager show the current exhibits with the updated like
        // counts.
        initViewPager();
    }

    @Override
    public void showReadCount(int readed) {
        // For example, readed 3 and all 10 give "3/10" followed by the units string.
        count.setText(readed + "/" + all + getString(R.string.units));
    }

    @Override
    public void updateLocation(int num) {
        // Highlighting and vibration happen only for a new nonzero number. The pattern waits 200
        // ms and then vibrates for 400 ms; the repeat index of -1 plays it once.
        if (isReplay(num)) {
            adapter.updateLocation(num);
            if (Constant.getShakeStatus()) {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                long[] pattern = {200, 400};
                vibrator.vibrate(pattern, -1);
            }
        }
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops forwarding event-bus numbers to the presenter.
        isContinue = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching the destroyed activity, and unsubscribe cancels the
        // pending like request.
        EventBus.getDefault().unregister(this);
        mPresenter.unsubscribe();
    }

}
