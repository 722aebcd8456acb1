/*
 * Exposes a MovieTimeTableViewModel to an ExpandableListView, with one group per movie section and
 * one extra group after them. Section groups render as TheaterSiteCard and their children as
 * CommonSeatCard. The extra group is a blank view with the ad height dimension and has no
 * children. All ids are 0 and reported as unstable.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;

import com.braroza.android.movieapp.R;

public class MovieTimeTableViewListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    final String TAG = "MovieTimeTableViewListAdapter";
    private MovieTimeTableViewModel viewModel;
    private Context context;
    /**
     * Number of extra groups added after the sections; they are added only when at least one
     * section exists.
     */
    private static int BANNER_INSERT = 1;

    public MovieTimeTableViewListAdapter(Context context) {
        this(context, null);
    }

    public MovieTimeTableViewListAdapter(Context context, MovieTimeTableViewModel viewModel) {
        super();
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public int getGroupCount() {
        // Example: 3 sections give 4 groups, and group 3 is the banner; 0 sections give 0 groups,
        // so no banner appears.
        return viewModel.count() == 0 ? 0 : viewModel.count() + BANNER_INSERT;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A position equal to the section count is the banner group, which has no children.
        if (viewModel.count() == groupPosition) return 0;
        return viewModel.getItemCount(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (viewModel.count() == groupPosition) return null;
        return viewModel.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No banner check is needed here, because the banner group reports zero children.
        return viewModel.getItemViewModel(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (viewModel.count() == groupPosition) {
            // The banner view is built fresh on each call and not recycled.
            View emptyView = new View(context);
            emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.reservation_schedule_ad_height)));
            return emptyView;
        }
        TheaterSiteCard theaterSiteCard;
        // A recycled view may be the banner's plain View, so its type is checked before the cast.
        if (convertView == null || convertView instanceof TheaterSiteCard == false) {
            theaterSiteCard = new TheaterSiteCard(context);
        } else {
            theaterSiteCard = (TheaterSiteCard)convertView;
            if (theaterSiteCard == null) theaterSiteCard = new TheaterSiteCard(context);
        }
        theaterSiteCard.setViewModel(viewModel.get(groupPosition));
        theaterSiteCard.bind(true);
        return theaterSiteCard;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Reuses the recycled card when one is given and creates a new one otherwise.
        CommonSeatCard itemCard = (CommonSeatCard)convertView;
        if (itemCard == null) {
            itemCard = new CommonSeatCard(context);
        }

        MovieTimeTableItemViewModel item = viewModel.getItemViewModel(groupPosition, childPosition);
        // The last-child flag is set for every section except the final one. With 3 sections,
        // groups 0 and 1 set it and group 2 leaves it unchanged.
        if (viewModel.count() != groupPosition + 1) {
            item.setLastChild(isLastChild);
        }
        itemCard.setViewModel(item);
        // Every child card gets this same fixed tag.
        itemCard.setTag("theaterScheduleBroadcast");
        itemCard.bind(true);
        return itemCard;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public void setViewModel(MovieTimeTableViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View v) {

    }

}
