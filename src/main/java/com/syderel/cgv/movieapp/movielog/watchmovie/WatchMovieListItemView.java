/*
 * Renders one watched-movie row. The constructor inflates the layout, setViewModel stores the
 * row's data, and bind copies that data into the poster, titles, date, theater line, egg rating,
 * offline-ticket note and the faded or full-strength diary and photo-ticket buttons. The list
 * passes the row's position through setTag, which copies it onto every clickable child. One
 * listener is shared by all of those children, so a handler can tell what was tapped and which row
 * it belongs to.
 */
package com.syderel.cgv.movieapp.movielog.watchmovie;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.dto.movielog.EggType;

public class WatchMovieListItemView extends LinearLayout implements ViewBinder {
    private WatchMovieListItemViewModel viewModel;

    private ImageView posterImageView;
    private ImageView deleteImageView;
    private LinearLayout contentAreaLayout;


    private TextView movieTitleKorTextView;
    private TextView movieTitleEngTextView;
    private TextView playDateTextView;
    private TextView theaterNameTextView;

    private LinearLayout eggPointLayout;
    private ImageView eggPointImageView;
    private TextView eggPointTextView;

    private LinearLayout movieDiaryButton;
    private ImageView movieDiaryImageView;
    private TextView movieDiaryTextView;

    private LinearLayout photoTicketButton;
    private ImageView photoTicketImageView;
    private TextView photoTicketTextView;

    private boolean isShowAdvertise;
    private LinearLayout advertiseLayout;
    private TextView advertiseTextView;
    private TextView offlineTicketTextView;

    private LinearLayout movieSNSShareButton;

    public WatchMovieListItemView(Context context) {
        this(context, null);
    }

    public WatchMovieListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate attaches the layout's children under this LinearLayout, so it has to run before
        // any findViewById below, which would otherwise return null.
        inflate(context, R.layout.movielog_watch_list_item, this);

        posterImageView = (ImageView) findViewById(R.id.poster);
        deleteImageView = (ImageView) findViewById(R.id.delete);
        contentAreaLayout = (LinearLayout) findViewById(R.id.contentarea);

        movieTitleKorTextView = (TextView) findViewById(R.id.movietitle);
        movieTitleEngTextView = (TextView) findViewById(R.id.engtitle);
        playDateTextView = (TextView) findViewById(R.id.date);
        theaterNameTextView = (TextView) findViewById(R.id.theatername);

        eggPointLayout = (LinearLayout)findViewById(R.id.ratinglayout);
        eggPointImageView = (ImageView)findViewById(R.id.movie_diary_egg_image_view);
        eggPointTextView = (TextView)findViewById(R.id.movie_diary_egg_text_view);

        movieDiaryButton = (LinearLayout)findViewById(R.id.movie_diary_button);
        movieDiaryImageView = (ImageView)findViewById(R.id.movie_diary_image_view);
        movieDiaryTextView = (TextView)findViewById(R.id.movie_diary_text_view);

        photoTicketButton = (LinearLayout)findViewById(R.id.photo_ticket_button);
        photoTicketImageView = (ImageView)findViewById(R.id.photo_ticket_image_view);
        photoTicketTextView = (TextView)findViewById(R.id.photo_ticket_text_view);

        isShowAdvertise = false;
        advertiseLayout = (LinearLayout) findViewById(R.id.advertiseArea);
        advertiseTextView = (TextView) findViewById(R.id.advertiseTextView);
        // Html.fromHtml turns the br tag into a line break and the font tag into a red span; the
        // text never changes, so it is set once here and not in bind.
        advertiseTextView.setText(Html.fromHtml("관람일 포함 7일이내 관람평을 남기시면 <br/>"
                + "<font color='#ff0000'>CJ ONE포인트</font>가 적립됩니다."));

        offlineTicketTextView = (TextView)findViewById(R.id.offlineTicketTextView);

