/*
 * Renders one row of the theater picker and turns taps on it into app broadcasts or screen
 * launches. bind copies text, visibility, enabled state and colours from a
 * TheaterListItemViewModel set earlier through setViewModel. onClick then branches on the row's
 * group type and on whether the row is an empty placeholder. Selections, filter choices, favorite
 * setup and near-theater refreshes go out as broadcasts with action "broadcast" and a
 * TheaterListDialog type extra. Before an empty near row can refresh, the user is walked through
 * location agreement, device GPS and permission popups, and the info button opens a web page for
 * the theater.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterListDialog;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

/**
 * 극장 선택 하위 레이아웃
 */

public class TheaterListItemView extends LinearLayout implements ViewBinder, View.OnClickListener{
    final String TAG = TheaterListItemView.class.getSimpleName();

    /**
     * Request codes passed with the settings screens opened from the popups below, one per screen,
     * so a result coming back to the hosting Activity can be told apart.
     */
    public static final int REQ_CODE_LOCATION_SERVICE_AGREEMENT_PAGE = 2009;
    public static final int REQ_CODE_DEVICE_GPS_SETTING_PAGE = 2010;
    public static final int REQ_CODE_PERMISSION_SETTING_PAGE = 2011;

    /**
     * Set by setViewModel and read by bind and onClick, so setViewModel must come before either;
     * unlike the section view, setting it does not bind on its own.
     */
    private TheaterListItemViewModel viewModel;

    private LinearLayout sectionLayout;
    private LinearLayout itemLayout;
    private TextView titleTextView;
    private TextView distanceTextView;
    private TextView subTitleTextView;
    private ImageView arrowImageView;
    private Button informationButton;

    private ImageView typeImageView;
    private TextView typeTextView;

    public TheaterListItemView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("deprecation")
    public TheaterListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemView");

        // Inflates the row layout into this LinearLayout, so each findViewById below looks up a
        // child of the inflated layout.
        View.inflate(context, R.layout.reservation_theaterlist_item_view, this);

        sectionLayout = (LinearLayout) this.findViewById(R.id.sectionLayout);

        itemLayout = (LinearLayout) this.findViewById(R.id.item_layout);
        // Both clickable children route to this view's onClick by default; the overridden
        // setOnClickListener replaces exactly these two listeners.
        itemLayout.setOnClickListener(this);

        titleTextView = (TextView) this.findViewById(R.id.title_text_view);
        distanceTextView = (TextView) this.findViewById(R.id.distance_text_view);
        subTitleTextView = (TextView) this.findViewById(R.id.sub_title_text_view);
        arrowImageView = (ImageView) this.findViewById(R.id.arrow_image_view);
        informationButton = (Button) this.findViewById(R.id.info_button);
        informationButton.setOnClickListener(this);

