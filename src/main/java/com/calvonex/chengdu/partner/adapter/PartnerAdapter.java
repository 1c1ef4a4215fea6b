/*
 * Shows a list of partners, one row each with an avatar, a display name and a locate icon. Tapping
 * the locate icon asks the server for that partner's position, writes the coordinates and map id
 * into the row's bean, and opens PartnerLocation with that bean. If the request fails, the error
 * message is shown in a toast. Tapping the rest of the row is forwarded to the listener given to
 * setOnItemClickListener. The adapter works on the caller's own list, so after the caller changes
 * it, update redraws the rows.
 */
package com.calvonex.chengdu.partner.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.PLcationBean;
import com.calvonex.chengdu.bean.PartnerBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.partner.location.PartnerLocation;
import com.calvonex.chengdu.util.AccountUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PartnerAdapter extends RecyclerView.Adapter<PartnerAdapter.ViewHolder>
{
    /**
     * The empty list is replaced in the constructor by the caller's list reference, so entries the
     * caller adds or removes appear after update is called.
     */
    private List<PartnerBean> partners = new ArrayList<>();
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public PartnerAdapter(Context context, List<PartnerBean> partners)
    {
        this.partners = partners;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The row is inflated against the parent to get its layout params but not attached,
        // because RecyclerView attaches rows itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.partner_listitem, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        final PartnerBean partnerBean = partners.get(position);

        // Glide loads the avatar asynchronously; if loading fails, the grey default avatar is
        // shown instead.
        Glide.with(context).load(partnerBean.getAvatar()).error(R.drawable.ic_default_avatar_grey).into(holder.avatar);
        // TextUtils.isEmpty is true for both null and "", so a missing nickname falls back to the
        // login name.
        if(TextUtils.isEmpty(partnerBean.getUser_nickname()))
            holder.username.setText(partnerBean.getUser_login());
        else
            holder.username.setText(partnerBean.getUser_nickname());

        holder.locate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The request is made as the logged-in member's username, or as the device number
                // when no one is logged in.
                String loginName = AccountUtil.isLogined(context) ? AccountUtil.readLoginMember(context).getUsername()
                        : Constant.getDeviceNum();

                String friend_login = partnerBean.getUser_login();

                HttpMethods.getInstance().requestFriendLocation(friend_login, loginName)
                        .subscribe(new Action1<PLcationBean>() {
                            @Override
                            public void call(PLcationBean pLcationBean)
                            {
                                // The bean in the adapter's list is changed in place, so the
                                // fetched position stays on that list entry.
                                partnerBean.setAxis_x(pLcationBean.getAxis_x());
                                partnerBean.setAxis_y(pLcationBean.getAxis_y());
                                partnerBean.setMap_id(pLcationBean.getMap_id());

                                Intent intent = new Intent(context, PartnerLocation.class);
                                Bundle bundle = new Bundle();
                                // The whole bean travels under the key "info", which
                                // PartnerLocation reads; putSerializable needs PartnerBean to be
                                // Serializable.
                                bundle.putSerializable("info",partnerBean);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable)
                            {
                                Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        holder.itemPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when the row was bound is passed on, and the listener is
                // called without a null check, so setOnItemClickListener must run before any row
                // can be tapped.
                mOnItemClickListener.onItemClick(holder.itemPanel, position);
            }
        });
    }

    /**
     * Redraws every row; call it after changing the list given to the constructor.
     */
    public void update()
    {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        // Returns the list size, which is 0 for an empty list.
        return partners.isEmpty() ? 0 : partners.size();
    }

    /**
     * Looks up the row's four child views once when the row is inflated, so binding does not
     * search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        RelativeLayout itemPanel;
        CircleImageView avatar;
        TextView username;
        ImageView locate;

        public ViewHolder(View itemView) {
            super(itemView);
            itemPanel = (RelativeLayout)itemView.findViewById(R.id.itempanel);
            avatar = (CircleImageView)itemView.findViewById(R.id.avatar);
            username = (TextView)itemView.findViewById(R.id.username);
            locate = (ImageView)itemView.findViewById(R.id.locate);
        }
    }
    //点击事件的回调接口
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
    /**
     * Keeps only one listener; a second call replaces the first.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }
}