        movieSNSShareButton = (LinearLayout)findViewById(R.id.movie_share_button);
    }

    public void setViewModel(ViewModel viewModel) {
        // The cast throws ClassCastException for any other ViewModel type; bind reads this field,
        // so it must be set first.
        this.viewModel = (WatchMovieListItemViewModel) viewModel;
    }

    public void bind(boolean allBinding) {
        AndroidUniversalImageLoader.getInstance().loadImage(viewModel.getPosterUrl(), posterImageView, R.drawable.noimg);

        movieTitleKorTextView.setText(viewModel.getMovieTitleKor());
        movieTitleEngTextView.setText(viewModel.getMovieTitleEng());
        playDateTextView.setText(viewModel.getPlayDateText());
        theaterNameTextView.setText(viewModel.getTheaterNameAndViewerCount());

        bindEgg(viewModel.getEggType());

        // Visibility is set on every bind, while the text is replaced only for an offline ticket
        // with non-empty text, which then gets a middle-dot prefix.
        offlineTicketTextView.setVisibility(viewModel.isOfflineTicket() ? View.VISIBLE : View.GONE);
        if (viewModel.isOfflineTicket() && !StringUtil.isNullOrEmpty(viewModel.getOfflineTicketText())) {
            offlineTicketTextView.setText("· " + viewModel.getOfflineTicketText());
        }

        // 76.5 casts to 76, about 30% of 255: the diary button is faded when a diary exists and
        // drawn at full strength when none does, with the same alpha on its text color and icon.
        boolean isExist = viewModel.isExistMovieDiary();
        int textAlpha = (int) (isExist ? 76.5 : 255);
        movieDiaryTextView.setTextColor(photoTicketTextView.getTextColors().withAlpha(textAlpha));
        movieDiaryImageView.setImageAlpha(textAlpha);

        // The photo ticket uses the opposite rule: alpha 255 when one exists and 76 when it
        // doesn't. withAlpha keeps the color list's colors and replaces only their alpha.
        isExist = viewModel.isExistPhotoTicket();
        textAlpha = (int) (isExist ? 255 : 76.5);
        photoTicketTextView.setTextColor(photoTicketTextView.getTextColors().withAlpha(textAlpha));
        photoTicketImageView.setImageAlpha(textAlpha);

        if (isShowAdvertise) {
            advertiseLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses icon size, icon and text color per rating, then sets the label from the enum's
     * message field. type must not be null, since switching on null throws NullPointerException.
     */
    private void bindEgg(EggType type) {
        switch (type) {
            case GOOD:
                // The existing layout params are changed in place, which does not relayout the
                // view by itself; the requestLayout after the switch applies the new size.
                eggPointImageView.getLayoutParams().width = getDp(15);
                eggPointImageView.getLayoutParams().height = getDp(21);
                eggPointImageView.setImageResource(R.drawable.movielog_diary_egg_good);
                eggPointTextView.setTextColor(Color.parseColor("#000000"));
                break;
            case BAD:
                eggPointImageView.getLayoutParams().width = getDp(19);
                eggPointImageView.getLayoutParams().height = getDp(18);
                eggPointImageView.setImageResource(R.drawable.movielog_diary_egg_bad);
                eggPointTextView.setTextColor(Color.parseColor("#000000"));
                break;
            default:
                eggPointImageView.getLayoutParams().width = getDp(15);
                eggPointImageView.getLayoutParams().height = getDp(21);
                eggPointImageView.setImageResource(R.drawable.movielog_diary_egg_none);
                eggPointTextView.setTextColor(getResources().getColor(R.color.movie_log_text_disabled));
                break;
        }
        eggPointImageView.requestLayout();
        eggPointTextView.setText(type.message);
    }

    /**
     * Converts dp to pixels with the display density, truncating toward zero: 19 dp at density 1.5
     * is 28.5, giving 28 px, and 15 dp at density 2.0 gives 30 px.
     */
    private int getDp(int size) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int)(size * scale);
    }

    /**
     * The same object also goes to each child that setOnClickListener wires up, so a handler that
     * receives a child can read the row tag straight from it.
     */
    public void setTag(Object data) {
        super.setTag(data);

        deleteImageView.setTag(data);
        eggPointLayout.setTag(data);
        eggPointImageView.setTag(data);
        movieDiaryButton.setTag(data);
        photoTicketButton.setTag(data);
        posterImageView.setTag(data);
        contentAreaLayout.setTag(data);

        movieSNSShareButton.setTag(data);
    }

    /**
     * super is not called, so the row itself takes no clicks; only the listed children do, and
     * they all share one listener, which tells them apart by view id.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        deleteImageView.setOnClickListener(listener);
        eggPointLayout.setOnClickListener(listener);
        eggPointImageView.setOnClickListener(listener);
        movieDiaryButton.setOnClickListener(listener);
        photoTicketButton.setOnClickListener(listener);
        posterImageView.setOnClickListener(listener);
        contentAreaLayout.setOnClickListener(listener);

        movieSNSShareButton.setOnClickListener(listener);
    }

    /**
     * Both cases set the visibility explicitly, so calling this for each position also hides the
     * area on a row that showed it before.
     */
    public void setAdvertiseVisiblity(boolean isShow) {
        if (isShow) {
            advertiseLayout.setVisibility(View.VISIBLE);
        } else {
            advertiseLayout.setVisibility(View.GONE);
        }
    }

    public ViewModel getViewModel() {
        return viewModel;
    }
}
