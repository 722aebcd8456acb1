/*
 * Image view that ignores requests to clear its drawable and otherwise passes image and visibility
 * calls on to ImageView unchanged.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.component.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class GalleryImageView extends ImageView {

    public GalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    @Override
    public void setImageDrawable(Drawable d) {
        // A null drawable is dropped, so the view keeps showing whatever image it had instead of
        // going blank.
        if(d == null) {
            return;
        }
        super.setImageDrawable(d);
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility == View.GONE || visibility == View.INVISIBLE) {
            Log.d(":","");
        }
    }
}
