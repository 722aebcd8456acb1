/*
 * Collects an earn number and a certification number, either typed or filled from a barcode scan,
 * checks their lengths and sends them to the server to save points. initLayout wires both fields
 * to one shared text watcher, which lights the matching check icon, and to one touch listener that
 * scrolls the form above the soft keypad. onSavePoint validates the fields, shows the indicator
 * and calls MyCGVSavePoint.communicate. When the home result code is zero, the returned data is
 * kept in mData and showPointDialog displays it, and confirming that dialog leaves the screen.
 * Scan results arrive through onActivityResult.
 */
package com.syderel.cgv.movieapp.mycgv.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.Indicator;
import com.syderel.cgv.movieapp.mycgv.data.MyCGVOnePointSave;
import com.syderel.cgv.movieapp.mycgv.parser.MyCGVSavePoint;
import com.syderel.cgv.movieapp.zxing.client.android.integration.IntentIntegrator;
import com.syderel.cgv.movieapp.zxing.client.android.integration.IntentResult;

/**
 * 
 * CJ ONE 포인트 적립
 * 
 *
 */
public class MyCGVCJOnePointActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The simple class name is handed to BaseActivity through setTag before super.onCreate runs,
	 * and it is also used as the log tag.
	 */
	private String TAG = getClass().getSimpleName();

	private EditText mPointEdit1;// 적립번호
	private EditText mPointEdit2;// 인증번호

	private ImageView mPointCheck1;// 적립번호 인식 버튼
	private ImageView mPointCheck2;// 인증번호 인식 버튼

	private ScrollView mScrollView;// Soft Keypad 충돌 처리를 위한 ScrollView

	/**
	 * Set only after a save succeeds; showPointDialog reads it, so it must be filled before that
	 * dialog is built.
	 */
	private MyCGVOnePointSave mData;
	/**
	 * Created in initLayout; shown while a save request runs, then dismissed on completion and
	 * again in onDestroy.
	 */
	private Indicator indicator;

	/* (non-Javadoc)
	 * @see com.syderel.cgv.movieapp.common.base.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setTag(TAG);
		super.onCreate(savedInstanceState);

		initLayout();
		// Paired with setSubBarcode(false) in onDestroy, so the flag stays on only for the life of
		// this screen.
		setSubBarcode(true);
	}
	
	/**
	 * 화면 초기화
	 */
	public void initLayout() {
		setContentView(R.layout.mycgv_cjonepoint_store_activity);
		
		this.indicator = new Indicator(this);
			
		
		Button mBarcodeBtn = (Button) findViewById(R.id.cjonepoint_barcode_btn);
		mPointEdit1 = (EditText) findViewById(R.id.pointedit1);
		mPointEdit2 = (EditText) findViewById(R.id.pointedit2);

		Button mEarnBtn = (Button) findViewById(R.id.earn_btn);
		mPointCheck1 = (ImageView) findViewById(R.id.pointcheck1);
		mPointCheck2 = (ImageView) findViewById(R.id.pointcheck2);
		mScrollView = (ScrollView) findViewById(R.id.scrollview);

		// Both fields accept digits only, which fits the length checks in onSavePoint (16 digits
		// and 3 digits).
		mPointEdit1.setInputType(InputType.TYPE_CLASS_NUMBER);
		mPointEdit2.setInputType(InputType.TYPE_CLASS_NUMBER);

		mBarcodeBtn.setOnClickListener(this);
		mEarnBtn.setOnClickListener(this);

		// The same watcher and touch-listener instances serve both fields; they tell the fields
		// apart by the Editable or by the touched view.
		mPointEdit1.addTextChangedListener(mWatcher);
		mPointEdit2.addTextChangedListener(mWatcher);

		mPointEdit1.setOnTouchListener(mOnTouchListener);
		mPointEdit2.setOnTouchListener(mOnTouchListener);

	}

	/**
	 * 적립번호/인증번호 입력 후 처리
	 */
	private TextWatcher mWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

			// One watcher serves both fields, so the changed text decides which icon changes. If the
			// number field changed, its icon follows; otherwise the second icon follows.
			if (s == mPointEdit1.getText()) {
				// Any non-empty text selects the icon, and clearing the field (for example
				// deleting its last digit) unselects it.
				if (s.length() > 0) {
					mPointCheck1.setSelected(true);
				} else {
					mPointCheck1.setSelected(false);
				}
			} else {
				if (s.length() > 0) {
					mPointCheck2.setSelected(true);
				} else {
					mPointCheck2.setSelected(false);
				}
			}

		}

	};

	/**
	 * Soft Keypad 충돌 처리
	 */
	private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// On press, focus leaves the field for the scroll view and the field is marked
				// selected.
				v.clearFocus();
				v.setSelected(true);
				mScrollView.requestFocus();
				break;

			case MotionEvent.ACTION_UP:
				// On release the field takes focus back at once, and 300 ms later the form scrolls
				// to y = 500 pixels so it ends up above the keypad.
				mScrollView.postDelayed(new Runnable() {

					@Override
					public void run() {
						mScrollView.smoothScrollTo(0, 500);
					}
				}, 300);
				v.requestFocus();
				break;

			default:
				break;
			}
			// Returning false leaves the event unconsumed, so the EditText still handles the touch
			// itself and places the cursor or opens the keypad.
			return false;
		}
	};

	/**
	 * 포인트 적립 요청
	 */
	public void onSavePoint() {
		// The checks run in order and stop at the first failure: an empty earn number, an earn
		// number that is not 16 characters, an empty certification number, then a certification
		// number that is not 3 characters. For example, a 15-digit earn number shows the
		// wrong-number message and nothing is sent.
		if ("".equals(mPointEdit1.getText().toString())) {
			AppUtil.Info(this, getResources().getString(R.string.earnnumber_title), getResources().getString(R.string.emptyearnnumber), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		} else if (mPointEdit1.getText().toString().length() != 16) {
			AppUtil.Info(this, getResources().getString(R.string.earnnumber_title), getResources().getString(R.string.wrongearnnumber), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		} else if ("".equals(mPointEdit2.getText().toString())) {
			AppUtil.Info(this, getResources().getString(R.string.certnumber_title), getResources().getString(R.string.emptycertnumber), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		} else if (mPointEdit2.getText().toString().length() != 3) {
			AppUtil.Info(this, getResources().getString(R.string.certnumber_title), getResources().getString(R.string.wrongcertnumber), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		} else {
			// OK

			final MyCGVSavePoint data = new MyCGVSavePoint();
			data.setEarnNumber(mPointEdit1.getText().toString());
			data.setCertNumber(mPointEdit2.getText().toString());
			
			// Checked first so the indicator is not shown again if it is already up.
			if ( !indicator.isShowing() ) {
				indicator.show();
			}

			data.communicate(new DefaultMapper.CommunicationCompleteListener() {

				@Override
				public void onComplete(DefaultMapper mapper, int resultCode) {
					// The indicator is hidden before any branch runs, so every outcome, success or
					// error, clears it.
					if ( indicator.isShowing() ) {
					    indicator.dismiss();
					}
					// A zero resultCode goes on to read the home result code. Any other value
					// shows the error dialog with the mapper's message, or with a null message
					// when the mapper has none.
					if ( resultCode == 0 ) {
						// An empty home code shows the no-history notice. Code 0 stores the data
						// and opens the point dialog. Any other code shows the server's message.
						if (!"".equals(StringUtil.NullOrEmptyToString(data.getHomeResCd().trim(), "")) ) {
							if (Integer.parseInt(data.getHomeResCd().trim()) == 0) {
								mData = data.getData();
								showPointDialog();
							} else {
								AppUtil.Info(MyCGVCJOnePointActivity.this, "알림", data.getHomeResMsg(), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});

							}
						}
						else {
							AppUtil.Info(MyCGVCJOnePointActivity.this, "알림", "내역이 없습니다.", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
						}
					} else {
						String errorMsg = null;
						if ( !StringUtil.isNullOrEmpty(data.getErrorMsg()) ) {
							errorMsg = data.getErrorMsg();
						}
		                AppUtil.Error(MyCGVCJOnePointActivity.this, errorMsg, false, false);
					}
				}
			});
			
		}
	}

	public void showPointDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.savepointdialog, new LinearLayout(this));

		final Dialog dialog = new Dialog(this, R.style.CustomAlertDialog);
		dialog.setContentView(layout);

		TextView dialogtitle = (TextView) layout.findViewById(R.id.texttitle);
		TextView point = (TextView) layout.findViewById(R.id.textpoint);
		TextView info = (TextView) layout.findViewById(R.id.textinfo);
		final TextView ok = (TextView) layout.findViewById(R.id.ok);

		// Converts the purchase time from the yyyyMMddHHmm pattern to yyyy.MM.dd(HH:mm) for
		// display.
		String date = DateUtil.getDateString(mData.getPurchasedate(), "yyyyMMddHHmm", "yyyy.MM.dd(HH:mm)");
		
		dialogtitle.setText("매점 포인트 적립");

		String pointStr = mData.getPoint() + " 포인트 적립 예정";
		// The info text has three lines: the formatted date, the trimmed theater name, and the
		// trimmed price followed by the won suffix.
		String infoStr = date + "\n" + mData.getTheatername().trim() + "\n" + mData.getPurchaseprice().trim() + "원 구매";

		point.setText(pointStr);
		info.setText(infoStr);

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				// Confirming both closes the dialog and leaves this screen through onBackPressed.
				onBackPressed();
			}
		});

		dialog.show();

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A null result clears the earn-number field. A non-null result with empty or null
		// contents leaves the field unchanged, and any other result replaces the field's text.
		IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
		if ( result == null ) {
			CJLog.d(TAG, "result == null");	// handle cancel

			mPointEdit1.setText("");
		}
		else {
			CJLog.d(TAG, result.getContents() + "[" + result.getFormatName() + "]");	// handle scan result
			
			if ( result.getContents() != null && !"".equals(result.getContents()) ) {
				mPointEdit1.setText(result.getContents());
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.sendScreenName(getString(R.string.ga_mycgv_save_snack_point));
	}
	
	@Override
    protected void onPause() {
        super.onPause();
    }

	@Override
    protected void onDestroy() {
        super.onDestroy();

        setSubBarcode(false);

        // Dismissed here as well, since a save request may still be pending when the activity is
        // destroyed.
        if ( indicator != null ) {
        	indicator.dismiss();
        }
    }

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cjonepoint_barcode_btn:
			// Starts the barcode scanner; its answer comes back through onActivityResult and fills
			// the earn-number field.
			IntentIntegrator.initiateScan(this);
			break;
		case R.id.earn_btn:
			onSavePoint();
			break;
		default:
			break;
		}
	}

	/**Back Button Event 처리 */
	@Override
	public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {
		// The back button sets result code 2561 and returns null instead of the event; every other
		// event is returned unchanged.
		switch (event) {
		case BACK_BUTTON:
			setResult(2561);
			return null;
		}
		return event;
	}
}
