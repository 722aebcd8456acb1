/*
 * Shows a title bar with three selectable tabs (chart, collage, next) and a "show all" button, and
 * reports clicks to one listener. One shared click handler sorts clicks by view id. A tab click
 * updates currentMenu and the selected state of the three tabs, sends an analytics action, and
 * then notifies the listener. The show-all click sends analytics tagged with the current tab and
 * calls the listener's show-all callback in place of the tab callback.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.domain.main.MovieChartType;

// 무비차트, 무비콜라쥬 등 메뉴표시 해주는 타이틀 뷰
public class MovieChartTitleView extends RelativeLayout {
    /**
     * Tab clicks call onMovieChartTitleMenuClicked with the chosen type, and a show-all click
     * calls onMovieChartShowAll.
     */
    public interface OnMovieChartTitleMenuClickListener {
        void onMovieChartTitleMenuClicked(MovieChartType menu);

        void onMovieChartShowAll();
    }

    private Context context;
    private LayoutInflater inflater;

    private TextView movieChart;
    private TextView movieCollage;
    private TextView movieNext;

    /**
     * Starts as the chart tab, which matches the selected states that onInit sets.
     */
    private MovieChartType currentMenu = MovieChartType.TYPE_MOVIE_CHART;

    private OnMovieChartTitleMenuClickListener onMovieChartTitleMenuClickListener;

    public MovieChartTitleView(Context context) {
        super(context);
        this.context = context;
        onInit();
    }

    public MovieChartTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onInit();
    }

    public MovieChartTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        onInit();
    }

    private void onInit() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with attachToRoot false, so it is not part of this view until
        // addView runs at the end of onInit.
        View view = inflater.inflate(R.layout.main_movie_chart_title, this, false);

        movieChart = (TextView) view.findViewById(R.id.movie_chart);
        movieChart.setOnClickListener(listener);
        movieChart.setSelected(true);

        movieCollage = (TextView) view.findViewById(R.id.movie_collage);
        movieCollage.setOnClickListener(listener);
        movieCollage.setSelected(false);

        movieNext = (TextView) view.findViewById(R.id.movie_next);
        movieNext.setOnClickListener(listener);
        movieNext.setSelected(false);

        View btn_show_all = view.findViewById(R.id.btn_show_all);
        btn_show_all.setOnClickListener(listener);

        addView(view);
    }

    /**
     * Exactly one of the three tabs ends up selected; a type other than these three leaves all of
     * them unselected.
     */
    private void setMenuProperty(MovieChartType menu) {
        currentMenu = menu;
        movieChart.setSelected(menu == MovieChartType.TYPE_MOVIE_CHART);
        movieCollage.setSelected(menu == MovieChartType.TYPE_MOVIE_COLLAGE);
        movieNext.setSelected(menu == MovieChartType.TYPE_MOVIE_NEXT);
    }

    /**
     * Unlike a tab click, this sends no analytics and does not call the listener.
     */
    public void setCurrentMenu(MovieChartType menu) {
        currentMenu = menu;
        setMenuProperty(currentMenu);
    }

    public MovieChartType getCurrentMenu() {
        return currentMenu;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The chart type is the fallback, so an unmatched id, or a show-all click with no
            // listener, reaches the tab callback below as TYPE_MOVIE_CHART.
            MovieChartType type = MovieChartType.TYPE_MOVIE_CHART;

            switch (v.getId()) {
                case R.id.movie_chart:
                    type = MovieChartType.TYPE_MOVIE_CHART;
                    AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main),
                            getContext().getString(R.string.ga_action_moviechart_category),
                            type.name);
                    setMenuProperty(type);
                    break;
                case R.id.movie_collage:
                    type = MovieChartType.TYPE_MOVIE_COLLAGE;
                    AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main),
                            getContext().getString(R.string.ga_action_moviechart_category),
                            type.name);
                    setMenuProperty(type);
                    break;
                case R.id.movie_next:
                    type = MovieChartType.TYPE_MOVIE_NEXT;
                    AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main),
                            getContext().getString(R.string.ga_action_moviechart_category),
                            type.name);
                    setMenuProperty(type);
                    break;

                // The analytics label uses currentMenu, the last tab chosen, and the return skips
                // the tab callback after show-all.
                case R.id.btn_show_all:
                    if (onMovieChartTitleMenuClickListener != null) {
                        AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main),
                                getContext().getString(R.string.ga_action_category_allview,
                                        currentMenu.name));
                        onMovieChartTitleMenuClickListener.onMovieChartShowAll();
                        return;
                    }
                    break;
                default:
                    break;
            }

            // The selection and analytics above have already happened, so tabs still switch when
            // no listener is set.
            if (onMovieChartTitleMenuClickListener != null) {
                onMovieChartTitleMenuClickListener.onMovieChartTitleMenuClicked(type);
            }
        }
    };

    /**
     * Replaces any earlier listener; passing null makes clicks only update the tabs.
     */
    public void setOnMovieChartTitleMenuClickListener(OnMovieChartTitleMenuClickListener webControllerListener) {
        this.onMovieChartTitleMenuClickListener = webControllerListener;
    }
}
