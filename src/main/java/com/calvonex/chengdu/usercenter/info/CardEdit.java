/*
 * Lists the card types carried in the USERINFO extra and lets the user type a number for one of
 * them in a dialog. onCreate binds the views and creates the presenter before initView fills the
 * list, so mPresenter exists by the time any row can be tapped. A submitted number goes to the
 * presenter with the tapped card's type and the logged-in username. On success showResult shows a
 * toast and closes the screen, while a failure leaves it open.
 */
package com.calvonex.chengdu.usercenter.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.UserInfo;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import me.drakeet.materialdialog.MaterialDialog;

import qiu.niorgai.StatusBarCompat;

public class CardEdit extends BaseUserActivity implements CardContract.View{

    @Bind(R.id.txtTitle)
    TextView txtTitle;

    @Bind(R.id.list)
    ListView listview;

    private UserInfo mUserInfo;

    private String username;

    private CardContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_edit);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        new CardPresenter(this);
        initView();
    }

    private void initView(){
        txtTitle.setText(R.string.card_type);
        // The launching intent must carry a UserInfo under USERINFO; with no extras at all,
        // getExtras returns null and this line throws.
        mUserInfo = (UserInfo) getIntent().getExtras().get("USERINFO");
        username = mLoginProfile.getUsername();

        // Each row shows only the card name in the platform's single-line item layout, and row
        // positions match indexes in getCard_list.
        listview.setAdapter(new CommonAdapter<UserInfo.Card>(this,android.R.layout.simple_list_item_1,mUserInfo.getCard_list()) {
            @Override
            public void convert(ViewHolder holder, UserInfo.Card card) {
                holder.setText(android.R.id.text1,card.getCard_name());
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same card list that fills the adapter, so it picks out the
                // tapped card's type.
                editCard(position);
            }
        });
    }

    private void editCard(final int position){
        // Inflated without a parent because the dialog, not a view group, hosts this layout.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.card_dialog, null);
        final EditText input = (EditText) layout.findViewById(R.id.input);

        final MaterialDialog edit_dialog = new MaterialDialog(this).setView(layout);
        // Tapping outside the dialog closes it without saving.
        edit_dialog.setCanceledOnTouchOutside(true);
        edit_dialog.setPositiveButton(getString(R.string.submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the input is trimmed, text made only of spaces counts as empty: it shows
                // the toast and keeps the dialog open for another try.
                String inputStr = input.getText().toString().trim();
                if (inputStr.length() == 0) {
                    showShortToast(getString(R.string.input_can_nut_be_null));
                } else {
                    // App kind is fixed at 1. The dialog closes as soon as the request starts,
                    // before its result is known, and the screen itself closes only if showResult
                    // runs.
                    mPresenter.setCard(1,mUserInfo.getCard_list().get(position).getCard_type(),inputStr,username);
                    edit_dialog.dismiss();
                }
            }
        });
        edit_dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_dialog.dismiss();
            }
        });
        edit_dialog.show();
    }

    @OnClick(R.id.imgBack)
    public void onClick() {
        finish();
    }

    @Override
    public void showResult() {
        showShortToast(R.string.edit_succeed);
        finish();
    }

    @Override
    public void setPresenter(CardContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Drives the base activity's progress bar: the presenter passes true before the request
        // and false after success or failure.
        if (active) {
            showProgressBar(true);
        } else {
            dismissProgressBar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter was set during onCreate, and unsubscribe itself copes with the case where no
        // request was ever made.
        mPresenter.unsubscribe();
    }
}
