/*
 * Runs the exhibit search screen as the view half of a presenter pair. onCreate binds the widgets,
 * builds SearchPresenter, which hands itself back through setPresenter, and asks it for the filter
 * options. The user picks time, hall and sort filters from a drop-down popup and types a keyword;
 * each filter pick, the keyboard search key or the search icon sends the chosen ids and text to
 * remoteSearch, and the results fill the list. Tapping a result runs a local database search by
 * its name and opens the player on the first match.
 */
package com.calvonex.chengdu.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvonex.chengdu.BaseActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.bean.SearchBean;
import com.calvonex.chengdu.bean.SearchParentBean;
import com.calvonex.chengdu.bean.SearchResultBean;
import com.calvonex.chengdu.player.Player;
import com.calvonex.chengdu.util.KeyboardUtil;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class Search extends BaseActivity implements SearchContract.View {

    List<Exhibit> exhibits = new ArrayList<>();

    private int language;
    private SearchContract.Presenter mPresenter;
    /**
     * Records which filter button opened the popup (1 time, 2 hall, 3 sort), so the shared popup
     * item handler knows which id to store and which button to relabel.
     */
    private int type;
    /**
     * Selected filter ids, null until the user picks from the matching popup; startSearch passes
     * them as they are, nulls included.
     */
    private String timeId;
    private String hallId;
    private String sortId;
    private PopupWindow popWindow;

    /**
     * Filled by setSearchSort from the loaded options; each popup adapter wraps one of these same
     * list objects, so a popup opened before loading finishes shows nothing.
     */
    private List<SearchBean> time_list = new ArrayList<>();
    private List<SearchBean> class_list = new ArrayList<>();
    private List<SearchBean> hall_list = new ArrayList<>();
    /**
     * Backing list for adapter; setRemoteSearchResult edits it in place and then notifies, so it
     * must never be swapped for a new list object.
     */
    private List<SearchResultBean> results = new ArrayList<>();
    CommonAdapter<SearchResultBean> adapter;
    @Bind(R.id.edtInput) EditText edtInput;
    @Bind(R.id.listView) ListView listView;
    @Bind(R.id.search_time) Button search_time;
    @Bind(R.id.search_exhibithall) Button search_exhibithall;
    @Bind(R.id.search_sort) Button search_sort;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        // Binding must come before initView, which attaches listeners to the bound widgets.
        ButterKnife.bind(this);

        // 构造时通过 setPresenter 回填 mPresenter
        new SearchPresenter(this);
        // The presenter is set by the line above, which matters because loadSearchSort below calls
        // through mPresenter.
        initView();
        mPresenter.loadSearchSort();
        KeyboardUtil.openKeybord(edtInput, Search.this);
    }

    private void initView() {

        // The language is read once here and reused for every local search started from this
        // screen.
        language = Constant.getLanguageType();

        listView.setAdapter(adapter = new CommonAdapter<SearchResultBean>(this, R.layout.search_listitem, results) {
            @Override public void convert(ViewHolder holder, SearchResultBean srb) {
                holder.setText(R.id.textView, srb.getExhibit_name());
                ImageView imageView = holder.getView(R.id.imageView);
                // If the image fails to load, Glide shows the app logo instead.
                Glide.with(Search.this).load(srb.getImg()).centerCrop().error(R.mipmap.app_logo).into(imageView);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyboardUtil.closeKeybord(edtInput, Search.this);
                SearchResultBean srb = (SearchResultBean) parent.getItemAtPosition(position);
                // Uses the tapped result's name as the local search keyword; the matches come back
                // through showSearchResult.
                mPresenter.localSearch(language, srb.getExhibit_name());
            }
        });
        edtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.closeKeybord(edtInput, Search.this);
                    startSearch();
                }
                // Returning false leaves the editor action unconsumed, so the editor's default
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * One handler serves all six clickable views; each of the three filter buttons sets type
     * before opening the popup with its own option list.
     */
    @OnClick({ R.id.imgBack, R.id.imgSearch, R.id.imgScan, R.id.search_time, R.id.search_exhibithall, R.id.search_sort })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                KeyboardUtil.closeKeybord(edtInput, Search.this);
                finish();
                break;
            case R.id.imgSearch:
                startSearch();
                break;
            case R.id.imgScan:
                KeyboardUtil.closeKeybord(edtInput, Search.this);
                startActivity(new Intent(Search.this, QrScan.class));
                break;
            case R.id.search_time:
                type = 1;
                showPopWindow(search_time, time_list);
                break;
            case R.id.search_exhibithall:
                type = 2;
                showPopWindow(search_exhibithall, hall_list);
                break;
            case R.id.search_sort:
                type = 3;
                showPopWindow(search_sort, class_list);
                break;
        }
    }

    /**
     * Builds a new PopupWindow on each call and lists datas under mView. Choosing an item stores
     * its search id in the field chosen by type, puts its name on the matching button, closes the
     * popup and starts a search at once.
     */
    private void showPopWindow(TextView mView, final List<SearchBean> datas) {
        // 加载布局
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载popupWindow的布局文件
        final View contentView = inflater.inflate(R.layout.search_popupwindow, null);
        final ListView list = (ListView) contentView.findViewById(R.id.pop_list);

        popWindow = new PopupWindow(contentView);
        //把这个的失去焦点去掉，返回事件才会起作用
        popWindow.setFocusable(true);
        //设置PopupWindow中的listview的相关数据和点击事件
        list.setAdapter(new CommonAdapter<SearchBean>(this, R.layout.search_popupwindow_listitem, datas) {
            @Override public void convert(ViewHolder holder, SearchBean sb) {
                holder.setText(R.id.text, sb.getName());
            }
        });
        //获取屏幕宽度
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        //测量列表高度
        list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //设置PopupWindow的宽和高
        popWindow.setWidth(width);
        // The height is the list's measured height multiplied by the number of options; if no
        // options have loaded yet, datas is empty and the height is 0.
        popWindow.setHeight(list.getMeasuredHeight() * datas.size());
        //设置PopupWindow弹出窗体的背景
        popWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_popupwindow_bg));
        //点击外部让其消失
        popWindow.setOutsideTouchable(true);
        if (popWindow.isShowing()) {
            popWindow.dismiss();
        } else {
            // 弹出菜单显示在所点按钮下面
            popWindow.showAsDropDown(mView);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes datas directly because the popup adapter shows datas in order.
                String name = datas.get(position).getName();
                switch (type) {
                    case 1:
                        timeId = datas.get(position).getSearch_id();
                        search_time.setText(name);
                        break;
                    case 2:
                        hallId = datas.get(position).getSearch_id();
                        search_exhibithall.setText(name);
                        break;
                    case 3:
                        sortId = datas.get(position).getSearch_id();
                        search_sort.setText(name);
                        break;
                }
                popWindow.dismiss();
                // Every filter change triggers a fresh remote search with all three current ids
                // plus the current keyword; for example, picking a hall while a time is already
                // set searches on both.
                startSearch();
            }
        });
    }

    /**
     * Sends whatever text is in the input, including an empty string, with no check before the
     * request.
     */
    private void startSearch() {
        String keyStr = edtInput.getText().toString();
        mPresenter.remoteSearch(timeId, hallId, sortId, keyStr);
    }

    /**
     * Only the first exhibit is opened, passed as the "EXHIBIT" extra; an empty list does nothing
     * and leaves the user on this screen with no message.
     */
    @Override public void showSearchResult(List<Exhibit> list) {
        if (list.size() > 0) {
            Intent intent = new Intent(this, Player.class);
            intent.putExtra("EXHIBIT", list.get(0));
            startActivity(intent);
        }
    }

    /**
     * Appends rather than replaces, so a second load would duplicate every option; onCreate calls
     * loadSearchSort once.
     */
    @Override public void setSearchSort(SearchParentBean spb) {
        time_list.addAll(spb.getTime_list());
        class_list.addAll(spb.getClass_list());
        hall_list.addAll(spb.getHall_list());
    }

    /**
     * Both branches clear the old results first, so a search with no hits empties the list and
     * shows a toast instead of leaving stale rows.
     */
    @Override public void setRemoteSearchResult(List<SearchResultBean> list) {
        if (list.size() > 0) {
            results.clear();
            results.addAll(list);
            KeyboardUtil.closeKeybord(edtInput, Search.this);
            adapter.notifyDataSetChanged();
        } else {
            results.clear();
            adapter.notifyDataSetChanged();
            showShortToast(R.string.no_data_available);
        }
    }

    @Override public void setPresenter(SearchContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override public void setLoadingIndicator(boolean active) {
        if (active) {
            showProgressBar(true);
        } else {
            dismissProgressBar();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's latest remote and local work when the activity is torn down.
        mPresenter.unsubscribe();
    }
}
