/*
 * Holds the shared constants for the home-screen widgets: refresh periods, integer codes and list
 * positions, preference keys, intent extra keys, broadcast action strings and provider class
 * names. Nothing here runs, and every member is public static final, so Java inlines these int and
 * String values into each class that uses them; a changed value takes effect there only after that
 * class is recompiled. Strings are matched by their exact text, so senders, receivers and stored
 * preferences must agree on the value, not on the constant's name. Units are mixed: the refresh
 * periods are milliseconds built from milliSec, while the poster intervals are plain seconds.
 */
package com.syderel.cgv.movieapp.widget.util.common;

/**
 * The class has only constants, so code reads the fields statically and never needs an instance.
 */
public class WidgetConstants {
	

	/**
	 * Stored data is found by the key text, so editing this value leaves whatever was saved under
	 * the old text unreachable.
	 */
	public static final String PREF_UP_DOWN			= "pref_up_down";
	
	/* widget refresh time : ms */
	public static final int milliSec = 1000;
	/**
	 * 30 × 60 × 1000 = 1,800,000 ms. These products are computed in int, which stays exact up to
	 * 2,147,483,647 ms, about 24.8 days. The 24-hour period below, 86,400,000 ms, fits, but any
	 * period longer than that limit needs a long factor.
	 */
	public static final int UPDATE_TIME_MINUTE_30 = 30*60*milliSec;
	/**
	 * 1 × 60 × 60 × 1000 = 3,600,000 ms; the leading 1 only keeps the same form as its neighbours.
	 */
	public static final int UPDATE_TIME_HOUR_1 = 1*60*60*milliSec;
	/**
	 * 2 × 3,600,000 = 7,200,000 ms.
	 */
	public static final int UPDATE_TIME_HOUR_2 = 2*60*60*milliSec;

	/* live widget update time : ms */
	public static final int LIVE_24_UPDATE_24_HOUR = 24*60*60*milliSec;


	
	/* live widget poster change interval time : sec */
	public static final int LIVE_POSTER_UPDATE_10_SECOND = 10;
	/**
	 * Unlike the periods above, this is in seconds: 30 × milliSec gives 30,000 ms, and passing the
	 * raw 30 where milliseconds are expected would mean 30 ms.
	 */
	public static final int LIVE_POSTER_UPDATE_30_SECOND = 30;
	public static final int LIVE_POSTER_UPDATE_60_SECOND = 60;
	
	
	/**
	 * Widget type codes run from 0 to 4 and are all distinct. WIDGET_NOTHING is 0, which is also
	 * Java's default for an int field that was never set, so an unassigned field reads as this
	 * code.
	 */
	public static final int WIDGET_EXCUTE_APP 			= 1;
	public static final int WIDGET_MOVIE_SCHEDULE 		= 2;
	public static final int WIDGET_CGVPLUS_EVENT  		= 3;
	public static final int WIDGET_140_COMMENT 	  		= 4;
	public static final int WIDGET_NOTHING 	  	  		= 0;
	
	
	
	//======================= Today Update will Begin =========================
	/* Today Widget Update Time Type */
	public static final String UPDATE_30_MINUTE		= "update_30_minute";
	/**
	 * Refresh modes are carried as text and compared by string equality, so each value must stay
	 * unique among the six.
	 */
	public static final String UPDATE_1_HOUR		= "update_1_hour";
	public static final String UPDATE_2_HOUR		= "update_2_hour";
	public static final String UPDATE_AUTO 			= "update_auto";
	public static final String UPDATE_MANUAL 		= "update_manual";
	public static final String UPDATE_NONE 			= "update_none";
	
	/**
	 * The same key must be used both when the mode is put into an Intent and when it is read back,
	 * or the read finds no value.
	 */
	public static final String EXTRA_UPDATE_MODE 		= "extra_update_mode";

	/* SHARED PREF DEFINE */
	public static final String PREF_TODAY_CHCKED_ITEM_STATE = "pref_today_checked_item_state";
	/**
	 * This and the state key above are separate entries, so the checked list and its state are
	 * saved and read independently.
	 */
	public static final String PREF_TODAY_CHCKED_ITEM_LIST = "pref_today_checked_item_list";
	
