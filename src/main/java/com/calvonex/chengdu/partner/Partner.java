/*
 * Shows the user's partner group: their own device number, nickname and group number, plus a list
 * of the other members that opens a chat when tapped. The activity is the view half of a presenter
 * pair. onCreate builds PartnerPresenter, which passes itself back through setPresenter. Each
 * button press becomes a presenter request, and its result arrives in setGroupNum, showPartners,
 * showRegisterResult, showExit or showAdd. On EventBus it keeps the last AutoNum found in the
 * local database, so the locate button can open that exhibit's map, and it reloads members on any
 * PartnerEvent.
 */
package com.calvonex.chengdu.partner;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvonex.chengdu.App;
import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.bean.PartnerBean;
import com.calvonex.chengdu.partner.adapter.PartnerAdapter;
import com.calvonex.chengdu.partner.chat.Chat;
import com.calvonex.chengdu.partner.location.MyLocation;
import com.calvonex.chengdu.service.AutoNum;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

public class Partner extends BaseUserActivity implements PartnerContract.View {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.register)
    ImageButton register;
    @Bind(R.id.add)
    ImageButton add;
    @Bind(R.id.avatar)
    CircleImageView avatar;
    @Bind(R.id.mydevicenum)
    TextView mydevicenum;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.groupNum)
    TextView groupNum;
    @Bind(R.id.my_locate)
    ImageButton myLocate;
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.exit_group)
    Button exit_group;
    @Bind(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    /**
     * Login username, used as user_login in every presenter call and to pick out the user's own
     * entry in the partner list.
     */
    private String deviceNum;
    /**
     * Replaced by Constant.getLanguageType() in initView before any request is made.
     */
    private int language = 1;
    /**
     * Zero means no AutoNum event has yet matched a stored number; locate then shows a toast
     * instead of opening a map.
     */
    private int autoNum = 0;
    /**
     * Holds the other members only, since the user's own entry goes to mInfo. This instance is
     * handed to the adapter, and item click positions index into it.
     */
    private ArrayList<PartnerBean> partners = new ArrayList<>();
    private PartnerContract.Presenter mPresenter;
    private PartnerAdapter adapter;
    /**
     * Set by showPartners to the entry whose user_login equals deviceNum.
     */
    private PartnerBean mInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partner);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        // Both @Subscribe methods depend on this registration; onDestroy removes it.
        EventBus.getDefault().register(this);
        // The constructor calls setPresenter, so mPresenter is assigned when this line returns and
        // the new object need not be kept.
        new PartnerPresenter(this);
        initView();
        // Must come after initView, which fills deviceNum and language. The answer comes back
        // through setGroupNum.
        mPresenter.checkGroupNum(deviceNum, language);
    }

    @Override
    public void setPresenter(PartnerContract.Presenter presenter) {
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

    private void initView() {
        txtTitle.setText(R.string.menu_partner);
        deviceNum = mLoginProfile.getUsername();
        language = Constant.getLanguageType();
        Glide.with(this).load(mLoginProfile.
                getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).
                error(R.drawable.ic_default_avatar).into(avatar);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.grey_light))
                .sizeResId(R.dimen.divider)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                .build());

        adapter = new PartnerAdapter(this, partners);
        adapter.setOnItemClickListener(new PartnerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle data = new Bundle();
                // The chat screen receives the tapped member's login and nickname under the keys
                // DeviceNum and NickName.
                data.putString("DeviceNum", partners.get(position).getUser_login());
                data.putString("NickName", partners.get(position).getUser_nickname());
                Intent intent = new Intent(Partner.this, Chat.class);
                intent.putExtras(data);
                startActivity(intent);
            }


        });
        list.setAdapter(adapter);

    }

    @OnClick({R.id.exit_group, R.id.my_locate, R.id.imgBack, R.id.add, R.id.register})
    public void onClick(View view) {

        // These five ids match the clickable views wired by the generated binder.
        switch (view.getId()) {
            case R.id.add:
                addDialog();
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.register:
                mPresenter.registerGroup(deviceNum, language);
                break;
            case R.id.my_locate:
                locate();
                break;
            case R.id.exit_group:
                exitDialog();
                break;
        }
    }

    private void addDialog() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.partner_add_dialog, null);
        final EditText input = (EditText) layout.findViewById(R.id.input);
        final Button confirm = (Button) layout.findViewById(R.id.confirm);
        Button cancel = (Button) layout.findViewById(R.id.cancel);
        final MaterialDialog dialog = new MaterialDialog(this).setView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces counts as empty: the toast appears
                // and the dialog stays open.
                String group = input.getText().toString().trim();
                if (!TextUtils.isEmpty(group)) {
                    // The typed number is shown at once, before the server replies; showAdd does
                    // not set it again.
                    groupNum.setText(group);
                    mPresenter.addGroup(deviceNum, language, group);
                    dialog.dismiss();
                } else {
                    showShortToast(getString(R.string.input_hint));
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void exitDialog() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.exit_group_confirm));
        sweetAlertDialog.setConfirmText(getString(R.string.submit));
        sweetAlertDialog.setCancelText(getString(R.string.cancel));
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.cancel();
            }
        });
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // On success the presenter calls showExit, which clears the list and returns to
                // child 0.
                mPresenter.exitGroup(deviceNum, language);
                sDialog.cancel();
            }
        });
        sweetAlertDialog.show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoNumEvent(AutoNum num) {
        int number = num.getNum();
        // Only numbers the local database reports are kept. Other numbers leave the previous
        // autoNum in place.
        if (App.getLocalDatas().isNumInDb(number) > 0) {
            autoNum = number;
        }
    }

    private void locate() {
        if (autoNum != 0) {
            // Only the first row is used. It is converted to an Exhibit and passed to MyLocation
            // as a Serializable under the key "exhibit".
            Cursor cursor = App.getLocalDatas().loadExhibitByAutoNum(language, autoNum);
            if (cursor != null) {
                // The cursor is closed below whether it had rows or not.
                if (cursor.getCount() != 0) {
                    if (cursor.moveToNext()) {
                        Exhibit exhibit = Exhibit.cursor2Exhibit(cursor);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("exhibit", exhibit);
                        Intent intent = new Intent(this, MyLocation.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                cursor.close();
            }
        } else {
            Toast.makeText(this, R.string.getlocation_failed, Toast.LENGTH_SHORT).show();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PartnerEvent event) {
        // Any PartnerEvent triggers a reload, whatever its order string.
        mPresenter.loadPartners(deviceNum, language);
    }


    @Override
    public void setGroupNum(int num) {
        // With num 0 the animator becomes visible but stays on its current child and nothing is
        // loaded. A value of 5, for example, shows "5" and fetches the members.
        viewAnimator.setVisibility(View.VISIBLE);
        if (num != 0) {
            groupNum.setText(String.valueOf(num));
            mydevicenum.setText(deviceNum);
            mPresenter.loadPartners(deviceNum, language);
        }
    }

    @Override
    public void showPartners(List<PartnerBean> list) {
        // Child 1 is the in-group screen.
        viewAnimator.setDisplayedChild(1);
        partners.clear();
        for (PartnerBean p : list) {
            // Example: of three entries where one has user_login equal to deviceNum, two reach the
            // adapter. The third sets nickname (only when that nickname is non-empty) and mInfo.
            if (!p.getUser_login().equals(deviceNum)) {
                partners.add(p);
            } else {
                if(!TextUtils.isEmpty(p.getUser_nickname()))
                nickname.setText(p.getUser_nickname());
                mInfo = p;
            }
        }
        adapter.update();
    }

    @Override
    public void showRegisterResult(PartnerBean partnerBean) {
        viewAnimator.setVisibility(View.VISIBLE);
        viewAnimator.setDisplayedChild(1);
        groupNum.setText(partnerBean.getGroup());
        // A nickname equal to the device number is skipped, so the nickname already shown stays.
        if (!TextUtils.isEmpty(partnerBean.getUser_nickname())&&!partnerBean.getUser_nickname().equals(deviceNum)) {
            nickname.setText(partnerBean.getUser_nickname());
        }
        mydevicenum.setText(deviceNum);
        // Redraws with the current list; the reload below refills it when showPartners runs.
        adapter.update();
        mPresenter.loadPartners(deviceNum, language);

    }

    @Override
    public void showExit() {
        // Empties the member list and switches back to the animator's first child.
        partners.clear();
        viewAnimator.setDisplayedChild(0);

    }

    @Override
    public void showAdd() {
        // The group number was already set from the dialog input; only the device number and the
        // member list are refreshed.
        mydevicenum.setText(deviceNum);
        mPresenter.loadPartners(deviceNum, language);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the presenter to cancel its latest request, then removes the EventBus registration
        // made in onCreate.
        mPresenter.unsubscribe();
        EventBus.getDefault().unregister(this);
    }
}