        typeImageView = (ImageView) this.findViewById(R.id.typeImageView);
        typeTextView = (TextView) this.findViewById(R.id.type_text_view);
    }

    /**
     * Pushes every display value from the view model into the children; the forced flag is
     * ignored. Colours arrive as resource ids and are resolved here through
     * getResources().getColor. The type badge is shown and styled only when hasTheaterType is
     * true, so the badge colour and background lookups never run for rows lacking a type code or
     * type title.
     */
    @Override
    public void bind(boolean forced) {
        titleTextView.setText(viewModel.getTitleText());
        titleTextView.setVisibility(viewModel.getTitleVisibility());
        distanceTextView.setText(viewModel.getDistanceText());
        distanceTextView.setVisibility(viewModel.getDistanceVisibility());
        subTitleTextView.setText(viewModel.getSubTitleText());
        subTitleTextView.setVisibility(viewModel.getSubTitleVisibility());
        informationButton.setVisibility(viewModel.getInformationVisibility());
        arrowImageView.setVisibility(viewModel.getArrowImageVisibility());
        sectionLayout.setVisibility(viewModel.getSectionVisibility());
        itemLayout.setEnabled(viewModel.getEnableItem());

        titleTextView.setTextColor(getContext().getResources().getColor(viewModel.getTextColor()));

        // hasAreaSign is always false in TheaterListItemViewModelImpl, so rows built by it keep
        // this icon gone.
        typeImageView.setVisibility(viewModel.hasAreaSign() ? View.VISIBLE : View.GONE);

        typeTextView.setVisibility(viewModel.hasTheaterType() ? View.VISIBLE : View.GONE);

        if (viewModel.hasTheaterType()) {
            CJLog.d(getClass().getSimpleName(), TAG + " / startSeatSelectionActivity / bind / getTypeTitle : " + viewModel.getTypeTitle());
            typeTextView.setText(viewModel.getTypeTitle());
            typeTextView.setTextColor(getResources().getColor(viewModel.getTypeTextColor()));
            typeTextView.setBackgroundResource(viewModel.getTypeBackground());
        }

    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (TheaterListItemViewModel) viewModel;
    }

    /**
     * Overrides the View method to attach the listener to the row body and the info button rather
     * than to this layout itself. Calling it removes this view's own onClick from both children,
     * so the built-in handling below stops running.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        itemLayout.setOnClickListener(l);
        informationButton.setOnClickListener(l);
    }

    /**
     * Picks the action from the clicked view id and the row type. For the row body, a filled
     * FAVORITE, NEAR or SPECIAL row broadcasts its theater as selected and an AREA row broadcasts
     * its filter. An empty FAVORITE row asks for favorite setup, and an empty NEAR row checks
     * location prerequisites first. The info button acts only on filled FAVORITE, NEAR or SPECIAL
     * rows.
     */
    @Override
    public void onClick(View v) {
        TheatersGroupType type = viewModel.getType();
        switch (v.getId()) {
            case R.id.item_layout:
                if (type == TheatersGroupType.FAVORITE) {
                    if(viewModel.isEmpty()) {
                        settingFavoriteTheater();
                    } else {
                        sendSelectedTheater();
                    }
                } else if (type == TheatersGroupType.NEAR) {
                    if(viewModel.isEmpty()) {
                        // The checks run in a fixed order and stop at the first that fails, so one
                        // tap shows at most one popup: app location agreement, then device GPS,
                        // then runtime permission. For example, with GPS off and permission also
                        // missing, the user sees only the GPS popup. A refresh of the near list is
                        // requested only when all three pass.
                        if (!LocationUtil.getInstance().isLocationServiceAgreementOn()) {
                            showLocationServiceAgreementAllowPopup();
                        } else if (!LocationUtil.getInstance().isDeviceGpsOn(getContext())) {
                            showDeviceGpsAllowPopup();
                        } else if (!LocationUtil.getInstance().isLocationPermissionOn(getContext())) {
                            showLocationPermissionAllowPopup();
                        } else {
                            makeRefreshTheaterList(getContext());
                        }
                    } else {
                        sendSelectedTheater();
                    }
                } else if (type == TheatersGroupType.AREA) {
                    startAreaTheaterListActivity();
                } else if (type == TheatersGroupType.SPECIAL) {
                    sendSelectedTheater();
                }
                break;
            case R.id.info_button:
                if(!viewModel.isEmpty()) {
                    if (type == TheatersGroupType.FAVORITE
                            || type == TheatersGroupType.NEAR
                            || type == TheatersGroupType.SPECIAL) {
                        startQuickReservationDetailWebActivity();
                    }
                }
                break;
        }
    }

    /**
     * Broadcasts a request to set up a favorite theater; it carries no theater because the tapped
     * row is an empty placeholder.
     */
    protected void settingFavoriteTheater() {
        Intent intent = new Intent("broadcast");
        intent.putExtra(TheaterListDialog.BROADCAST_TYPE, TheaterListDialog.SETTING_FAVORITE_THEATER);
        this.getContext().sendBroadcast(intent);
    }


    /**
     * Confirm opens the app's location service agreement page; cancel and dismiss do nothing, so
     * the row stays empty until it is tapped again.
     */
    private void showLocationServiceAgreementAllowPopup() {
        String message = getResources().getString(R.string.reservation_popup_location_service_agreement_allow);

        AppUtil.Alert(getContext(), null, message,
            getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LocationUtil.getInstance().goToCGVLocationServiceSetting((Activity) getContext(), REQ_CODE_LOCATION_SERVICE_AGREEMENT_PAGE);
                }
            },
            getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            },
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            }
        );
    }

    /**
     * Confirm opens the device GPS settings; cancel and dismiss leave everything unchanged.
     */
    private void showDeviceGpsAllowPopup() {
        String message = getResources().getString(R.string.reservation_popup_gps_allow);

        AppUtil.Alert(getContext(), null, message,
            getResources().getString(R.string.reservation_popup_setting), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LocationUtil.getInstance().goToDeviceGPSSetting((Activity) getContext(), REQ_CODE_DEVICE_GPS_SETTING_PAGE);
                }
            },
            getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            },
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            }
        );
    }

    /**
     * On allow, the system permission settings page is opened when checkRejectedLocationPermission
     * returns true; otherwise the runtime location permission request is made directly. The dialog
     * is dismissed in both cases. On refusal, LocationUtil's GPS usable flag is set to 2.
     */
    private void showLocationPermissionAllowPopup() {
        String message = getResources().getString(R.string.reservation_popup_location_permission_allow);

        AppUtil.Alert(getContext(), null, message,
            getResources().getString(R.string.ALLOW), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (CGVPermissionTool.checkRejectedLocationPermission((Activity) getContext())) {
                        CGVPermissionTool.goToPermissionSetting((Activity) getContext(), REQ_CODE_PERMISSION_SETTING_PAGE);
                    } else {
                        CGVPermissionTool.getLocationPermissionCheckAndRequest((Activity) getContext(), 9002);
                    }
                    dialog.dismiss();
                }
            },
            getResources().getString(R.string.NOT_ALLOW), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LocationUtil.getInstance().setGPSUsable(2);
                }
            },
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            }
        );
    }

    /**
     * Asks receivers of the "broadcast" action to reload the near-theater list; onClick reaches
     * this only once agreement, GPS and permission all pass.
     */
    private void makeRefreshTheaterList(Context context) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / " + TAG + " / makeRefreshTheaterList");
        Intent intent = new Intent("broadcast");
        intent.putExtra(TheaterListDialog.BROADCAST_TYPE, TheaterListDialog.REFRESH_NEAR_THEATER);
        context.sendBroadcast(intent);
    }

    /**
     * Broadcasts the bound model as the chosen theater, keyed by the Theater class name. For empty
     * rows the model is the blank placeholder Theater, but onClick calls this only for filled
     * rows.
     */
    protected void sendSelectedTheater() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / " + TAG + " / sendSelectedTheater");
        Intent intent = new Intent("broadcast");
        intent.putExtra(TheaterListDialog.BROADCAST_TYPE, TheaterListDialog.SELECTED_THEATER);
        intent.putExtra(Theater.class.getName(), viewModel.getModel());
        getContext().sendBroadcast(intent);
    }

    /**
     * Starts no activity itself: it broadcasts the row's model as the chosen filter, keyed by the
     * TheaterFilter class name. For AREA rows that model comes from the AreaListItemViewModelImpl
     * the section view model builds from a filter.
     */
    protected void startAreaTheaterListActivity() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / " + TAG + " / startAreaTheaterListActivity");

        Intent intent = new Intent("broadcast");
        intent.putExtra(TheaterListDialog.BROADCAST_TYPE, TheaterListDialog.SELECTED_FILTER);
        intent.putExtra(TheaterFilter.class.getName(), viewModel.getModel());
        getContext().sendBroadcast(intent);
    }

    /**
     * Builds a web contents URL from the theater code and opens the web content page with the URL
     * in the REQUEST_LOAD_WEB_URL extra. The model is cast to Theater, which holds for rows built
     * by TheaterListItemViewModelImpl. onClick reaches this only for filled FAVORITE, NEAR or
     * SPECIAL rows.
     */
    protected void startQuickReservationDetailWebActivity() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / " + TAG + " / startQuickReservationDetailWebActivity");

        final Intent intent = new Intent();
        final String url = new WebContentsUrlBuilder()
                .setTheaterCode(((Theater) viewModel.getModel()).getCode())
                .build();

        intent.putExtra("REQUEST_LOAD_WEB_URL", url);
        PageLaunchHelper.moveToActivity(getContext(), CGVPageData.CGVPage.WEB_CONTENT_UP, intent);
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

}