	/* INTENT ACTION NAME */
	public static final String ACTION_UPDATE_MODE_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_UPDATE_MODE_FOUR_BY_ONE";
	
	/**
	 * This action, like the one above it, uses the today provider package as its namespace; the
	 * text must match the receiving filter exactly for the broadcast to be delivered.
	 */
	public static final String ACTION_UPDATE_MODE_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_UPDATE_MODE_FOUR_BY_TWO";
	
	/* TODAY CHECKER ITEM LIST */
	public static final int TODAY_CHECKED_SET_THEATER_TYPE = 0;
	/**
	 * These are positions 0 to 2 in the today checked-item list, so an entry's meaning depends on
	 * its index; inserting a new item shifts every later index.
	 */
	public static final int TODAY_CHECKED_SET_UPDATE_TIME = 1;
	public static final int TODAY_CHECKED_BACKGROUND_TRANS = 2; 
	
	/* Brightness & Ringer Control will Begin */
	public static final String PREF_KIT_BRIGHTNESS_MODE		  	  		= "pref_brightness_mode";
	/**
	 * Each brightness setting has a separate key for the setting and another for its value, and
	 * each pair must be written and read together.
	 */
	public static final String PREF_KIT_BRIGHTNESS_MODE_VALUE   		= "pref_brightness_mode_value";
	public static final String PREF_KIT_BRIGHTNESS			  	  		= "pref_brightness";
	public static final String PREF_KIT_BRIGHTNESS_VALUE   				= "pref_brightness_value";
	public static final String PREF_KIT_RINGER_MODE_STATE 		  		= "pref_kit_ringer_state";
	public static final String PREF_KIT_RINGER_MODE 		  	  		= "pref_kit_ringer_mode";
	/**
	 * The trailing underscore is part of both the name and the stored text, so readers must use
	 * this exact value.
	 */
	public static final String PREF_KIT_CHECKED_ITEM_LIST_		  		= "pref_kit_checked_item_list_";
	public static final String PREF_KIT_CHECKED_ITEM_STATE_		  		= "pref_kit_checked_item_state_";
	public static final String PREF_ENABLE_NEAR_RECOMMEND_POPUP 		= "pref_near_recommend_popup";
	
	/**
	 * The flash, etiquette, seat and mobile-ticket actions each come as four strings suffixed ONE
	 * to FOUR. The same suffixes appear on the four kit provider names further down this block.
	 */
	public static final String ACTION_FLASH_ONE 							= "com.syderel.cgv.movieapp.widget.kit.provider.ACTION_FLASH_ONE";
	public static final String ACTION_FLASH_TWO 							= "com.syderel.cgv.movieapp.widget.kit.provider.ACTION_FLASH_TWO";
	public static final String ACTION_FLASH_THREE 					  	    = "com.syderel.cgv.movieapp.widget.kit.provider.ACTION_FLASH_THREE";
	public static final String ACTION_FLASH_FOUR 					  		= "com.syderel.cgv.movieapp.widget.kit.provider.ACTION_FLASH_FOUR";
	
	/**
	 * Receivers match on this value text, so copy the string itself rather than retyping it from
	 * the constant's name.
	 */
	public static final String ACTION_ETIQUETTE_ONE 					  	= "com.syderel.cgv.movieapp.widget.kit.provider.ACITON_ETIQUETTE_ONE";
	public static final String ACTION_ETIQUETTE_TWO 					  	= "com.syderel.cgv.movieapp.widget.kit.provider.ACITON_ETIQUETTE_TWO";
	public static final String ACTION_ETIQUETTE_THREE 					    = "com.syderel.cgv.movieapp.widget.kit.provider.ACITON_ETIQUETTE_THREE";
	public static final String ACTION_ETIQUETTE_FOUR 					  	= "com.syderel.cgv.movieapp.widget.kit.provider.ACITON_ETIQUETTE_FOUR";
	
