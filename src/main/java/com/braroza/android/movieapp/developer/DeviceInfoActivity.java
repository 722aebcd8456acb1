/*
 * Reads the default display's metrics once and shows its width and height in pixels and its
 * density in dpi with a bucket name.
 */
package com.braroza.android.movieapp.developer;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

public class DeviceInfoActivity extends Activity {
    TextView mWidthTextview;
    TextView mHeightTextview;
    TextView mDensityTextview;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);

        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm in place from the window's default display.
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int density = dm.densityDpi;

        mWidthTextview = (TextView)findViewById(R.id.width_text_view);
        mWidthTextview.setText(""+width);
        mHeightTextview = (TextView)findViewById(R.id.height_text_view);
        mHeightTextview.setText(""+height);

        mDensityTextview = (TextView)findViewById(R.id.density_text_view);
        String density_string = "";

        // Checked in rising order of upper bound: e.g. 420 fails 120, 160, 240 and 320 and passes
        // 480, giving "420 (xxhdpi)". A density above 640 matches no branch, so the text stays
        // empty.
        if(density<=120) {
            density_string = density+" (ldpi)";
        }
        else if(density<=160) {
            density_string = density+" (mdpi)";
        }
        else if(density<=240) {
            density_string = density+" (hdpi)";
        }
        else if(density<=320) {
            density_string = density+" (xhdpi)";
        }
        else if(density<=480) {
            density_string = density+" (xxhdpi)";
        }
        else if(density<=640) {
            density_string = density+" (xxxhdpi)";
        }
        mDensityTextview.setText(density_string);
    }


}
