/*
 * Shows one magazine list item: a poster image loaded by URL and a single title line that joins an
 * optional category with the top title. A caller hands it a MagazineViewModel through setViewModel
 * and then calls bind, which reads that model to fill both child views. On API levels above 15 the
 * category is drawn in its own colour, and on older levels it is joined as plain text.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.main.viewmodel.MagazineViewModel;

public class MagazineItemView extends FrameLayout implements ViewBinder {
    private MagazineViewModel viewModel;
    private ImageView posterImageView;
    private TextView topTitleTextView;

    public MagazineItemView(Context context) {
        this(context, null);
    }

    public MagazineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.main_magazine_list_item, this);

        posterImageView = (ImageView) findViewById(R.id.img_poster);
        topTitleTextView = (TextView) findViewById(R.id.topTitleTextView);
    }

    @Override
    public ViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        // The cast throws ClassCastException if any ViewModel other than a MagazineViewModel is
        // passed.
        this.viewModel = (MagazineViewModel) viewModel;
    }

    @Override
    public void bind(boolean isUpBinding) {
        // setViewModel must come first, because bind dereferences viewModel without a null check.
        AndroidUniversalImageLoader.getInstance().loadImage(viewModel.getImgUrl(), posterImageView);

        if (Build.VERSION.SDK_INT > 15) {
            // The text is cleared first because the styled text is added with append below, so a
            // recycled view would otherwise keep its old title.
            topTitleTextView.setText("");
            SpannableStringBuilder sb = new SpannableStringBuilder();
            if (!StringUtil.isNullOrEmpty(viewModel.getCategory())) {
                sb.append(viewModel.getCategory());
                // The span covers only the category characters: for category "NEW" it colours
                // indices 0 to 3, and the two spaces and the title after it stay in the default
                // colour.
                sb.setSpan(new ForegroundColorSpan(Color.rgb(200, 9, 156)), 0, viewModel.getCategory().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append("  ");
            }
            sb.append(viewModel.getTopTitle());
            topTitleTextView.append(sb);
        }
        else {
            // This branch builds the same "category  title" layout as the styled branch, without
            // colour.
            String text = "";
            if (!StringUtil.isNullOrEmpty(viewModel.getCategory())) {
                text += (viewModel.getCategory() + "  ");
            }
            text += viewModel.getTopTitle();

            topTitleTextView.setText(text);
        }
    }


}