	/**
	 * All four seat actions sit in the kit provider namespace, alongside the other three groups
	 * above.
	 */
	public static final String ACTION_SEAT_ONE 						  		= "com.syderel.cgv.movieapp.widget.kit.provider.ACTION_SEAT_ONE";
	public static final String ACTION_SEAT_TWO 						  		= "com.syderel.cgv.movieapp.widget.kit.provider.ACTION_SEAT_TWO";
	public static final String ACTION_SEAT_THREE 							= "com.syderel.cgv.movieapp.widget.kit.provider.ACTION_SEAT_THREE";
	public static final String ACTION_SEAT_FOUR 					  		= "com.syderel.cgv.movieapp.widget.kit.provider.ACTION_SEAT_FOUR";
	
	/**
	 * The names are distinct strings, so each of the four can be registered and told apart on its
	 * own.
	 */
	public static final String ACTION_MOBILE_TICKET_ONE 				  	= "com.syderel.cgv.movieapp.widget.kit.provider.ACTION_MOBILE_TICKET_ONE";
	public static final String ACTION_MOBILE_TICKET_TWO 			  		= "com.syderel.cgv.movieapp.widget.kit.provider.ACTION_MOBILE_TICKET_TWO";
	public static final String ACTION_MOBILE_TICKET_THREE 				    = "com.syderel.cgv.movieapp.widget.kit.provider.ACTION_MOBILE_TICKET_THREE";
	public static final String ACTION_MOBILE_TICKET_FOUR           			= "com.syderel.cgv.movieapp.widget.kit.provider.ACTION_MOBILE_TICKET_FOUR";
	
	
	/**
	 * Positions 0 and 1 pair a theater's name with its code in one list; the order must match
	 * wherever such a pair is built.
	 */
	public static final int TODAY_SELECTED_THEATER_NAME = 0;
	public static final int TODAY_SELECTED_THEATER_CODE = 1;
	
	/**
	 * Only a key is defined here; the values stored under it are not described in this file.
	 */
	public static final String BRIGHTNESS_STATE           = "brightness_state";
	
	/**
	 * These are fully qualified class names stored as plain strings, so moving or renaming a
	 * provider class does not update them.
	 */
	public static final String KIT_WIDGET_PROVIDER_NAME_ONE = "com.syderel.cgv.movieapp.widget.kit.provider.KitOneByOneProvider";
	public static final String KIT_WIDGET_PROVIDER_NAME_TWO = "com.syderel.cgv.movieapp.widget.kit.provider.KitTwoByOneProvider";
	public static final String KIT_WIDGET_PROVIDER_NAME_THREE = "com.syderel.cgv.movieapp.widget.kit.provider.KitThreeByOneProvider";
	public static final String KIT_WIDGET_PROVIDER_NAME_FOUR = "com.syderel.cgv.movieapp.widget.kit.provider.KitFourByOneProvider";
	/* ------------------ Brightness & Ringer Control will End ------------------- */
	
	public static final String WIDGET_THEATER_CODE 				= "theaterCode";
	/**
	 * These keys are camelCase, unlike the snake_case keys elsewhere, so each must be copied
	 * exactly wherever it is put or read.
	 */
	public static final String WIDGET_THEATER_NAME				= "theaterName"; 
	public static final String WIDGET_EVENT_URL					= "eventUrl";
	public static final String WIDGET_COMMENT_URL				= "commentUrl";
	public static final String WIDGET_DATA						= "widgetData";
	
	/**
	 * This pair of keys carries the launch source and a type; the type values are the WIDGET_
	 * codes declared above.
	 */
	public static final String INVOKE_FROM_WIDGET 	  			= "invokeFromWidget";
	public static final String INVOKE_FROM_WIDGET_TYPE 	  		= "invokeType";
	
	/**
	 * Ratings are zero-padded two-character strings, so a comparison with "1" would not match
	 * "01".
	 */
	public static final String MOVIE_RATING_ONE 				= "01";
	public static final String MOVIE_RATING_TWO 				= "02";
	public static final String MOVIE_RATING_THEE				= "03";
	public static final String MOVIE_RATING_FOUR 				= "04";
	
