/*
 * Shows one museum floor map and keeps it in step with position numbers that arrive through
 * EventBus. onCreate builds a MapPresenter and calls checkMap. The presenter then either reports a
 * download through connected, progress and completed/error, or calls mapCheckSucceed. Both
 * successful paths call loadMapInfo, which ends in showMap, where a new MapFragment replaces the
 * map container. Each AutoNum event passes isReplay and goes to getNeighbors, then setNeighbors,
 * checkFloor and setFloor, which either offers a floor switch or draws the position through
 * OnMainListener. current_floor, lastNum, last_valid_num and road_type are shared by these
 * callbacks, the click handler and the activity results.
 */
package com.calvonex.chengdu.map;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.ChoiceRoadItem;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.bean.MapServiceBean;
import com.calvonex.chengdu.bean.NavigationExhibitBean;
import com.calvonex.chengdu.bean.NavigationRoadBean;
import com.calvonex.chengdu.bean.RoadBean;
import com.calvonex.chengdu.friendcircle.release.FriendCircle_Release;
import com.calvonex.chengdu.login.Login;
import com.calvonex.chengdu.map.Service.MapService;
import com.calvonex.chengdu.map.fragment.MapFragment;
import com.calvonex.chengdu.map.navigation.MapNavigation;
import com.calvonex.chengdu.map.navigation.adapter.ChoiceRoadAdapter;
import com.calvonex.chengdu.map.navigation.adapter.NavigationListAdapter;
import com.calvonex.chengdu.reslist.ResourceList;
import com.calvonex.chengdu.service.AutoNum;
import com.calvonex.chengdu.widget.DownloadDialog;
import com.calvonex.chengdu.widget.GenericDrawerLayout;
import com.calvonex.chengdu.widget.LineMenu;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

/**
 * Description:地图页
 */
public class Map extends BaseUserActivity implements MapContract.View{

	/**
	 * These fields are filled by ButterKnife.bind in onCreate and cleared again by the binder's
	 * unbind.
	 */
	@Bind(R.id.txtTitle) TextView txtTitle;
	@Bind(R.id.btn_back) ImageButton btnBack;
	@Bind(R.id.map_toggle) ImageButton map_toggle;
	@Bind(R.id.map_photo) ImageButton map_photo;
	@Bind(R.id.map_locate) ImageButton map_locate;
	@Bind(R.id.map_road) ImageButton map_road;
	@Bind(R.id.map_service) ImageButton map_service;
	@Bind(R.id.btn_list) Button btnList;
	@Bind(R.id.map_fragment) FrameLayout mapFragment;
	@Bind(R.id.map_tips_2) ImageView mMapTips2;
	@Bind(R.id.map_tips_1) ImageView mMapTips1;
	@Bind(R.id.viewAnimator) ViewAnimator viewAnimator;
	@Bind(R.id.genericdrawerlayout) GenericDrawerLayout genericdrawerlayout;
	@Bind(R.id.roadpanel) RelativeLayout roadPanel;
	@Bind(R.id.roadlist) RecyclerView roadlist;
	@Bind(R.id.linemenu)LineMenu mLineMenu;

	/**
	 * mDialog is created once and reused for every floor-switch prompt; setFloor checks isShowing
	 * so that a second prompt is never stacked on an open one.
	 */
	private SweetAlertDialog mDialog;
	private DownloadDialog mDownloadDialog;

	private FragmentManager fm;

	/**
	 * mainListener is assigned in onAttachFragment, so it points at whichever fragment attached
	 * last, normally the map fragment from showMap.
	 */
	private OnMainListener mainListener;
	/**
	 * floorArr is indexed by floor - 2, so floor 2 reads index 0 and floor 4 reads index 2.
	 */
	private String[] floorArr;

