/*
 * Shows one exhibit unit as a horizontal list and a swiping pager that are kept in step. onCreate
 * binds the views, subscribes to the event bus, creates the presenter and requests the unit header
 * and its exhibits. showExhibits then asks for likes and the read count, and the likes reply
 * builds the pager. The presenter checks numbers from the event bus only while the screen is
 * resumed; a confirmed new number moves the list highlight and may vibrate. The list adapter
 * reports taps through the handler, which moves both views to the tapped position.
 */
package com.calvonex.chengdu.reslist;

import android.content.Context;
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
import com.calvonex.chengdu.map.Map;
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

public class ResourceList extends BaseActivity implements ResourceContract.View {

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

    private ResourceContract.Presenter mPresenter;
    private LinearLayoutManager mLayoutManager;
    private int unitType = 1;
    /**
     * Last number accepted by isReplay. The value -1 means none yet, so the first nonzero number
     * always counts.
     */
    private int lastNum = -1;
    private int language = 1;
    private List<Exhibit> exhibits = new ArrayList<>();
    private List<ZanBean> zans = new ArrayList<>();
    private ResourceAdapter adapter;
    /**
     * Exhibit count cached when the list arrives; it is the denominator of the read count text.
     */
    private int all;
    private PagerAdapter pagerAdapter;
    //标志当前是否在listview页面
    private boolean isContinue = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resource_list);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // mPresenter is assigned only in setPresenter, so the presenter's constructor must call it
        // before setTopInfo below uses mPresenter.
        new ResourcePresenter(this);
        setTopInfo();
        // initView has to run before loadExhibits, because showExhibits calls adapter.update and
        // the adapter is created here.
        initView();
        mPresenter.loadExhibits(language, unitType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isContinue = true;
        // Reloaded on every resume, so coming back from another screen refreshes the read count.
        mPresenter.loadReadCount(language, unitType);
    }


    private void setTopInfo() {
        language = Constant.getLanguageType();
        // The launching intent must carry extras, because getExtras is dereferenced directly. A
        // missing type key reads as 0.
        unitType = getIntent().getExtras().getInt("type");
        mPresenter.loadTopInfo(language, unitType);
    }

    private void initView() {
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(mLayoutManager);
        list.setHasFixedSize(true);
        list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.grey_light))
                .sizeResId(R.dimen.divider)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin).build());
        adapter = new ResourceAdapter(this, exhibits, handler);
        list.setAdapter(adapter);

    }

    /**
     * Builds a new pager adapter each time the likes arrive, with one page per exhibit in the
     * current list.
     */
    private void initViewPager() {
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
                // The like count is taken from the last ZanBean whose exhibit number equals this
                // exhibit's file number and whose count is nonzero; with no match it stays 0. For
                // example, likes (A,3) and (B,0) give exhibit A a count of 3 and exhibit B a count
                // of 0.
                final Exhibit e = exhibits.get(position);
                int like_num = 0;
                if (!zans.isEmpty()) {
                    for (ZanBean m : zans) {
                        if (m.getLike_num() != 0 && m.getExhibit_num().equals(e.getFileno())) {
                            like_num = m.getLike_num();
                        }
                    }
                }
                View view = View.inflate(container.getContext(), R.layout.resource_pager_item, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.item_img);
                ImageView praise_img = (ImageView) view.findViewById(R.id.praise_img);
                TextView name = (TextView) view.findViewById(R.id.name);
                TextView subName = (TextView) view.findViewById(R.id.subname);
                TextView likeNum = (TextView) view.findViewById(R.id.like_num);
                TextView location_num = (TextView) view.findViewById(R.id.location_num);
                name.setText(e.getByname());
                subName.setText(e.getSubname());
                likeNum.setText(String.valueOf(like_num));
                // Only a positive count switches the icon to the coloured one; zero keeps the
                // layout's default icon.
                if (like_num > 0) {
                    praise_img.setImageResource(R.drawable.praise_colored_pre);
                }

                // Position numbers are shown starting from 1, so the first page reads 1.
                location_num.setText(String.valueOf(position + 1));
                Glide.with(ResourceList.this).load(e.getImglistBig()).error(R.drawable.resource_def_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                //点击图片后，进入播放器界面
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ResourceList.this, Player.class);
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
        // Three pages on each side of the current one stay built instead of being destroyed and
        // rebuilt during swiping.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager scrolls the list so the selected exhibit sits at the list's
                // leading edge with offset 0.
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Receives a tap position from the list adapter under the bundle key position and moves both
     * the list and the pager to it. When the page actually changes, setCurrentItem also fires
     * onPageSelected, which repeats the same list scroll.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.getData().getInt("position");
            mLayoutManager.scrollToPositionWithOffset(position, 0);
            viewpager.setCurrentItem(position);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(AutoNum num) {
        // isContinue is false between onPause and onResume, so numbers that arrive while another
        // screen is in front are ignored.
        if (isContinue)
            mPresenter.checkNum(language, unitType, num.getNum());
    }

    /**
     * Returns true only for a nonzero number that differs from the previously accepted one, and
     * records that number. Starting from lastNum -1, the numbers 5, 5, 0, 7 yield true, false,
     * false, true.
     */
    private boolean isReplay(int num) {
        boolean isRePlay = false;
        if (num != 0 && num != lastNum) {
            lastNum = num;
            isRePlay = true;
        }
        return isRePlay;
    }

    @Override
    public void setPresenter(ResourceContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            showProgressBar(true);
        } else {
            dismissProgressBar();
        }
    }

    @Override
    public void setTopInfo(ExhibitUnit exhibitUnit) {
        // An empty or null field leaves the text the view already shows.
        if (!TextUtils.isEmpty(exhibitUnit.getTheme()))
            theme.setText(exhibitUnit.getTheme());
        if (!TextUtils.isEmpty(exhibitUnit.getSeries()))
            series.setText(exhibitUnit.getSeries());
        if (!TextUtils.isEmpty(exhibitUnit.getTitle()))
            unitName.setText(exhibitUnit.getTitle());
    }

    @Override
    public void showExhibits(List<Exhibit> list) {
        // The list is refilled in place rather than replaced, because the pager reads this field
        // and the adapter was given this same object.
        exhibits.clear();
        exhibits.addAll(list);
        adapter.update();
        all = exhibits.size();
        if (all == 0)
            showShortToast(getString(R.string.no_resource));
        // The likes request comes after the list is stored, because setZanList builds the pager
        // from the exhibits just stored.
        mPresenter.loadAllZans();
        mPresenter.loadReadCount(language, unitType);
    }

    @Override
    public void setZanList(List<ZanBean> list) {
        zans.clear();
        zans.addAll(list);
        initViewPager();
    }

    @Override
    public void showReadCount(int readed) {
        // With readed 3 and 10 exhibits, the text is 3/10 followed by the units string.
        count.setText(readed + "/" + all + getString(R.string.units));
    }

    @Override
    public void updateLocation(int num) {
        if (isReplay(num)) {
            adapter.updateLocation(num);
            if (Constant.getShakeStatus()) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // The pattern waits 200 ms and then vibrates for 400 ms; repeat index -1 plays it
                // once.
                long[] pattern = {200, 400};
                vibrator.vibrate(pattern, -1);
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_map})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_map:
                Intent intent = new Intent(ResourceList.this, Map.class);
                Bundle bundle = new Bundle();
                // The unit type is passed to the map as its floor. This screen then closes, so
                // pressing back on the map does not return here.
                bundle.putInt("floor", unitType);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isContinue = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching this finished activity, and the presenter
        // is asked to cancel its pending request.
        EventBus.getDefault().unregister(this);
        mPresenter.unsubscribe();
    }
}