	/**
	 * These names are plain strings too, and must follow the today provider classes if those move.
	 */
	public static final String TODAY_WIDGET_PROVIDER_NAME_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.TodayFourByOneProvider";
	public static final String TODAY_WIDGET_PROVIDER_NAME_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.today.provider.TodayFourByTwoProvider";
	
	
	/**
	 * The live widget and the today widget use separate extra keys for the clicked provider and
	 * the widget id.
	 */
	public static final String LIVE_CLICK_WIDGET_PROVIDER_NAME = "live_click_widget_provider_name";
	public static final String LIVE_CLICK_WIDGET_ID = "live_click_widget_id";
	
	public static final String EXTRA_TODAY_CLICK_WIDGET_PROVIDER_NAME = "extra_today_click_widget_provider_name";
	public static final String EXTRA_TODAY_CLICK_WIDGET_ID = "extra_today_click_widget_id";
	
	public static final String EXTRA_EVENT_URL_LINK = "extra_event_url_link";
	
	/**
	 * This key, together with EXTRA_AUTO_UPDATE_MODE, carries the widget id and the mode for one
	 * automatic refresh.
	 */
	public static final String EXTRA_AUTO_UPDATE_WIDGET_ID = "extra_auto_update_widget_id";
	
	public static final String EXTRA_AUTO_UPDATE_MODE = "extra_auto_update_mode";
	
	/**
	 * This key holds a network-error flag, kept separate from the result list so that a failure
	 * can be reported without one.
	 */
	public static final String EXTRA_IS_NETWORK_ERROR = "extra_is_network_error";
	public static final String EXTRA_TODAY_ENTER_THEATER_LIST = "extra_today_enter_theater_list";
	
	/**
	 * Entries of this list are read by position through the TODAY_RESULT_LIST indices that follow.
	 */
	public static final String EXTRA_TODAY_RESULT_LIST = "extra_today_result_list";
	
	/* today result list indices */
	public static final int TODAY_RESULT_LIST_REUSLT_VALUE = 0;
	/**
	 * Positions 0 to 3 hold the result value, result code, message and play date, so a list read
	 * with all four must have at least four entries.
	 */
	public static final int TODAY_RESULT_LSIT_RESULT_CODE = 1;
	public static final int TODAY_RESULT_LIST_RESULT_MSG = 2;
	public static final int TODAY_RESULT_LIST_PLAY_YMD = 3;
	
	/**
	 * The near-theater list stores the name before the code, the reverse of nothing else here but
	 * worth checking against TODAY_SELECTED_THEATER_* when mixing them.
	 */
	public static final int TODAY_LIST_NEAR_THEATER_NM = 0;
	public static final int TODAY_LIST_NEAR_THEATER_CD = 1;
	
	/**
	 * Each event entry is read by position: theater code at 0, sequence at 1, title at 2 and link
	 * at 3.
	 */
	public static final int TODAY_LIST_EVENT_THEATER_CD = 0;
	public static final int TODAY_LIST_EVENT_SEQ = 1;
	public static final int TODAY_LIST_EVENT_TITLE = 2;
	public static final int TODAY_LIST_EVENT_LINK_URL = 3;
	/* today last shown contetnts in provider */
	public static final String PREF_TODAY_SHOWN_CONTENTS_INDEX = "pref_today_shown_contents_index";
	
	/* today last shown contetnts in provider */
	public static final String PREF_TODAY_SHOWN_CONTENTS = "pref_today_shown_contents";
	
	/**
	 * Both theater-list keys are separate stored entries, so writing one does not change the
	 * other.
	 */
	public static final String PREF_TODAY_THEATER_LIST = "pref_today_theater_list";
	
	public static final String RPEF_TODAY_THEATER_LIST_VALUE = "pref_today_theater_list_value";
	
	/**
	 * The trailing underscore in the name is not in the value, which ends in "eventdata".
	 */
	public static final String PREF_TODAY_FINISH_EVENT_DATA_ = "pref_today_finish_eventdata";
	
