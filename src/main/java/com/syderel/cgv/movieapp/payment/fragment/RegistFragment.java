/*
 * Base screen for registering a coupon or card number for a payment method. onViewCreated fills in
 * the input's hint and input type, the image, and an optional information view, all from hooks
 * that subclasses can override. A register click runs isValidate, then onClickRegistButton passes
 * the subclass's createRegistBackgroundWork result to executeBackgroundWork. Success shows a
 * confirmation whose OK closes the screen, and failure clears the input and shows the error
 * message. Subclasses must supply the background job and image id, and may override the texts, the
 * visibility hooks and the input type.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;

import java.util.List;
import java.util.concurrent.Callable;

public abstract class RegistFragment extends AbstractPaymentFragment implements View.OnClickListener
{
	private Button registrationButton;
	private EditText couponNoEditText;
	/**
	 * Read from the arguments in onCreate. The header text and the page view name both use its
	 * name, so onCreate must have run before either is built.
	 */
	private PaymentMethod paymentMethod;
	private ImageView imageView;
	private TextView mRegistDescriptionView;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		paymentMethod = (PaymentMethod) getArguments().getSerializable(PaymentMethod.class.getName());

	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState)
	{
		return inflater.inflate(R.layout.payment_registration_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		couponNoEditText = (EditText) view.findViewById(R.id.cardnumber);
		couponNoEditText.setHint(getHintString());
		couponNoEditText.setInputType(getInputTypeForCardNumber());

		imageView = (ImageView) view.findViewById(R.id.coupon_title_img_cgv);
		imageView.setImageResource(getRegistImageResourceId());

		mRegistDescriptionView = (TextView)view.findViewById(R.id.coupon_desc);

		// The description stays hidden unless a subclass overrides setRegistDescriptionVisible to
		// return true.
		if(setRegistDescriptionVisible())
		{
			mRegistDescriptionView.setVisibility(View.VISIBLE);
		}
		else
		{
			mRegistDescriptionView.setVisibility(View.GONE);
		}


		registrationButton = (Button) view.findViewById(R.id.registration_regbtn);
		registrationButton.setOnClickListener(this);

		// The info_reg container is shown only when setInformationView supplies a view; the
		// default returns null, which hides it.
		replaceInformationView(view);

		setHeader(CGVPageData.CGVPage.PAYMENT_REGIST);
	}

	public boolean setRegistDescriptionVisible()
	{
		return false;
	}

	protected View setInformationView()
	{
		return null;
	}

	/**
	 * register 버튼의 클릭시 발생되는 이벤트
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.registration_regbtn:
				// Only the registration button is handled. An empty entry stops here with the
				// validation alert.
				if (isValidate())
				{
					onClickRegistButton(v);
				}
				break;

			default:
				break;
		}
	}

	/**
	 * 서버에 등록정보를 담은 Background 작업 요청
	 * 실제 등록 작업을 수행할 수 있도록 각각의 Fragment에서 구현되어 있어야 함.
	 */
	protected abstract Callable<?> createRegistBackgroundWork(String couponNo);

	@Override
	protected void onBackgroundWorkComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> backgroundResults)
	{
		// Neither the request code nor the results are examined, so any completed work counts as a
		// successful registration.
		showAlertInfo(getRegisteredMessage(), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				closeRegistFragment();
			}
		});
	}

	@Override
	protected void onBackgroundWorkError(int requestCode, int requestTag, Exception error)
	{
		// The entry is cleared before the error text is shown, so the user must type the number
		// again.
		couponNoEditText.setText("");
		showAlertInfo(error.getMessage());
	}

	/**
	 * Popup 화면에서 보여지는 Hint 메시지 ex 쿠폰번호를 입력하세요
	 */
	protected String getHintString()
	{
		return getString(R.string.registration_coupon);
	}

	/**
	 *  Popup 화면에서 등록 버튼 클릭을 한 경우 호출 됨.
	 */
	protected void onClickRegistButton(View v)
	{
		// Sends the raw text, without trimming, as the number.
		executeBackgroundWork(createRegistBackgroundWork(couponNoEditText.getText().toString()));
	}

	/**
	 * Popup 화면에서 입력 문자의 형태 적합 여부 확인.
	 * ex. 빈 값 여부 확인.
	 */
	protected boolean isValidate()
	{
		String couponNo = couponNoEditText.getText().toString();

		// Only an exactly empty string fails; input made only of spaces passes.
		if (couponNo.equals(""))
		{
			showAlertInfo(getValidateText());
			return false;
		}

		return true;

	}

	/**
	 * Popup 화면에서 validate가 맞지 않을 경우 보여지는 메시지.
	 */
	protected String getValidateText()
	{
		return getString(R.string.registration_coupon);
	}

	protected String getRegisteredMessage()
	{
		return getString(R.string.success_registration);
	}

	@Override
	protected void setHeaderText(String title)
	{
		// The given title is ignored. The header shows the payment method name, a space, then the
		// registration string.
		super.setHeaderText(paymentMethod.getName() + " " + getString(R.string.registration));
	}

	protected void closeRegistFragment()
	{
		occurEventClose(this);
	}

	protected abstract int getRegistImageResourceId();
	public EditText getCouponNoEditText() { return couponNoEditText;	}

	/**
	 * Default keyboard setting; subclasses override it to change how the number is typed.
	 */
	protected int getInputTypeForCardNumber() { return InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;	}


	private void replaceInformationView(View view)
	{
		View informationView = setInformationView();

		if(view != null && informationView != null)
		{
			LinearLayout field = (LinearLayout)view.findViewById(R.id.info_reg);
			field.setVisibility(View.VISIBLE);
			field.addView(informationView);
		}
		else
		{
			((LinearLayout)view.findViewById(R.id.info_reg)).setVisibility(View.GONE);
		}
	}

	protected PaymentMethod getPaymentMethod()
	{
		return paymentMethod;
	}

	@Override
	protected String getPageViewName() {
		return getString(R.string.ga_payment) + "/" + paymentMethod.getName() + "/등록";
	}
	
	protected void changeHeaderText(String title)
	{
		// Calls the parent's setHeaderText directly and skips this class's override, so the given
		// title is shown as it is.
		super.setHeaderText(title);
	}


	
}
