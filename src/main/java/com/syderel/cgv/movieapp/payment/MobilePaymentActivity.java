/*
 * Hosts the mobile payment screen for one payment method. onCreate inflates the layout and reads
 * the PaymentMethod from the launching intent. onResume then uses that method's name to send a
 * page-view log, so the intent must carry the extra before the screen first resumes.
 */
package com.syderel.cgv.movieapp.payment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.fragment.OnCloseFragmentEventListener;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.presenter.PaymentWebLoggerWriter;

public class MobilePaymentActivity extends BaseActivity implements OnCloseFragmentEventListener {

	/**
	 * Set once in initModel during onCreate and read on every onResume.
	 */
	private PaymentMethod paymentMethod;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_payment_activity);
        
        initModel();
    }
    
    protected void onResume() {
        super.onResume();
        
        // The logged page path is the payment string resource, then "/", then the method name. It
        // is sent on each resume, so coming back to this screen logs again.
        PaymentWebLoggerWriter.sendPageViewLog(this, getString(R.string.ga_payment) + "/" + paymentMethod.getName());
    }
    
    protected void onPause() {
    	super.onPause();
    }
    
    private void initModel() {
    	// The extra is keyed by PaymentMethod's fully qualified class name, so the caller must put
    	// it under that same key.
    	paymentMethod = (PaymentMethod)this.getIntent().getSerializableExtra(PaymentMethod.class.getName());
    }

	@Override
	public void onClose(Fragment fragment) {
		
	}

	
	
}