	/* Result Message */
	public static final String TODAY_NONE_SELECTED_THEATER = "3003";
	/**
	 * Result codes are kept as strings because the zeros matter: "00000" as an int would be 0.
	 * This five-character code differs from LIVE_SUCESS_RESULT_CODE, which has four characters, so
	 * each response must be checked against its own code.
	 */
	public static final String TODAY_SUCESS_RESULT_CODE = "00000";
	/**
	 * This code and the one above are separate four-character values, each compared by exact text.
	 */
	public static final String TDDAY_LIST_TIME_NONE_CODE = "3002";
	
	/* 이벤트 데이터를 가져 온 후 이벤트 지점을 쉐어드에 저장하기 위한 키 */
	public static final String PREF_TODAY_FINISH_EVENT_DATA_LIST = "pref_today_finish_event_data_list";


	/**
	 * Enable flags are kept per size: a general key plus one for four-by-one and one for
	 * four-by-two, for both the live and today families.
	 */
	public static final String LIVE_ON_ENABLE = "live_on_enable";
	public static final String LIVE_ON_ENABLE_FOUR_BY_ONE = "live_on_enable_four_by_one";
	public static final String LIVE_ON_ENABLE_FOUR_BY_TWO = "live_on_enable_four_by_two";
	
	public static final String TODAY_ON_ENABLE = "today_on_enable";
	public static final String TODAY_ON_ENABLE_FOUR_BY_ONE = "today_on_enable_four_by_one";
	public static final String TODAY_ON_ENABLE_FOUR_BY_TWO = "today_on_enable_four_by_two";
	
	
	/* Today 위젯 Value Data */
	public static final double TODAY_BACKGROUND_TRANS_MULTIPLICATION_VALUE = 2.55;
	
	/**
	 * Flags are stored as the text "on" or "off" rather than as booleans, so reads must compare
	 * against these constants.
	 */
	public static final String ON = "on";
	public static final String OFF = "off";
	
	
	public static final String PREF_LIVE = "pref_live";
	/**
	 * This key holds the live widget id apart from PREF_LIVE, so the two values are stored and
	 * read separately.
	 */
	public static final String PREF_LIVE_WIDGET_ID = "pref_live_widget_id";
	
	public static final String PREF_LIVE_AUTO = "pref_live_auto";
	
	/**
	 * These are live provider class names, stored as plain strings.
	 */
	public static final String LIVE_WIDGET_PROVIDER_NAME_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.live.provider.LiveFourByOneProvider";
	public static final String LIVE_WIDGET_PROVIDER_NAME_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.live.provider.LiveFourByTwoProvider";
	
	/**
	 * These hold the same text as the two names above, so either pair resolves to the same
	 * classes.
	 */
	public static final String PREF_LIVE_PROVIDER_ONE = "com.syderel.cgv.movieapp.widget.live.provider.LiveFourByOneProvider";
	public static final String PREF_LIVE_PROVIDER_TWO = "com.syderel.cgv.movieapp.widget.live.provider.LiveFourByTwoProvider";
	
	
	/**
	 * The live actions below share the live provider namespace, and each is delivered only to a
	 * receiver whose filter lists this exact text.
	 */
	public static final String ACTION_LIVE_START_TASK = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_START_TASK";

	public static final String ACTION_LIVE_NETWORK_REFRESH_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_NETWORK_REFRESH_FOUR_BY_ONE";
	public static final String ACTION_LIVE_NETWORK_REFRESH_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_NETWORK_REFRESH_FOUR_BY_TWO";
	
	
	
