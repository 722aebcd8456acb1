/*
 * Backs a sticky-header list for one theater's schedule. Position 0 is always a header card with
 * sort and filter controls. After it comes either a single empty-state card or the timetable rows,
 * which come from one of two models chosen by mSortType: grouped theater/showtime cards for movie
 * sort, or a flat time list for time sort. setData must run before the list draws, because
 * getView, getCount and the calendar header all read mDataMgr, and notifyDataSetChanged rebuilds
 * the models for the current sort type. Clicks are passed to an optional IFrameAdapterListener,
 * and a static list of two-character time prefixes feeds AlphabetAdapter.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.PlayDay;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;
import com.syderel.cgv.movieapp.reservation.common.component.calendar.CalendarCard;
import com.syderel.cgv.movieapp.reservation.common.component.stickylistheaders.StickyListHeadersAdapter;
import com.syderel.cgv.movieapp.reservation.common.component.timetable.CommonSeatCard;
import com.syderel.cgv.movieapp.reservation.common.component.timetable.MovieTimeTableItemViewModel;
import com.syderel.cgv.movieapp.reservation.common.component.timetable.SortTimeListViewModelImpl;
import com.syderel.cgv.movieapp.reservation.common.component.timetable.TheaterCardModelImpl;
import com.syderel.cgv.movieapp.reservation.common.component.timetable.TheaterSiteCard;
import com.syderel.cgv.movieapp.reservation.common.constant.ReservationConst.SORT_TYPE;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.SectionIndexerRecyclerView;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterSiteHeaderCard;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.CommonSeatList;

import java.util.ArrayList;

public class TheaterCardAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
	private static final String TAG = TheaterCardAdapter.class.getSimpleName();
	/**
	 * The empty state adds exactly one card after the header.
	 */
	private static final int THEATER_EMPTY_CARD_COUNT = 1;
	/**
	 * The header card always takes position 0, so data rows are shifted by one.
	 */
	private static final int SELECTED_DAY_VIEW_COUNT = 1;
	
	private TheaterCardModelImpl mCardModel;
	private SortTimeListViewModelImpl mSortTimeListViewModel;
	/**
	 * Flattened map from data position to group and child indexes. For example, group 0 with two
	 * children and group 1 with one child gives [G0, G0/C0, G0/C1, G1, G1/C0].
	 */
	private ArrayList<IndexUnit> mIndexHelper;
	private Context mContext;
	private TheaterScheduleData mDataMgr;
	private SORT_TYPE mSortType;    
	private LayoutInflater mInflater;
	private IFrameAdapterListener mListener;
    private AlphabetAdapter alphabetAdapter;
	/**
	 * Static, so it is shared by every adapter instance and by AlphabetAdapter; setSectionIndexer
	 * clears and refills it.
	 */
	private static ArrayList <String> mSectionIndexer = new ArrayList<>();
	
	/**
	 * The older theater screen lists by movie only.
	 */
	public TheaterCardAdapter(Context context) {
		this(context, SORT_TYPE.SORT_TYPE_MOVIE);
	}

	public TheaterCardAdapter(Context context, SORT_TYPE sortType) {
		mIndexHelper = new ArrayList<IndexUnit>();
		mContext = context;
		mSortType = sortType;
		mInflater = LayoutInflater.from(mContext);
        alphabetAdapter = new AlphabetAdapter();
	}
	
	
    @Override
    public int getCount() {
        // Empty state gives 2 rows: the header plus the empty card.
        if(isEmptyView()){
            return THEATER_EMPTY_CARD_COUNT+SELECTED_DAY_VIEW_COUNT;
        }
        int resultCount =0;

        if(mSortType == SORT_TYPE.SORT_TYPE_MOVIE){
            // Group cards count as rows. Two groups with 3 and 1 children give 6 entries, so
            // getCount returns 7.
            resultCount=mIndexHelper.size();
        }else{
            //정렬 시간순일때
            resultCount=mSortTimeListViewModel.count();
        }
        return resultCount+SELECTED_DAY_VIEW_COUNT;
    }

    @Override
    public Object getItem(int position) {
        // Rows are built straight from the models, so there is no item object to return.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterCardAdapter / getView");
		View retVal = null;
		if(position == 0) { //선택한 상영관 card
			// A new header is built on every call and convertView is never reused, so the header
			// always shows the current filter and sort state.
			TheaterSiteHeaderCard siteHeaderCard = new TheaterSiteHeaderCard(mContext, mDataMgr.isSetTheater(),
																					   mDataMgr.isSetFilters(),
																					   mSortType,
																					   mDataMgr.getBannerList(),
																					   mDataMgr.getSelectedFilterString());
			siteHeaderCard.setOnISiteHeaderTableClickListener(new TheaterSiteHeaderCard.ISiteHeaderTableClickListener() {
                @Override
                public void onSortItemCheckChangedClick(SORT_TYPE sortType) {
                    // Stored before the listener is called, so the next notifyDataSetChanged
                    // builds the model for the new sort mode.
                    mSortType = sortType;
                    if(mListener != null) {
                        mListener.onSortItemCheckChangedClick(sortType);
                    }
                }

                @Override
                public void onFilterClick() {
                    if (mListener != null){
                        mListener.onFilterClick();
                    }
                }

            });
			siteHeaderCard.bind(true);
			retVal = siteHeaderCard;
		} else if(isEmptyView()) {
			View favoriteEmptyView = mInflater.inflate(R.layout.reservation_local_empty_view, parent, false);
			Button emptyBtn = (Button) favoriteEmptyView.findViewById(R.id.empty_btn);
			TextView emptyTitle = (TextView) favoriteEmptyView.findViewById(R.id.empty_title);
			LinearLayout emptyFavoriteLayout = (LinearLayout) favoriteEmptyView.findViewById(R.id.empty_favorite_layout);
			
			// Offers a jump to the first play day when the selected day is a play day but not the
			// first one, and no all-schedule button applies.
			if (mDataMgr.getTheaterSchedule().getPlayDays().hasPlayDay(mDataMgr.getPlayDay(), false) &&
	                mDataMgr.getTheaterSchedule().getFirstPlayDay() != null &&
	                !mDataMgr.getTheaterSchedule().getPlayDays().isEqualDay(mDataMgr.getTheaterSchedule().getFirstPlayDay().getDate(), mDataMgr.getPlayDay().getDate()) && !isSetAllScheduleBtn()) {
				
				emptyFavoriteLayout.setVisibility(View.GONE);
				emptyBtn.setVisibility(View.VISIBLE);
				emptyBtn.setText(mContext.getResources().getString(R.string.request_another_days_btn));
				emptyBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(mListener != null) {
							mListener.onPossibleDayBtnClick(mDataMgr.getTheaterSchedule().getFirstPlayDay());
						}
					}
				});
			} else if (mDataMgr.isSetFilters()) {
				emptyFavoriteLayout.setVisibility(View.GONE);
				emptyBtn.setVisibility(View.VISIBLE);
				// The time-filter reset takes priority over the attribute-filter reset when both
				// filters are set.
				if(mDataMgr.isSetFilterTime() && isSetAllScheduleBtn()){//시간필터 설정
					
					emptyBtn.setText(mContext.getResources().getString(R.string.reservation_filter_all_schedule_btn));
					emptyBtn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(mListener!=null){
								mListener.onFilterTimeReset();
							}
						}
					});
					
				}else if(mDataMgr.isSetFilterAttribute()){ //특성 필터 설정
					
					// The reset asks for confirmation first; only the first dialog button calls
					// onFilterResetClick, and both buttons dismiss the dialog.
					emptyBtn.setText(R.string.reservation_btn_filter_reset);
					emptyBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String msg = mContext.getString(R.string.reservation_movie_list_empty);
							AlertDialogHelper.showInfo(mContext, msg,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											if(mListener != null) {
												mListener.onFilterResetClick();
											}
											dialog.dismiss();
										}
									}, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
						}
					});
				}else {
					// A filter is set but no reset button fits, so no button is shown.
					emptyBtn.setVisibility(View.GONE);
				}
			} else if (mDataMgr.getTheatersGroup().getTheatersCount(TheatersGroupType.RECOMMEND) == 0) {
				emptyFavoriteLayout.setVisibility(View.VISIBLE);
				emptyBtn.setVisibility(View.GONE);

				emptyTitle.setText(R.string.request_recommend_cgv);
				Button btnFavorite = (Button) favoriteEmptyView.findViewById(R.id.empty_favorite_btn);
				btnFavorite.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onFavoriteSettingClick();
						}
					}
				});

				Button btnTheaterSelect = (Button) favoriteEmptyView.findViewById(R.id.theater_select_btn);
				btnTheaterSelect.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							// 전체 상영관
							mListener.onSelectSiteBtnClicked();
						}
					}
				});
			} else {
				emptyFavoriteLayout.setVisibility(View.GONE);
				emptyBtn.setVisibility(View.GONE);
			}
			retVal = favoriteEmptyView;
		} else {
			// Converts the list position to an index into mIndexHelper or the time list, skipping
			// the header.
			position -= SELECTED_DAY_VIEW_COUNT;
			if(mSortType == SORT_TYPE.SORT_TYPE_MOVIE) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterCardAdapter / getView / SORT_TYPE_MOVIE");
				if(isSiteCard(position)) {					
					TheaterSiteCard theaterSiteCard = new TheaterSiteCard(mContext);
					theaterSiteCard.setViewModel(mCardModel.get(getGroupPosition(position)));
					theaterSiteCard.bind(true);
					retVal = theaterSiteCard;
				} else {					
					CommonSeatCard card = new CommonSeatCard(mContext);
					MovieTimeTableItemViewModel item = mCardModel.getItemViewModel(
							getGroupPosition(position), getChildPosition(position));
					// Marks the final showtime of a group. With 3 children, child index 2 gives 3
					// == 2+1.
					if(mCardModel.get(getGroupPosition(position)).count() == getChildPosition(position)+1) {
						item.setLastChild(true);
					}
					card.setFromMovieSchedule(false);
					card.setViewModel(item);
					card.bind(true);
					retVal = card;
					// Timetable rows carry the broadcast key as their tag; group cards do not.
					retVal.setTag(TheaterScheduleBroadcastReceiver.THEATER_SCHEDULE_FILTER_KEY);
				}
			} else {
				CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterCardAdapter / getView / 시간순 리스트");
				CommonSeatList commonSeatListCard = new CommonSeatList(mContext);
				// Receives the index with the header offset already removed.
				commonSeatListCard.setPosition(position);
				commonSeatListCard.setViewModel(mSortTimeListViewModel.getItemViewModel(position));

				commonSeatListCard.bind(true);
				retVal = commonSeatListCard;

				retVal.setTag(TheaterScheduleBroadcastReceiver.THEATER_SCHEDULE_FILTER_KEY);
			}
		}
		return retVal;
	}
	
	/**
	 * True only when a time filter is set and the extractor used with no time filter, for the
	 * current sort mode, holds at least one entry. In that case, clearing the time filter would
	 * show schedules.
	 */
	private boolean isSetAllScheduleBtn(){
		boolean isSetAllSchedule = false;
		if(mDataMgr.isSetFilterTime()){
			if(mSortType == SORT_TYPE.SORT_TYPE_MOVIE){
				if(mDataMgr.getMovieScreenTimeExtractor()==null || mDataMgr.getMovieScreenTimeExtractor().getScreenTimesCollection()==null||mDataMgr.getMovieScreenTimeExtractor().getScreenTimesCollection().size()==0){
					isSetAllSchedule = false;
				}else{
					isSetAllSchedule = true;

				}
			}else{
				if(mDataMgr.getSortTimeExtractor()==null || mDataMgr.getSortTimeExtractor().getSortTimes()==null ||mDataMgr.getSortTimeExtractor().getSortTimes().count()==0){
					isSetAllSchedule = false;
				}else{
					isSetAllSchedule = true;
				}
			}
			
		}
		
		return isSetAllSchedule;
	}
	
	/**
	 * Empty when, for the current sort mode, the data, its extractor or the built model is missing
	 * or has no rows.
	 */
	private boolean isEmptyView() {
		if (mSortType == SORT_TYPE.SORT_TYPE_MOVIE) {
			if (mDataMgr == null || mDataMgr.getMovieScreenTimeExtractor() == null ||
				mCardModel == null || mCardModel.count() == 0) {
				return true;
			}
		} else {
			if(mDataMgr == null || mDataMgr.getSortTimeExtractor() == null || mSortTimeListViewModel == null
			       || mSortTimeListViewModel.count() == 0) {
				return true;
			} 
		}
		
		return false;
	}

	public void setData(TheaterScheduleData dataMgr) {
		mDataMgr = dataMgr;
		// The models are built before the section prefixes, because setSectionIndexer reads
		// mSortTimeListViewModel.
		updateAdapterData();
        setSectionIndexer();

    }
	
	@Override
	public void notifyDataSetChanged() {
        // Rebuilds before the super call, so getCount and getView see models for the current data
        // and sort type. The section prefixes are refreshed only by setData.
        updateAdapterData();
		super.notifyDataSetChanged();
	}
	
	private void updateAdapterData() {
		if(mSortType == SORT_TYPE.SORT_TYPE_MOVIE) {
			// Movie sort uses the time-filtered extractor only when isFromOthers is false; time
			// sort below ignores isFromOthers.
			if(!mDataMgr.isFromOthers() && mDataMgr.isSetFilterTime() ) { 
				mCardModel = new TheaterCardModelImpl(mDataMgr.getfMovieScreenTimeExtractor());
			} else {
				 //시간필터 미적용 
				mCardModel = new TheaterCardModelImpl(mDataMgr.getMovieScreenTimeExtractor());
			}
			
			// Cleared first, so a rebuild never keeps stale positions.
			mIndexHelper.clear();
			int groupCount = mCardModel.count();
			
			// A group entry comes first, then one entry per child; this ordering is what getView
			// and getCount depend on.
			for(int group=0; group < groupCount; group++) {
				IndexUnit unit = new IndexUnit();
				unit.setGroupIndex(group);
				unit.setGroupCard(true);
				mIndexHelper.add(unit);
				
				int childCount = mCardModel.get(group).count();
				for(int child=0; child < childCount; child++) {
					unit = new IndexUnit();
					unit.setGroupIndex(group);
					unit.setChildIndex(child);
					mIndexHelper.add(unit);
				}
			}	
		} else {
			if( mDataMgr.isSetFilterTime()) {
				//시간필터 적용
				mSortTimeListViewModel = new SortTimeListViewModelImpl(mDataMgr.getfSortTimeExtractor());

			}else {
                mSortTimeListViewModel = new SortTimeListViewModelImpl(mDataMgr.getSortTimeExtractor());
            }
		}
	}

    private void setSectionIndexer(){
        // In movie sort, with no time model built yet, the shared prefix list keeps its previous
        // contents.
        if(mSortTimeListViewModel == null){
            return;
        }
        mSectionIndexer.clear();

        for (int i = 0; i < mSortTimeListViewModel.count(); i++) {
            // Uses the first two characters of the time text, so "14:30" gives "14". A duplicate
            // is added only once, and the list keeps first-seen order.
            String item = mSortTimeListViewModel.getItemViewModel(i).getTimeText(i).substring(0,2);

            if(!mSectionIndexer.contains(item))
                mSectionIndexer.add(item);
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // Both indexer lookups always return 0; jumping to a section goes through getPosition
        // instead.
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		// A new calendar is built on every call, showing the selected play day among the
		// schedule's play days.
		CalendarCard calendar = new CalendarCard(mContext);
		calendar.setOnICalendarListener(new CalendarCard.ICalendarListener() {
			@Override
			public void onCalendarItemClick(PlayDay playDay) {
				if(mListener != null) {
					mListener.onCalendarItemClick(playDay);
				}
			}
		});
		
		calendar.updateView(mDataMgr.getPlayDay(), mDataMgr.getTheaterSchedule().getPlayDays(), true, true);
		return calendar;
	}
	
	@Override
	public View getOverlayHeaderView(int position, View convertView, ViewGroup parent) {
		CalendarCard calendar = new CalendarCard(mContext);
		calendar.setOnICalendarListener(new CalendarCard.ICalendarListener() {
			@Override
			public void onCalendarItemClick(PlayDay playDay) {
				if(mListener != null) {
					mListener.onCalendarItemClick(playDay);
				}
			}
		});
		calendar.updateView(mDataMgr.getPlayDay(), mDataMgr.getTheaterSchedule().getPlayDays(), false, true);
		return calendar;
	}
	
	private boolean isSiteCard(int position) {
		// Time sort has no group cards.
		if(mSortType == SORT_TYPE.SORT_TYPE_TIME) {
			return false;
		}
		
		return mIndexHelper.get(position).isGroupCard();
	}
	
	private int getGroupPosition(int position) {
		return mIndexHelper.get(position).getGroupIndex();
	}
	
	private int getChildPosition(int position) {
		return mIndexHelper.get(position).getChildIndex();
	}
	
	/**
	 * One flattened row. Group entries leave childIndex at its default 0, and child entries leave
	 * isGroupCard false.
	 */
	private class IndexUnit {
		private int groupIndex;
		private int childIndex;
		private boolean isGroupCard;
		
		public int getChildIndex() {
			return childIndex;
		}
		public int getGroupIndex() {
			return groupIndex;
		}
		public boolean isGroupCard() {
			return isGroupCard;
		}
		public void setChildIndex(int childIndex) {
			this.childIndex = childIndex;
		}
		public void setGroupCard(boolean isGroupCard) {
			this.isGroupCard = isGroupCard;
		}
		public void setGroupIndex(int groupIndex) {
			this.groupIndex = groupIndex;
		}
	}
	
	@Override
	public long getHeaderId(int position) {
		// Every row shares one header id, so a single calendar header sticks above the whole list.
		return 1;
	}

	@Override
	public Object[] getSections() {
		// The sections are exposed through getSectionIndexer and AlphabetAdapter instead.
		return null;
	}

	/**
	 * Linear search for the first time-list row whose two-character prefix matches the section. It
	 * returns an index without the header offset, or -1 if nothing matches. The section index must
	 * fall within the shared list.
	 */
	public int getPosition(int sectionIndex){
		String selectedSection = mSectionIndexer.get(sectionIndex);
		for(int i=0;i<mSortTimeListViewModel.count();i++){
			String item = mSortTimeListViewModel.getItemViewModel(i).getTimeText(i).substring(0,2);
			if(TextUtils.equals(selectedSection, item)){
				return i;
			}
		}
		return -1;
	}

	public static ArrayList <String> getSectionIndexer(){
		// Returns the shared static list itself, not a copy.
		return mSectionIndexer;
	}

    public AlphabetAdapter getAlphabetAdapter(){
        return alphabetAdapter;
    }

	public interface IFrameAdapterListener {
		void onCalendarItemClick(PlayDay playDay);
		void onPossibleDayBtnClick(PlayDay playDay);
		void onSortItemCheckChangedClick(SORT_TYPE clickedSortByButton);
		void onFilterClick();
		void onFilterResetClick();
		void onFilterTimeReset();
		void onFavoriteSettingClick();
		void onSelectSiteBtnClicked();

		/**
		 * Wish and footer events of the older theater screen; this adapter raises neither.
		 */
		default void onWishClicked(boolean wishYN, int groupPosition) {
		}

		default void onUpdateFooterCard(boolean hasItem) {
		}
	}
	
	/**
	 * A null listener is allowed; every callback checks for it before calling.
	 */
	public void setEventListener(IFrameAdapterListener listener) {
		mListener = listener;
	}

	/**
	 * The older theater screen's name for setEventListener.
	 */
	public void setEvnetListener(IFrameAdapterListener listener) {
		setEventListener(listener);
	}

    /**
     * Shows one row per entry of the shared prefix list, reading it when each row binds.
     */
    public class AlphabetAdapter extends SectionIndexerRecyclerView.SectionIndexerRecyclerAdapter<AlphabetAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_indexer_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.txtName.setText(mSectionIndexer.get(position));
        }

        @Override
        public int getItemCount() {
            return mSectionIndexer == null ? 0 : mSectionIndexer.size();
        }



        class ViewHolder extends RecyclerView.ViewHolder {

            TextView txtName;

            public ViewHolder(View itemView) {
                super(itemView);
                txtName = (TextView) itemView.findViewById(R.id.txtName);

            }
        }
    }
}
