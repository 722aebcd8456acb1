/*
 * Hosts the simple-pay screen for one payment method. onCreate inflates the layout, reads the
 * PaymentMethod from the launching intent, then shows that method's name as the action-bar title.
 * onResume sends a page-view log built from the same name.
 */
package com.syderel.cgv.movieapp.payment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.fragment.OnCloseFragmentEventListener;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.presenter.PaymentWebLoggerWriter;

public class SimplePaymentActivity extends BaseActivity implements OnCloseFragmentEventListener {

	private PaymentMethod paymentMethod;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_simplepay_activity);
        
        // initModel must run before initNavigationBar, because the title is read from
        // paymentMethod.
        initModel();
        initNavigationBar();
    }
    
    protected void onResume() {
        super.onResume();
        
        // Builds the same path as the mobile payment screen: the payment string resource, "/",
        // then the method name. It is logged on every resume.
        PaymentWebLoggerWriter.sendPageViewLog(this, getString(R.string.ga_payment) + "/" + paymentMethod.getName());  
    }
    
    protected void onPause() {
    	super.onPause();
    }
    
    private void initModel() {
    	// The extra is looked up under PaymentMethod's fully qualified class name.
    	paymentMethod = (PaymentMethod)this.getIntent().getSerializableExtra(PaymentMethod.class.getName());
    }
    
    private void initNavigationBar() {
    	// Replaces the action-bar title with the payment method name through the base activity's
    	// action-bar event.
    	this.changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE, paymentMethod.getName());
    }

	@Override
	public void onClose(Fragment fragment) {
		
	}
	
	
	
}
