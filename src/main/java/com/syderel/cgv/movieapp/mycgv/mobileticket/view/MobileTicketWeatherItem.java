/*
 * Shows a two-slot weather panel and an optional notice for a mobile ticket list item. When the
 * list binds the item's layout, setView passes an empty list to the data manager's
 * updateWeatherData. It then fills the left slot from entry 0 and the right slot from entry 1,
 * each with an icon, a time and a text. WeatherInfo maps a numeric weather code to a drawable
 * through the weatherImageList table, and that drawable is used when an entry has no image URL.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketDataManager;
import com.syderel.cgv.movieapp.mycgv.mobileticket.utils.RVItem;

import java.util.ArrayList;

public class MobileTicketWeatherItem implements RVItem {

    /**
     * Supplies both the weather entries and the notice text; it is set once by the constructor.
     */
    private MobileTicketDataManager mobileTicket;
    /**
     * Left empty because all binding is done in setView.
     */
    @Override
    public void onBind() {

    }

    /**
     * order is unboxed into the int field mOrder, so a null order throws NullPointerException
     * here.
     */
    public MobileTicketWeatherItem(MobileTicketDataManager mobileTicket, Integer order){
        this.mobileTicket = mobileTicket;
        mOrder = order;
    }

    @Override
    public void initialize(Object[] params) {

    }

    int mOrder;
    @Override
    public int order() {
        return mOrder;
    }

    /**
     * Uses this instance's hashCode, so the view type is tied to the item object rather than
     * shared by every weather item.
     */
    @Override
    public int getViewTypeId() {
        return hashCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mobileticket_weather;
    }

    private TextView mNoticeTextView;
    @Override
    public void setView(View view) {
        // The list starts empty. The reads below need updateWeatherData to leave at least two
        // entries in it, because get(0) and get(1) throw IndexOutOfBoundsException otherwise.
        ArrayList<WeatherInfo> data = new ArrayList<WeatherInfo>();
        mobileTicket.updateWeatherData(this, data);
        ImageView iView;
        String imgUrl;
        iView = (ImageView) view.findViewById(R.id.iv_mt_weather_left);
        imgUrl = data.get(0).imgUrl;
        // A non-empty URL is loaded by the image loader. A null or empty URL uses the drawable of
        // the entry's mapped code, so code "11" shows icon_weather_thunder.
        if (!StringUtil.isNullOrEmpty(imgUrl)) {
            AndroidUniversalImageLoader.getInstance().loadImage(imgUrl, iView);
        } else {
            iView.setImageResource(data.get(0).weatherCode.imageId);
        }
        ((TextView) view.findViewById(R.id.tv_mt_weather_left_time)).setText(data.get(0).time);
        ((TextView) view.findViewById(R.id.tv_mt_weather_left_text)).setText(data.get(0).text);

        iView = (ImageView) view.findViewById(R.id.iv_mt_weather_right);
        imgUrl = data.get(1).imgUrl;
        if (!StringUtil.isNullOrEmpty(imgUrl)) {
            AndroidUniversalImageLoader.getInstance().loadImage(imgUrl, iView);
        } else {
            iView.setImageResource(data.get(1).weatherCode.imageId);
        }
        ((TextView) view.findViewById(R.id.tv_mt_weather_right_time)).setText(data.get(1).time);
        ((TextView) view.findViewById(R.id.tv_mt_weather_right_text)).setText(data.get(1).text);
        mNoticeTextView = (TextView) view.findViewById(R.id.tv_weather_action_info);
        // The notice row is set to GONE rather than INVISIBLE when there is no text, so it takes
        // no space in the layout.
        if (StringUtil.isNullOrEmpty(mobileTicket.getWeatherNotice())) {
            mNoticeTextView.setVisibility(View.GONE);
        } else {
            mNoticeTextView.setVisibility(View.VISIBLE);
            mNoticeTextView.setText(mobileTicket.getWeatherNotice());
        }
    }

    /**
     * Pairs a numeric weather code with a drawable resource id.
     */
    private class WeatherImageInfo{
        int weatherCode;
        int imageId;

        WeatherImageInfo(int weatherCode, int imageId){
            this.weatherCode = weatherCode;
            this.imageId = imageId;
        }
    }

    /**
     * Holds codes 1 to 12 in table order, and index 0 (code 1) is the fallback used by
     * WeatherInfo. Codes 5 and 8 share the shower icon, and codes 9 and 10 share the rain-or-snow
     * icon.
     */
    private final WeatherImageInfo[] weatherImageList={
            new WeatherImageInfo(1, R.drawable.icon_weather_sunny),
            new WeatherImageInfo(2, R.drawable.icon_weather_partly_cloudy),
            new WeatherImageInfo(3, R.drawable.icon_weather_most_cloudy),
            new WeatherImageInfo(4, R.drawable.icon_weather_cloudy),
            new WeatherImageInfo(5, R.drawable.icon_weather_shower),
            new WeatherImageInfo(6, R.drawable.icon_weather_cloudyandsnow),
            new WeatherImageInfo(7, R.drawable.icon_weather_clearafterrainy),
            new WeatherImageInfo(8, R.drawable.icon_weather_shower),
            new WeatherImageInfo(9, R.drawable.icon_weather_rainorsnow),
            new WeatherImageInfo(10, R.drawable.icon_weather_rainorsnow),
            new WeatherImageInfo(11, R.drawable.icon_weather_thunder),
            new WeatherImageInfo(12, R.drawable.icon_weather_fog)   };
    /**
     * This is a non-static inner class whose constructor reads weatherImageList, so each instance
     * needs an enclosing MobileTicketWeatherItem.
     */
    public class WeatherInfo {
        WeatherImageInfo weatherCode;
        String imgUrl;
        String time;
        String text;

        // imgUrl 값이 없으면 날씨 코드로 처리함.
        public WeatherInfo(String code, String imgUrl, String time, String text){

            // Integer.valueOf(code) runs on every pass. A null or non-numeric code throws on the
            // first pass and leaves weatherCode null. A numeric string such as "08" parses to 8
            // and matches the code-8 entry.
            try {
                for(WeatherImageInfo data : weatherImageList){
                    if(data.weatherCode  == (Integer.valueOf(code))){
                        weatherCode = data;
                        break;
                    }
                }
            } catch(NumberFormatException e)
            {
                e.printStackTrace();
            }
            // A null, non-numeric or unmatched code falls back to the first entry (code 1, sunny).
            if (weatherCode == null) {
                weatherCode = weatherImageList[0];
            }

            this.imgUrl = imgUrl;
            this.time = time;
            this.text = text;
        }
    }
}
