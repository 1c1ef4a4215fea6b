/*
 * Shows the reservation menu and opens each booking page in the in-app web page screen. After the
 * layout is inflated and the views are bound, onClick handles the back button and three buttons.
 * Each button passes a title and a URL as the PAGE_TITLE and PAGE_URL extras. The ticket URL
 * depends on the current Wi-Fi name. The other two pages carry the logged-in username and the
 * current language type in their query strings.
 */
package com.calvonex.chengdu.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.util.NetWorkUtil;
import com.calvonex.chengdu.webpage.WebPage;

import qiu.niorgai.StatusBarCompat;

//预约
public class Reservation extends BaseUserActivity  {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.ticket)
    ImageButton ticket;//门票预约
    @Bind(R.id.machine)
    ImageButton machine;//语音导览机预约
    @Bind(R.id.explain)
    ImageButton explain;//预约说明

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reservation);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also come before txtTitle is given its text.
        ButterKnife.bind(this);

        txtTitle.setText(R.string.menu_yuyue);
    }

    @OnClick({R.id.imgBack, R.id.ticket, R.id.machine, R.id.explain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                //返回
                finish();
                break;
            case R.id.ticket:
                //门票预约
                String inner_url = Constant.address("http://203.0.113.25:8088/h5/index.html");
                String outter_url = Constant.address("http://booking.example:19888/h5/index.html");
                // The SSID is lowercased so the substring test below matches the network name in
                // any letter case.
                String ssid = NetWorkUtil.getWifiSSID(App.getContext()).toLowerCase();
                String url = "";
                // A name containing either substring picks the inner address; any other name picks
                // the outer one.
                if(ssid.contains("museum") || ssid.contains("cdbwg")){
                    url = inner_url;
                } else {
                    url = outter_url;
                }
                Intent ticketIntent = new Intent(Reservation.this, WebPage.class);
                ticketIntent.putExtra("PAGE_TITLE",getString(R.string.reservation_ticket));
                ticketIntent.putExtra("PAGE_URL",url);
                startActivity(ticketIntent);
                break;
            case R.id.machine:
                //语音导览机预约
                Intent machineIntent = new Intent(Reservation.this, WebPage.class);
                machineIntent.putExtra("PAGE_TITLE",getString(R.string.reservation_machine));
                // mLoginProfile comes from the base user activity. The username and language type
                // are appended to the query string exactly as they are, without encoding.
                machineIntent.putExtra("PAGE_URL", Constant.HTTP_ADDRESS + "index.php?g=Portal&m=Mguide&a=index&user_login=" + mLoginProfile.getUsername()
                        + "&language=" + Constant.getLanguageType());
                startActivity(machineIntent);
                break;
            case R.id.explain:
                //预约说明
                Intent explainIntent = new Intent(Reservation.this, WebPage.class);
                explainIntent.putExtra("PAGE_TITLE",getString(R.string.reservation_explain));
                explainIntent.putExtra("PAGE_URL", Constant.HTTP_ADDRESS + "index.php?a=order&user_login=" + mLoginProfile.getUsername()
                        + "&language=" + Constant.getLanguageType());
                startActivity(explainIntent);
                break;
        }
    }
}
