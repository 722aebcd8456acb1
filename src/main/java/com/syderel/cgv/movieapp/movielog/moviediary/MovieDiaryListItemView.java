/*
 * Shows one movie diary entry in a list row, filling its inflated child views from a
 * MovieDiaryListItemViewModel when bind is called. Callers must call setViewModel before bind,
 * because bind reads the model directly. The row tag and click listener set on this view are
 * passed down to the delete button, the detail button and the content text. That lets one shared
 * listener find which child was clicked and which row it belongs to. A nested
 * MovieDiaryPhotoViewPager is handed the entry's photo model and bound in the same pass.
 */
package com.syderel.cgv.movieapp.movielog.moviediary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class MovieDiaryListItemView extends FrameLayout implements ViewBinder {

    private MovieDiaryListItemViewModel viewModel;

    private TextView moviedate;
    private TextView movietitle;
    private ImageView deletebtn;
    private TextView movieeng;
    private TextView theatername;
    private TextView friend;    // 관람 친구
    private TextView content;   // 관람 내용
    private TextView writedate; // 글 쓴 날짜
    private TextView detailView;    // 자세히 버튼
    private LinearLayout friendlayout;

    private MovieDiaryPhotoViewPager photoViewPager;

    public MovieDiaryListItemView(Context context) {
        this(context, null);
    }

    public MovieDiaryListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this frame first, because every findViewById lookup below
        // searches the children this call creates.
        inflate(context, R.layout.movielog_moviediary_list_item, this);

        moviedate = (TextView) findViewById(R.id.moviedate);
        movietitle = (TextView) findViewById(R.id.movietitle);
        deletebtn = (ImageView) findViewById(R.id.deletebtn);
        movieeng = (TextView) findViewById(R.id.movieeng);
        theatername = (TextView) findViewById(R.id.theatername);
        friend = (TextView) findViewById(R.id.friend);
        content = (TextView) findViewById(com.bumptech.glide.R.id.content);
        writedate = (TextView) findViewById(R.id.writedate);
        detailView = (TextView) findViewById(R.id.detailview);
        friendlayout = (LinearLayout) findViewById(R.id.friendlayout);

        photoViewPager = (MovieDiaryPhotoViewPager) findViewById(R.id.pager);
    }

    @Override
    public void bind(boolean refresh) {
        // Needs setViewModel to have run first, since every line here reads the model field
        // directly.
        moviedate.setText(viewModel.getMovieDate());
        movietitle.setText(viewModel.getMovieTitle());
        movieeng.setText(viewModel.getMovieTitleEng());
        theatername.setText(viewModel.getTheaterText());
        friend.setText(viewModel.getFriendText());
        // hasFriendText drives both the friend text and its enclosing layout, so an entry without
        // a friend hides the whole row section, not just the label.
        friend.setVisibility(viewModel.hasFriendText() ? VISIBLE : GONE);
        content.setText(viewModel.getContentText());
        writedate.setText(viewModel.getWriteDateText());
        friendlayout.setVisibility(viewModel.hasFriendText() ? VISIBLE : GONE);

        // The pager is hidden when there is no image, but it is still given the photo model and
        // bound, so its adapter always matches the current entry.
        photoViewPager.setVisibility(viewModel.hasImage() ? VISIBLE : GONE);
        photoViewPager.setViewModel(viewModel.getPhotoViewPagerModel());
        photoViewPager.bind(refresh);
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (MovieDiaryListItemViewModel) viewModel;
    }

    @Override
    public void setTag(Object object) {
        // The list passes the row position as the tag; copying it onto the three clickable
        // children lets a click handler read the position straight from the clicked child.
        super.setTag(object);
        deletebtn.setTag(object);
        detailView.setTag(object);
        content.setTag(object);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // super is not called, so the listener goes only to these three children and the frame
        // itself gets none from this call.
        deletebtn.setOnClickListener(l);
        detailView.setOnClickListener(l);
        content.setOnClickListener(l);
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }
}
