package com.syderel.cgv.movieapp.mycgv.mobileticket.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketDataManager;
import com.syderel.cgv.movieapp.mycgv.mobileticket.utils.RVItem;
import com.nhn.android.maps.maplib.NGeoPoint;

import java.util.ArrayList;

/**
 * Theater card: name and addresses, a link to the theater map page, and the ways to get there
 * (0 = bus, 1 = subway, 2 = car) as the manager gives them.
 */
public class MobileTicketMapItem implements RVItem {

    private static final String[] TRAFFIC_TYPES = {"버스", "지하철", "자가용"};

    private MobileTicketDataManager mobileTicket;
    private int mOrder;

    public MobileTicketMapItem(MobileTicketDataManager mobileTicket, Integer order) {
        this.mobileTicket = mobileTicket;
        this.mOrder = order;
    }

    @Override
    public void initialize(Object[] params) {

    }

    @Override
    public int order() {
        return mOrder;
    }

    @Override
    public int getViewTypeId() {
        return this.hashCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mobileticket_map;
    }

    @Override
    public void setView(final View v) {
        final NaverMapData mapData = mobileTicket.getNaverMapData(this);
        if (mapData != null) {
            ((TextView) v.findViewById(R.id.tv_mt_map_title)).setText(mapData.title);
            ((TextView) v.findViewById(R.id.tv_mt_map_address)).setText(mapData.address);
            ((TextView) v.findViewById(R.id.tv_mt_map_address_road)).setText(mapData.addressRoad);
            View link = v.findViewById(R.id.btn_mt_map_link);
            link.setVisibility(StringUtil.isNullOrEmpty(mapData.mapLinkUrl) ? View.GONE : View.VISIBLE);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("REQUEST_LOAD_WEB_URL", mapData.mapLinkUrl);
                    PageLaunchHelper.moveToActivity(v.getContext(), CGVPageData.CGVPage.WEB_CONTENT, intent);
                }
            });
        }

        LinearLayout traffic = (LinearLayout) v.findViewById(R.id.ll_mt_map_traffic);
        traffic.removeAllViews();
        ArrayList<MapData> dataList = mobileTicket.getMapData(this);
        if (dataList != null) {
            for (MapData data : dataList) {
                TextView row = new TextView(v.getContext());
                String type = data.type >= 0 && data.type < TRAFFIC_TYPES.length ? TRAFFIC_TYPES[data.type] : "";
                row.setText(type + " " + StringUtil.NullOrEmptyToString(data.title, "") + " " + StringUtil.NullOrEmptyToString(data.text, ""));
                traffic.addView(row);
            }
        }
    }

    @Override
    public void onBind() {

    }

    /**
     * One way to the theater. Not static: the manager creates it through an item instance.
     */
    public class MapData {
        public int type;
        public String imageUrl;
        public String linkUrl;
        public String text;
        public String title;
    }

    /**
     * Theater location and addresses; locationPoint is null when the coordinates do not parse.
     */
    public class NaverMapData {
        public NGeoPoint locationPoint;
        public String mapLinkUrl;
        public String address;
        public String addressRoad;
        public String title;
    }
}