	private int current_floor = 2;//当前楼层
	private String historyDate;//上一页面传送过来的时间
	private Exhibit exhibit;//上一页面传送过来的展品详细信息
	/**
	 * 0 is never stored here, because isReplay rejects it; -1 means that any next non-zero number
	 * counts as new.
	 */
	private int lastNum = -1;//记录上一次蓝牙返回的位置
	private boolean isContinue;//是否继续接受蓝牙返回的数据 用于当查询服务展品信息时 停止接受蓝牙返回数据
	private List<Integer> positions = new ArrayList<>();//当前的位置信息
	private List<NavigationExhibitBean> navExhibits = new ArrayList<>();//当前导览路线点信息
	private int road_type = 0;//导览路线种类 1 线路一 2 线路二 3 线路三 -1 用户自定义路线
	/**
	 * -1 makes the service button show the location-failed toast; setNeighbors sets it and
	 * toggleMap resets it.
	 */
	private int last_valid_num = -1;//记录楼层变换过程中真正有效的位置
	private boolean isServiceEnable = true;//是否显示该楼层服务
	private int language;//语言类型
	private MapContract.Presenter mPresenter;
	private NavigationListAdapter adapter;
	private RecyclerView navigationList;

	/**
	 * These request codes let onActivityResult tell a MapService result apart from a MapNavigation
	 * result.
	 */
	public static final int SERVICECODE = 0;
	public static final int NAVIGATIONCODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the layout must be set before binding, and both showTips and initView
		// must configure the views before checkMap can trigger a download dialog or showMap.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
		StatusBarCompat.translucentStatusBar(this, true);
		StatusBarCompat.translucentStatusBar(this);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);

		// mPresenter is assigned only in setPresenter, so the checkMap call below relies on this
		// constructor having called setPresenter.
		new MapPresenter(this);
		showTips();
		initView();
		mPresenter.checkMap(Constant.getLanguage());
	}

	@Override
	protected void onResume() {
		super.onResume();
		isContinue = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isContinue = false;
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		try {
			mainListener = (OnMainListener) fragment;
		} catch (Exception e) {
			throw new ClassCastException(toString()
					+ " fragment must implement OnMainListener");
		}
		super.onAttachFragment(fragment);
	}

	/**
	 * Reads the start floor, history and exhibit from the intent extras and sets up the route
	 * drawer and route picker.
	 */
	private void initView(){
		language = Constant.getLanguageType();
		fm = getSupportFragmentManager();
		floorArr = getResources().getStringArray(R.array.exhibit_name);
		current_floor = getIntent().getExtras().getInt("floor", 2);
		// A start floor of 6 or 7 hides the side controls and the floor menu.
		if(current_floor==6||current_floor==7){
			togglePanelStatus(false);
			mLineMenu.setVisibility(View.GONE);
		}
		historyDate = getIntent().getExtras().getString("history");
		// Example: a start floor of 4 gives the title floorArr[2].
		txtTitle.setText(floorArr[current_floor - 2]);
		if(getIntent().getSerializableExtra("exhibit")!=null){
			exhibit = (Exhibit) getIntent().getSerializableExtra("exhibit");
			togglePanelStatus(false);
			mLineMenu.setVisibility(View.GONE);
		}

		mDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
		initLineMenu();

		// The drawer content comes from a separate inflated layout that holds the list of exhibits
		// on the active route and a cancel button.
		View view = View.inflate(this, R.layout.navigation_list, null);
		Button cancel = (Button) view.findViewById(R.id.cancel);
		navigationList = (RecyclerView) view.findViewById(R.id.list);

		navigationList.setLayoutManager(new LinearLayoutManager(this));
		navigationList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
				.color(getResources().getColor(R.color.grey_light)).sizeResId(R.dimen.divider).marginResId(R.dimen.leftmargin,R.dimen.rightmargin).build());
		// The adapter keeps the navExhibits list object, which showRoad refills in place before
		// calling update.
		adapter = new NavigationListAdapter(this, navExhibits);
		navigationList.setAdapter(adapter);

		genericdrawerlayout.setDrawerGravity(Gravity.RIGHT);
		genericdrawerlayout.setContentLayout(view);
		genericdrawerlayout.setOpaqueWhenTranslating(true);
		// This converts 120 dp to pixels and rounds to the nearest pixel; at density 2 it gives
		// 240.5, which is truncated to 240.
		float v = getResources().getDisplayMetrics().density * 120 + 0.5f;
		genericdrawerlayout.setDrawerEmptySize((int)v);
		// The drawer stays closed until showRoad finds a route and enables opening.
		genericdrawerlayout.setOpennable(false);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling clears the route: road_type 0 makes the route button open the picker
				// again, and an empty list clears the route drawn on the map.
				road_type = 0;
				genericdrawerlayout.close();
				genericdrawerlayout.setOpennable(false);
				mainListener.refreshNavigation(new ArrayList<RoadBean>(),false);
			}
		});
