/*
 * Shows a set of service buttons and returns a route for the chosen service to the screen that
 * opened it. onCreate binds the views and creates the presenter, whose constructor hands itself
 * back through setPresenter. It then reads the NUM and MAP extras and asks the presenter for the
 * start point of exhibit NUM, which arrives in setLocation. A button tap sends the stored start,
 * the map id and a service code to loadRoadDatas. setRoadDatas puts the returned bean in a result
 * intent and closes the screen, and onDestroy asks the presenter to drop any pending route
 * request.
 */
package com.calvonex.chengdu.map.Service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.BaseActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.MapServiceBean;
import com.calvonex.chengdu.map.Map;

import qiu.niorgai.StatusBarCompat;

public class MapService extends BaseActivity implements MapServiceContract.View {

    @Bind(R.id.txtTitle)
    TextView txtTitle;

    private MapServiceContract.Presenter mPresenter;

    private int num;
    /**
     * Start point for route requests, filled only by setLocation. Both values stay 0 until that
     * callback arrives, and stay 0 if no exhibit matches num.
     */
    private int start_x, start_y;
    private int map_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_service);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);

        // The object is not kept here because the presenter's constructor calls setPresenter,
        // which fills mPresenter. So this call must run before getLocation below.
        new MapServicePresenter(this);

        initView();

        // num is read in initView, so initView has to run first. The lookup is asynchronous, so a
        // tap before setLocation runs sends a start of (0, 0).
        mPresenter.getLocation(Constant.getLanguageType(), num);
    }

    private void initView() {
        txtTitle.setText(R.string.map_service);

        // Without the extras, NUM defaults to 0 and MAP to 1.
        num = getIntent().getIntExtra("NUM", 0);
        map_id = getIntent().getIntExtra("MAP", 1);
    }

    /**
     * 联网获取最短路径数据
     */
    private void getDatas(int fw_name) {
        mPresenter.loadRoadDatas(start_x, start_y, map_id, fw_name);
    }

    /**
     * Each service button maps to a fixed code passed as fw_name: 1, then 3 through 11, with no
     * button sending 2. For example, map_service_eat sends 9.
     */
    @OnClick({R.id.imgBack, R.id.map_service_wc, R.id.map_service_baby, R.id.map_service_ele, R.id.map_service_futi, R.id.map_service_xiuxi,
            R.id.map_service_wenc, R.id.map_service_coff, R.id.map_service_eat, R.id.map_service_book, R.id.map_service_edu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.map_service_wc:
                getDatas(1);
                break;
            case R.id.map_service_baby:
                getDatas(3);
                break;
            case R.id.map_service_ele:
                getDatas(4);
                break;
            case R.id.map_service_futi:
                getDatas(5);
                break;
            case R.id.map_service_xiuxi:
                getDatas(6);
                break;
            case R.id.map_service_wenc:
                getDatas(7);
                break;
            case R.id.map_service_coff:
                getDatas(8);
                break;
            case R.id.map_service_eat:
                getDatas(9);
                break;
            case R.id.map_service_book:
                getDatas(10);
                break;
            case R.id.map_service_edu:
                getDatas(11);
                break;
        }
    }

    @Override
    public void setLocation(int x, int y) {
        this.start_x = x;
        this.start_y = y;
    }

    @Override
    public void setRoadDatas(MapServiceBean mapServiceBean) {
        // Hands the bean back to the caller under the INFO key with result code 0, then closes.
        // The caller must read it with that key.
        Bundle data = new Bundle();
        data.putSerializable("INFO", mapServiceBean);
        Intent i = new Intent(this, Map.class);
        i.putExtras(data);
        setResult(0, i);
        finish();
    }

    @Override
    public void setPresenter(MapServiceContract.Presenter presenter) {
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
    protected void onDestroy() {
        super.onDestroy();
        // Asks the presenter to drop a route request that is still pending, so it does not deliver
        // to this finished screen.
        mPresenter.unsubscribe();
    }
}