	/**
	 * Each widget size has its own 24-hour update action, so a broadcast for one size does not
	 * reach the other size's filter.
	 */
	public static final String ACTION_LIVE_24_UPDATE_MODE_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_24_UPDATE_MODE_FOUR_BY_ONE";
	public static final String ACTION_LIVE_24_UPDATE_MODE_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_24_UPDATE_MODE_FOUR_BY_TWO";
	
	
	public static final String ACTION_LIVE_AUTO_UPDATE_POSTER_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_AUTO_UPDATE_POSTER_FOUR_BY_ONE";
	/**
	 * Receivers match the value exactly as written here, including the FOYR spelling in the text.
	 */
	public static final String ACTION_LIVE_AUTO_UPDATE_POSTER_FOYR_BY_TWO = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_AUTO_UPDATE_POSTER_FOYR_BY_TWO";
	
	
	public static final String ACTION_LIVE_CONTENTS_START_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_CONTENTS_START_FOUR_BY_TWO";
	public static final String ACTION_LIVE_CONTENTS_TITLE_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_CONTENTS_TITLE_FOUR_BY_TWO";
	public static final String ACTION_LIVE_CONTENTS_COMMENT_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_CONTENTS_COMMENT_FOUR_BY_TWO";
	
	public static final String ACTION_LIVE_SHARE_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_SHARE_FOUR_BY_ONE";
	public static final String ACTION_LIVE_SHARE_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_SHARE_FOUR_BY_TWO";
	
	public static final String ACTION_LIVE_MIDDLE_CONTENTS_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_MIDDLE_CONTENTS_FOUR_BY_ONE";
	
	
	public static final String ACTION_LIVE_OPEN_SETTING_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_OPEN_SETTING_FOUR_BY_ONE";
	public static final String ACTION_LIVE_OPEN_SETTING_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_OPEN_SETTING_FOUR_BY_TWO";
	
	public static final String ACTION_LIVE_REFRESH_SELF_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_REFRESH_SELF_FOUR_BY_TWO";
	
	
	/**
	 * The key text reads "newwork", and senders and readers must use that exact text.
	 */
	public static final String EXTRA_UPDATE_VIEW_IS_NETWORK_ERROR = "extra_update_view_is_newwork_error";
	public static final String EXTRA_UPDATE_VIEW_RESULT_VALUES = "extra_update_view_result_values";
	
	/**
	 * The poster actions come in one-by-four and two-by-four pairs, like most live actions here.
	 */
	public static final String ACTION_LIVE_POSTER_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_POSTER_FOUR_BY_ONE";
	public static final String ACTION_LIVE_POSTER_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_POSTER_FOUR_BY_TWO";
	
	public static final String ACTION_LIVE_UPDATE_FROM_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_UPDATE_FROM_FOUR_BY_ONE";
	public static final String ACTION_LIVE_UPDATE_FROM_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_UPDATE_FROM_FOUR_BY_TWO";

	public static final String ACITON_CLICK_MOVIE_TITLE_FOUR_BY_ONE  = "com.syderel.cgv.movieapp.widget.today.provider.ACITON_CLICK_MOVIE_TITLE_FOUR_BY_ONE";
	public static final String ACITON_CLICK_MOVIE_TITLE_FOUR_BY_TWO  = "com.syderel.cgv.movieapp.widget.today.provider.ACITON_CLICK_MOVIE_TITLE_FOUR_BY_ONE";
	
	public static final String ACITON_CLICK_EVENT_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.today.provider.ACITON_CLICK_EVENT_FOUR_BY_TWO";
	
	public static final String ACITON_CLICK_DOWN_BUTTON_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACITON_CLICK_DOWN_BUTTON_FOUR_BY_ONE";
	public static final String ACITON_CLICK_DOWN_BUTTON_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.today.provider.ACITON_CLICK_DOWN_BUTTON_FOUR_BY_TWO";
	
	public static final String ACTION_CLICK_REFRESH_BUTTON_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_REFRESH_BUTTON_FOUR_BY_ONE";
	public static final String ACTION_CLICK_REFRESH_BUTTON_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_REFRESH_BUTTON_FOUR_BY_TWO";
	
	public static final String ACTION_CLICK_DOWN_CONTENTS_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_DOWN_CONTENTS_FOUR_BY_TWO";
	public static final String ACTION_CLICK_SETTING_BUTTON_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_SETTING_BUTTON_FOUR_BY_ONE";
	
	public static final String ACTION_CLICK_CONTENTS_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_CONTENTS_FOUR_BY_ONE";
	