//********************************************************************************************导览路线界面
		roadlist.setLayoutManager(new LinearLayoutManager(this));
		roadlist.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
				.color(getResources().getColor(R.color.grey_light)).sizeResId(R.dimen.divider).marginResId(R.dimen.leftmargin,R.dimen.rightmargin).build());
		ChoiceRoadAdapter choiceRoadAdapter = new ChoiceRoadAdapter(this, getChoiceRoadDatas());
		roadlist.setAdapter(choiceRoadAdapter);
		// Choosing an item hides the picker and starts MapNavigation with the floor and the item
		// index; the chosen type comes back in onActivityResult under NAVIGATIONCODE.
		choiceRoadAdapter.setOnItemClickLitener(new ChoiceRoadAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position) {
				roadPanel.setVisibility(View.GONE);
				Intent i = new Intent(Map.this,MapNavigation.class);
				i.putExtra("MAP",current_floor);
				i.putExtra("POSITION",position);
				startActivityForResult(i,NAVIGATIONCODE);
			}
		});

	}

	/**
	 * Seven fixed entries in the order their indexes are passed as POSITION; the last entry is the
	 * custom route, and the duration texts are literal strings.
	 */
	private List<ChoiceRoadItem> getChoiceRoadDatas(){
		List<ChoiceRoadItem> list = new ArrayList<>();
		list.add(new ChoiceRoadItem(R.drawable.ic_road_choice_1,getString(R.string.map_nav_road_1),"2.5小时"));
		list.add(new ChoiceRoadItem(R.drawable.ic_road_choice_2,getString(R.string.map_nav_road_2),"1小时"));
		list.add(new ChoiceRoadItem(R.drawable.ic_road_choice_3,getString(R.string.map_nav_road_3),"1.5小时"));
		list.add(new ChoiceRoadItem(R.drawable.ic_road_choice_4,getString(R.string.map_nav_road_4),"2小时"));
		list.add(new ChoiceRoadItem(R.drawable.ic_road_choice_5,getString(R.string.map_nav_road_5),"3小时"));
		list.add(new ChoiceRoadItem(R.drawable.ic_road_choice_6,getString(R.string.map_nav_road_6),"0.5小时"));
		list.add(new ChoiceRoadItem(R.drawable.ic_road_choice_7,getString(R.string.map_custom_road),"未知"));

		return list;
	}

	/**
	 * Shows a two-page first-use overlay until the flag in Constant is set: the first tap moves to
	 * page two, and the second tap hides the overlay and saves the flag.
	 */
	private void showTips() {
		if (!Constant.getMapTips()) {
			viewAnimator.setVisibility(View.VISIBLE);
			mMapTips1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					viewAnimator.setDisplayedChild(1);
				}
			});
			mMapTips2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					viewAnimator.setVisibility(View.GONE);
					Constant.setMapTips(true);
				}
			});
		}
	}

	// 切换地图方法
	private void toggleMap(int floor) {
		// Clearing lastNum and last_valid_num lets the next beacon number be processed even if it
		// repeats the previous one, and the service button waits for a fresh position.
		mPresenter.loadMapInfo(floor);
		txtTitle.setText(floorArr[floor-2]);
		lastNum = -1;
		last_valid_num = -1;
	}

	/**
	 * 初始化楼层菜单
	 */
	private void initLineMenu() {
		mLineMenu.setOnMenuItemClickListener(new LineMenu.OnMenuItemClickListener() {

			public void onClick(View view, int pos) {
				// pos is the zero-based menu index, so index 0 means floor 2; selecting the floor
				// already shown does nothing.
				if (current_floor != pos+2) {
					current_floor = pos+2;
					toggleMap(current_floor);
					// Switching floors through the menu lifts the restriction that a refused
					// switch prompt set on the service button.
					isServiceEnable = true;
				}
			}
		});
	}

	/**
	 * 图片的事件点击
	 */
	@OnClick({R.id.btn_back,R.id.btn_list,R.id.map_photo,R.id.map_locate,R.id.scale_up,
			R.id.scale_down,R.id.map_road,R.id.map_service,R.id.roadpanel_hide})
	public void onClick(View view) {
		Intent i;
		// Every button is told apart by id, because the binder routes all the clicks to this
		// method.
		switch (view.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_list:
				// The screen closes first and then opens the resource list, with the current floor
				// passed as "type".
				finish();
				i = new Intent(this, ResourceList.class);
				Bundle bundle=new Bundle();
				bundle.putInt("type", current_floor);
				i.putExtras(bundle);
				startActivity(i);
				break;
			case R.id.map_photo:
				if(mIsLogin)
					startActivity(new Intent(this, FriendCircle_Release.class));
				else
					startActivity(new Intent(this,Login.class));
				break;
			case R.id.map_locate:
				if(!positions.isEmpty())
					mainListener.refreshLocation(positions, false);
				else
					showShortToast(R.string.getlocation_failed);
				break;
			case R.id.scale_up:
				mainListener.setScale(true);
				break;
			case R.id.scale_down:
				mainListener.setScale(false);
				break;
			case R.id.map_road:
				// With no active route the button opens the route picker, or the login screen for
				// guests; with a route it opens the route drawer.
				if(road_type==0){
					if(mIsLogin)
						roadPanel.setVisibility(View.VISIBLE);
					else
						startActivity(new Intent(this,Login.class));
				}else{
					genericdrawerlayout.open();
				}
				break;
			case R.id.map_service:
				// The service screen needs a known position and is blocked after the user refuses
				// a floor switch; NUM and MAP tell it where the user is.
				if(last_valid_num!=-1){
					if(isServiceEnable){
						i = new Intent(this, MapService.class);
						i.putExtra("NUM", last_valid_num);
						i.putExtra("MAP", current_floor);
						startActivityForResult(i,SERVICECODE);
					}else
						showShortToast("暂无该楼层位置");
				}else
					showShortToast(R.string.getlocation_failed);
				break;
			case R.id.roadpanel_hide:
				roadPanel.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * 接收到返回复的位置坐标
	 * @param num
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainEventBus(AutoNum num){
		// Numbers are ignored in exhibit mode, when the map folder for the current language is
		// missing, and while paused. lastNum is updated only while not paused, because isReplay
		// runs only inside that check.
		if(exhibit==null){
			String path = Constant.getBasePath() + Constant.getLanguage() + File.separator + "map";
			File file = new File(path);
			if(file.exists()){
				int n = num.getNum();
				if(isContinue){
					if(isReplay(n))
						mPresenter.getNeighbors(language,n);
				}
			}
		}
	}

	/**
	 * 防重复处理
	 *
	 * @param num
	 *            当前编号
	 */
	private boolean isReplay(int num) {
		// Only a non-zero number that differs from the previous one is accepted; the sequence 5,
		// 5, 0, 7 gives true, false, false, true, and the 0 leaves lastNum at 5.
		boolean isRePlay = false;
		if (num != 0 && num != lastNum) {
			lastNum = num;
			isRePlay = true;
		}
		return isRePlay;
	}

	@Override
	public void setPresenter(MapContract.Presenter presenter) {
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

	/**
	 * 开始下载地图
	 * @param totalBytes
	 */
	@Override
	public void connected(int totalBytes) {
		// A new dialog is built for each download; progress and completed use mDownloadDialog, so
		// they rely on this method having run first.
		mDownloadDialog = new DownloadDialog(this);
		mDownloadDialog.setSize(totalBytes);
		mDownloadDialog.setTitle(getString(R.string.downloading_res))
				.showCancleButton(true)
				.outsideCancelable(false)
				.cancelListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cancelling stops the download and closes the map, because the map cannot
						// be shown without its files.
						mPresenter.cancelDownload();
						mDownloadDialog.dismiss();
						finish();//取消下载后退出地图模块
					}
				}).show();
	}

	@Override
	public void progress(int soFarBytes,int totalBytes) {
		mDownloadDialog.process(soFarBytes,totalBytes);
	}

	@Override
	public void error() {
		// The toast appears only when a download dialog exists, but the activity closes on every
		// error.
		if(mDownloadDialog!=null) {
			showShortToast(R.string.download_failed);
			mDownloadDialog.dismiss();
		}
		finish();
	}

	@Override
	public void completed() {
		mDownloadDialog.dismiss();
		// A finished download continues the same way as a successful check, by loading the current
		// floor.
		mPresenter.loadMapInfo(current_floor);
	}

	/**
	 * 地图校验成功
	 */
	@Override
	public void mapCheckSucceed() {
		mPresenter.loadMapInfo(current_floor);
	}

	/**
	 * 展示地图
	 * @param mb
	 */
	@Override
	public void showMap(MapBase mb) {
		// The fragment variant follows a fixed priority: exhibit first, then history, which also
		// hides the side controls, and otherwise a plain map.
		if(exhibit!=null)
			fm.beginTransaction().replace(R.id.map_fragment, MapFragment.newInstance(mb, current_floor, exhibit)).commit();//展示展品位置信息
		else if(!TextUtils.isEmpty(historyDate)) {
			togglePanelStatus(false);
			fm.beginTransaction().replace(R.id.map_fragment, MapFragment.newInstance(mb, current_floor, historyDate)).commit();//跳转提示信息
		}
		else
			fm.beginTransaction().replace(R.id.map_fragment, MapFragment.newInstance(mb, current_floor)).commit();

		// The fragment is replaced on every floor load, so the active route is loaded again for
		// the new floor.
		if(road_type>0)
			mPresenter.loadRoadInfo(road_type,current_floor);//切换楼层同时加载该楼层导览路线
		else if(road_type==-1){
			mPresenter.loadCustomRoadInfo(mLoginProfile.getUsername(),current_floor);//同时加载该楼层用户自定义路线
		}
	}

	/**
	 * 设置最新的位置信息、并且判断楼层
	 */
	@Override
	public void setNeighbors(List<Integer> neighbors,int num) {
		// positions is refilled in place, because both the locate button and setFloor read it
		// later.
		positions.clear();
		positions.addAll(neighbors);
		mPresenter.checkFloor(language,num);//检查是否处于当前楼层的蓝牙范围内
		// last_valid_num takes num before setFloor has answered, so the service button uses this
		// number even when it belongs to another floor.
		last_valid_num = num;
	}

	/**
	 * 返回结果是否是当前楼层
	 * @param floor
	 */
	@Override
	public void setFloor(int floor) {
		// While the switch dialog is open, a reading for another floor is dropped. The same-floor
		// branch draws the position only if no 100..800 value appears among the neighbors.
		if(floor != current_floor&&!mDialog.isShowing()){
			showToggleDialog(floor);//如果与当前楼层不同则提示切换楼层
		}else if(floor == current_floor){//如果与当前楼层相同则对比当前展品位置显示
			// Only a non-empty neighbor list is drawn.
			if(positions.size()>0&&!(positions.contains(100))&&!(positions.contains(200))&&!(positions.contains(300))&&!(positions.contains(400))&&!(positions.contains(500))&&!(positions.contains(600))&&!(positions.contains(700))&&!(positions.contains(800)))
				mainListener.refreshLocation(positions,true);
		}
	}

	/**
	 * 设置导览路线
	 * @param nrb
	 */
	@Override
	public void showRoad(NavigationRoadBean nrb) {
		// A route with no segments only shows a toast; otherwise the drawer is enabled and opened
		// and the exhibit list is refilled for the adapter.
		if(nrb.getGj_num()>0){
			genericdrawerlayout.setOpennable(true);
			genericdrawerlayout.open();
			navExhibits.clear();
			navExhibits.addAll(nrb.getExhibit_info());
			adapter.update();
			// Each segment list is sent to the map separately, without markers.
			for (List<RoadBean> roads : nrb.getGj_info()) {
				mainListener.refreshNavigation(roads,false);//更新地图展品位置
			}
		}else
			showShortToast(getString(R.string.no_road));

	}

	/**
	 * This is the contract that map fragments must implement; setScale(true) is sent by the
	 * scale_up button and setScale(false) by scale_down.
	 */
	public interface OnMainListener {

		public void setScale(boolean isUp);
		public void refreshNavigation(List<RoadBean> roads,boolean showMarker);
		public void refreshLocation(List<Integer> nums,boolean review);

	}

	/**
	 * Confirming switches to the detected floor, resets the position state and shows the side
	 * controls and floor menu again, even if exhibit mode or a 6/7 start floor had hidden them.
	 * Refusing keeps the floor and blocks the service button.
	 */
	private void showToggleDialog(final int floor) {
		// floor indexes floorArr at floor - 2, the same as the title.
		mDialog.setTitleText(getString(R.string.warm_tip))
				.setContentText(getString(R.string.map_change_tips1)+floorArr[floor-2]+getString(R.string.map_change_tips2))
				.setConfirmText(getString(R.string.con_yes))
				.setCancelText(getString(R.string.con_no))
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						current_floor = floor;
						lastNum = -1;
						toggleMap(current_floor);
						togglePanelStatus(true);
						mLineMenu.setVisibility(View.VISIBLE);
						isServiceEnable = true;
						sDialog.dismiss();
					}
				}).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				sDialog.dismiss();
				isServiceEnable = false;
			}
		}).show();
	}

	private void togglePanelStatus(boolean flag){
		// Only these six controls change; the title, the back button and the zoom buttons stay as
		// they are.
		btnList.setVisibility(flag?View.VISIBLE:View.GONE);
		map_toggle.setVisibility(flag?View.VISIBLE:View.GONE);
		map_photo.setVisibility(flag?View.VISIBLE:View.GONE);
		map_locate.setVisibility(flag?View.VISIBLE:View.GONE);
		map_service.setVisibility(flag?View.VISIBLE:View.GONE);
		map_road.setVisibility(flag?View.VISIBLE:View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data or extras are ignored, for example when a child screen is closed
		// with the back key.
		if(data!=null){
			Bundle bundle = data.getExtras();
			if(bundle != null){
				switch (requestCode){
					case SERVICECODE:
						// A service result draws a route, possibly across floors, with markers,
						// hides the side controls and stops position handling; in_map 0 adds a
						// toast naming the first floor from getF.
						MapServiceBean msb = (MapServiceBean) bundle.getSerializable("INFO");
						togglePanelStatus(false);
						mainListener.refreshNavigation(msb.getRoad_info(),true);//跨楼层显示
						if(msb.getIn_map()==0)
							showShortToast("请您去"+msb.getF().get(0)+"楼");
						isContinue = false;
						break;
					case NAVIGATIONCODE:
						// A missing TYPE counts as 0, which leaves no route active; 1 and above
						// load a preset route and -1 loads the user's own route.
						road_type = bundle.getInt("TYPE",0);
						if(road_type>0)
							mPresenter.loadRoadInfo(road_type,current_floor);
						else if(road_type==-1)
							mPresenter.loadCustomRoadInfo(mLoginProfile.getUsername(),current_floor);
						break;
				}
			}
		}
	}

	@Override
	public void onBackPressed(){
		// Back closes the open route picker first, and only a second press leaves the screen.
		if(roadPanel.getVisibility() == View.VISIBLE){
			roadPanel.setVisibility(View.GONE);
		}else{
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This matches the register call in onCreate, so events stop reaching the activity once it
		// is gone.
		EventBus.getDefault().unregister(this);
	}
}
