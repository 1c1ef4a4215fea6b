/*
 * Shows the user's work entries in a list and lets the user pick one or give it a custom name,
 * sending the change through WorkPresenter. onCreate binds the views and creates the presenter
 * before it fills the list, because initView needs both. The presenter registers itself back
 * through setPresenter. A tap on the last row opens a dialog for a custom name, and a tap on any
 * other row is submitted at once with an empty name. The presenter drives the progress bar through
 * setLoadingIndicator, and on success showResult shows a toast and closes the screen.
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

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import qiu.niorgai.StatusBarCompat;

public class WorkEdit extends BaseUserActivity implements WorkContract.View {


    @Bind(R.id.list)
    ListView listview;
    @Bind(R.id.txtTitle)
    TextView txtTitle;

    /**
     * Backs the list adapter. initView fills it once and nothing changes it afterward, so each row
     * position maps straight onto a work entry.
     */
    private List<UserInfo.Work> datas = new ArrayList<>();
    private UserInfo mUserInfo;
    private String username;

    private WorkContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_edit);

        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);

        ButterKnife.bind(this);

        new WorkPresenter(this);

        initView();
    }

    private void initView() {

        txtTitle.setText(R.string.edit_work);

        // The starting intent must carry a UserInfo under "USERINFO"; if the extras or the key are
        // missing, this line throws and the screen fails to open.
        mUserInfo = (UserInfo) getIntent().getExtras().get("USERINFO");

        datas.addAll(mUserInfo.getWork_list());
        // mLoginProfile is inherited from BaseUserActivity; the name is read once here and reused
        // by every row tap.
        username = mLoginProfile.getUsername();
        listview.setAdapter(new CommonAdapter<UserInfo.Work>(this, android.R.layout
                .simple_list_item_1, datas) {
            @Override
            public void convert(ViewHolder holder, UserInfo.Work work) {
                holder.setText(android.R.id.text1, work.getWork_name());
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position is compared with the last index. With three entries, tapping index 2
                // opens the dialog, while tapping index 0 or 1 sends setWork with that entry's
                // work type and an empty name.
                if (position == datas.size() - 1) {
                    editWork(position);
                } else {
                    mPresenter.setWork(1, datas.get(position).getWork_type(), "", username);
                }
            }
        });

    }

    private void editWork(final int position) {
        final LinearLayout dialog_view = (LinearLayout) LayoutInflater.from(WorkEdit.this).inflate
                (R.layout.work_dialog, null);
        final EditText input = (EditText) dialog_view.findViewById(R.id.input);

        final MaterialDialog edit_dialog = new MaterialDialog(WorkEdit.this).setView(dialog_view);
        edit_dialog.setCanceledOnTouchOutside(true);
        edit_dialog.setPositiveButton(getString(R.string.submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String inputStr = input.getText().toString().trim();
                // The input is trimmed first, so a name of only spaces counts as empty; it gets a
                // toast and the dialog stays open.
                if (inputStr.length() == 0) {
                    showShortToast(getString(R.string.input_can_nut_be_null));
                } else {
                    // The dialog closes as soon as the request starts. The outcome arrives later:
                    // showResult on success, or only a hidden progress bar on error.
                    mPresenter.setWork(1, datas.get(position).getWork_type(), inputStr, mLoginProfile.getUsername());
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
        // Called by WorkPresenter after a successful request; the screen closes right away, so the
        // list is never updated in place.
        showShortToast(R.string.edit_succeed);
        finish();
    }


    @Override
    public void setPresenter(WorkContract.Presenter presenter) {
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
        // Asks the presenter to unsubscribe its latest request as the screen goes away.
        mPresenter.unsubscribe();

    }
}