	public static final String ACTION_CLICK_UPDATE_BUTTON_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_UPDATE_BUTTON_FOUR_BY_ONE";
	
	public static final String ACTION_LIVE_UPDATE_VIEW_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_LIVE_UPDATE_VIEW_FOUR_BY_ONE";
	public static final String ACTION_LIVE_UPDATE_VIEW_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_LIVE_UPDATE_VIEW_FOUR_BY_TWO";

	public static final String ACTION_UPDATE_VIEW_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_UPDATE_VIEW_FOUR_BY_ONE";
	public static final String ACTION_UPDATE_VIEW_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_UPDATE_VIEW_FOUR_BY_TWO";
	
	public static final String ACTION_UPDATE_FROM_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_UPDATE_FROM_FOUR_BY_ONE";
	public static final String ACTION_UPDATE_FROM_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_UPDATE_FROM_FOUR_BY_TWO";
	
	public static final String ACTION_CLICK_UP_BUTTON_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_UP_BUTTON_FOUR_BY_ONE";
	public static final String ACTION_CLICK_UP_BUTTON_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_UP_BUTTON_FOUR_BY_TWO";
	public static final String ACTION_CLICK_UP_CONTENTS_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_UP_CONTENTS_FOUR_BY_TWO";
	
	public static final String ACTION_CLCIK_SETTING_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLCIK_SETTING_FOUR_BY_TWO";
	public static final String ACTION_CLCIK_UPDATE_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLCIK_UPDATE_FOUR_BY_TWO";

	/**
	 * These three extras carry a time and two change flags alongside the update mode.
	 */
	public static final String EXTRA_UPDATE_TIME = "extra_update_time";
	public static final String EXTRA_UPDATE_IS_CHANGE_TIME = "extra_update_is_change_time";
	public static final String EXTRA_UPDATE_IS_CHANGE_MODE = "extra_update_is_change_mode";
	
	public static final String PREF_LIVE_FROM = "pref_live_from";
	
	/**
	 * Poster and background transparency are stored under separate keys.
	 */
	public static final String PREF_LIVE_POST_TRANS_VALUES = "pref_live_post_trans_values";
	public static final String PREF_LIVE_BACKGROUND_TRANS_VALUES = "pref_live_background_trans_values";
	
	public static final String PREF_LIVE_ASYNC_USE = "pref_live_asyncuse";
	
	public static final String PREF_LIVE_SORT_VALUES = "pref_live_sort_values";
	
	/**
	 * The two live sort values are plain text, so a stored sort value matches only if it equals
	 * "chart" or "new" exactly.
	 */
	public static final String LIVE_MOVIE_CHART = "chart";
	public static final String LIVE_MOVIE_NEW = "new";
	
	/**
	 * This caps the live movie list at 5 entries, so valid shown positions run from 0 to 4.
	 */
	public static final int LIVE_MOVIE_LIST_MAX_SIZE = 5;
	
	/* 현재 PREF_LIVE_SHOWN_CONTENTS_INDEX를 이용하여 보여주고 있는 Index 값을 알 수 있다*/
	public static final String PREF_LIVE_SHOWN_CONTENTS_INDEX = "pref_live_shown_contents_index";
	
	/**
	 * Four characters, unlike the five-character today success code.
	 */
	public static final String LIVE_SUCESS_RESULT_CODE = "0000";
	
	/***
	 * Live 위젯 Action 
	 */
	
	public static final String ACTION_LIVE_MOVE_UP_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_MOVE_UP_FOUR_BY_ONE";
	/**
	 * The up and down actions come in pairs for each widget size.
	 */
	public static final String ACTION_LIVE_MOVE_UP_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_MOVE_UP_FOUR_BY_TWO";
	
	/**
	 * The down actions use the same one/two size suffixes as the up actions above.
	 */
	public static final String ACTION_LIVE_MOVE_DOWN_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_MOVE_DOWN_FOUR_BY_ONE";
	public static final String ACTION_LIVE_MOVE_DOWN_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_MOVE_DOWN_FOUR_BY_TWO";
	
	
	
	
}
