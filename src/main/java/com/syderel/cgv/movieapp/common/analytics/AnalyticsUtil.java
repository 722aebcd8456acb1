/*
 * Sends Google Analytics screen views, events and ecommerce hits (checkout, add, purchase, refund)
 * through the application's Tracker, keeping the state they share in static fields. initialize
 * must run first: it stores the context and application, reads the on/off flag from CommonDatas
 * and starts two background tasks for the advertising id and the ad-tracking-limit setting. Every
 * send path returns without sending while provideGoogleService is false. Each send gets the
 * tracker from getAppTracker, which also stamps the user id, adds the common user dimensions,
 * sends, and then drops the cached EcommerceInfo and, in most paths, the cached tracker reference.
 */
package com.syderel.cgv.movieapp.common.analytics;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.braroza.android.movieapp.CGVApplication;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.env.Constants;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.List;

public class AnalyticsUtil {

	/**
	 * Set by initialize and read only to look up the refund label strings.
	 */
	private static Context mContext;
	private static Application application;
	/**
	 * Cached tracker; getAppTracker refreshes it on each use and clearTracker sets it to null
	 * after most sends.
	 */
	private static Tracker tracker;
	/**
	 * Created lazily by getEcommerceInfo and dropped after each send, so ecommerce details last
	 * only until the next hit.
	 */
	private static EcommerceInfo ecommerceInfo;

	private static final String TAG = "Analytics";
	/**
	 * As a static boolean it starts false, so nothing is sent until initialize or
	 * setActiveGoogleService turns it on.
	 */
	private static boolean provideGoogleService;

	public static void initialize(Context context, Application application) {
		mContext = context;
		setActiveGoogleService(CommonDatas.getInstance().getExecuteGAService());
		// Must be set before the tasks below start, since both read AnalyticsUtil.application on
		// their worker threads.
		AnalyticsUtil.application = application;

		if (application instanceof CGVApplication) {
			tracker = ((CGVApplication) application).getAppTracker();
		}

		// The ad-id tasks start only when a tracker exists; otherwise Constants.GAID keeps its
		// current value and ad-id collection is left untouched.
		if (tracker != null) {
			new getEnableCollection().execute();
			new getGAID().execute();
		}
	}

	public static void sendScreenName(String screen) {
		if(!provideGoogleService) {
			return;
		}
		
		// A null or empty screen sends nothing and leaves the ecommerce info and cached tracker in
		// place.
		if(!StringUtil.isNullOrEmpty(screen)) {
			CJLog.d(TAG, "AnalyticsUtil / sendScreenName / screen : "+screen);
			Tracker tracker = getAppTracker();
			// The screen name is set on the tracker rather than the hit, so later hits reuse it;
			// sendAction relies on this when it gets no screen.
			tracker.setScreenName(screen);

			HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
			setCommonCustomDimensions(builder);
			tracker.send(builder.build());
			
			// After this, the next getEcommerceInfo call starts from a new, empty EcommerceInfo.
			clearEcommerceInfo();
			clearTracker();
		}
	}

	public static void sendScreenNameWithCampaign(String screen, String campaignUrl) {
		if(!provideGoogleService) { 
			return;
		}

		// Both values must be non-empty; if either is missing, nothing is sent, not even a plain
		// screen view.
		if (!StringUtil.isNullOrEmpty(screen) && !StringUtil.isNullOrEmpty(campaignUrl)) {
			CJLog.d(TAG, "sendScreenName = [" + "screen=" + screen + "campaignUrl=" + campaignUrl + "]");

			Tracker tracker = getAppTracker();
			tracker.setScreenName(screen);

			HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
			setCommonCustomDimensions(builder);
			// Campaign parameters go on this one hit's builder, unlike the screen name, which
			// stays on the tracker.
			builder.setCampaignParamsFromUrl(campaignUrl);
			tracker.send(builder.build());
			
			clearEcommerceInfo();
			clearTracker();
		}
	}

	public static void sendAction(String category, String action) {
		// Sends an event with an empty label and leaves the tracker's screen name unchanged.
		sendAction(category, action, "");
	}

	public static void sendAction(String category, String action, String label) {
		// The empty screen means the event goes out under whatever screen name the tracker already
		// holds.
		sendAction("", category, action, label);
	}

	public static void sendAction(String screen, String category, String action, String label) {
		if(!provideGoogleService) {
			return;
		}
		CJLog.d(TAG, "sendAction " + "= [" + " screen=" + screen + ", category=" + category + ", action=" + action
				+ ", label=" + label + "]");

		// Category and action must both be non-empty; the label is passed on as given, even if
		// empty.
		if (!StringUtil.isNullOrEmpty(category) && !StringUtil.isNullOrEmpty(action)) {
			// Analytics sendScreenName 설정
			Tracker tracker = getAppTracker();
			// Only a non-empty screen replaces the tracker's screen name; the two- and
			// three-argument overloads always pass an empty one.
			if (screen != null && screen.length() > 0) {
				tracker.setScreenName(screen);
			}
			// Analytics 추가 params
			HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
			builder.setCategory(category)
					.setAction(action)
					.setLabel(label);

			setCommonCustomDimensions(builder);
			tracker.send(builder.build());
			
			clearEcommerceInfo();
			clearTracker();
		}
	}
	
    /**
     * The two-argument overload calls this with an empty discount and currency, which leave out
     * the discount dimension and use KRW.
     */
    public static void sendProductActionCheckOut(int step, List<Product> products, String discountMethod, String currency) {
        CJLog.d(TAG, "pjcLog / AnalyticsUtil / sendProductActionCheckOut / provideGoogleService : "+provideGoogleService);
		if(!provideGoogleService) {
			return;
		}
        // A null or empty list returns without sending and without clearing the ecommerce info or
        // the tracker.
        if(products!=null&&products.size()>0) {
        	CJLog.d(TAG, "pjcLog / AnalyticsUtil / sendProductActionCheckOut / products != null");
            ProductAction productAction = new ProductAction(ProductAction.ACTION_CHECKOUT).setCheckoutStep(step);
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setProductAction(productAction);
            setCommonCustomDimensions(eventBuilder);
            
            for (Product product : products) {
                // Null entries are skipped, so a list holding only nulls still sends a checkout
                // hit with no products.
                if(product != null) {
                    CJLog.d(TAG, "AnalyticsUtil / sendProductActionCheckOut / : Step : " + step + " / product : " + product.toString());
                    eventBuilder.addProduct(product);
                }
            }
            
            // Only an exact empty string leaves the dimension off; a null discountMethod is not
            // equal to "" and is passed to setCustomDimension.
            if (!"".equals(discountMethod)) {
                eventBuilder.setCustomDimension(AnalyticsConstants.GA_ECOMMERCE_DISCOUNTMETHOD, discountMethod);
            }

            CJLog.d(TAG, "AnalyticsUtil / sendProductActionCheckOut / sendProductAction / " + " ScreenName : "+getAppTracker().get("&cd"));
            Tracker tracker = getAppTracker();
            eventBuilder.setCategory("Ecommerce"); 
            eventBuilder.setAction("checkout"); 
           
    		// Currency is set on the tracker, not the hit. For example, "" gives KRW and "USD" is
    		// sent as is.
    		if (!"".equals(currency)) { 
    			tracker.set("&cu", currency);
    		} else {
    			tracker.set("&cu", "KRW");
    		}
    		
            tracker.send(eventBuilder.build());
            // Resetting &cu to null stops this currency from being attached to later, unrelated
            // hits from the same tracker.
            getAppTracker().set("&cu", null);
            
            clearEcommerceInfo();
            clearTracker();
            
        }
    
    }
	
	public static void sendProductActionCheckOut(int step, List<Product> products) {
		// Checkout step with no discount dimension and the KRW default currency.
		sendProductActionCheckOut(step, products, "", "");
	}
	
    public static void sendProductActionCheckOut(int step, Product product) {
		if(!provideGoogleService) {
			return;
		}

        CJLog.d(TAG, "AnalyticsUtil / sendProductActionCheckOut / Step : "+step+" / product : " + product);
    	
        // A null product sends nothing; the log line above still runs with "null".
        if(product != null) {
            ProductAction productAction = new ProductAction(ProductAction.ACTION_CHECKOUT).setCheckoutStep(step);
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().addProduct(product).setProductAction(productAction);
            setCommonCustomDimensions(eventBuilder);

            CJLog.d(TAG, "sendProductAction " + " ScreenName = " + getAppTracker().get("&cd"));

            eventBuilder.setCategory("Ecommerce"); 
            eventBuilder.setAction("checkout");
        
            Tracker tracker = getAppTracker();
            // Currency is always KRW on this path and is cleared right after the send.
            tracker.set("&cu", "KRW"); 
            tracker.send(eventBuilder.build());
            // This path clears the ecommerce info but leaves the cached tracker field set.
            clearEcommerceInfo();
            tracker.set("&cu", null);
		}
    }
	
	public static void sendProductActionCheckout(List<Product> ticketProducts, List<Product> snackProducts, double price, String currency, int step, String discountMethod, String paymentMethod, String paymentMethodCard) {
		if(!provideGoogleService) {
			return;
		}
    	CJLog.d(TAG, "AnalyticsUtil / sendProductActionCheckout / price : "+price+" / currency : "+currency+" / step : "+step);
        ProductAction productAction = new ProductAction(ProductAction.ACTION_CHECKOUT).setCheckoutStep(step);
    	HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setProductAction(productAction);
        setCommonCustomDimensions(eventBuilder);
        
        // Tickets are added before snacks and either list may be null; if both are null, the
        // checkout step is still sent with no products.
        if(ticketProducts != null) {
        	for (Product product : ticketProducts) {
                if(product != null) {
                    CJLog.d(TAG, "AnalyticsUtil / sendProductActionCheckout / product : " + product.toString());
                    eventBuilder.addProduct(product);
                }
            }
        }
        
        if(snackProducts != null) {
            for (Product snackProduct : snackProducts) {
                if(snackProduct != null) {
                	CJLog.d(TAG, "AnalyticsUtil / sendProductActionCheckout / snackProduct : " + snackProduct.toString());
                    eventBuilder.addProduct(snackProduct);
                }
            }
        }
        
		// Each of these three dimensions is added only when its string is not exactly "", so an
		// empty value leaves it off the hit.
		if (!"".equals(discountMethod)) {

			eventBuilder.setCustomDimension(AnalyticsConstants.GA_ECOMMERCE_DISCOUNTMETHOD, discountMethod);
		}

		if (!"".equals(paymentMethod)) {
			eventBuilder.setCustomDimension(AnalyticsConstants.GA_ECOMMERCE_PAYMENTMETHOD, paymentMethod);
		}

		if (!"".equals(paymentMethodCard)) {
			eventBuilder.setCustomDimension(AnalyticsConstants.GA_ECOMMERCE_PAYMENTMETHOD_CARD, paymentMethodCard);
		}
		
        eventBuilder.setCategory("Ecommerce");
        eventBuilder.setAction("checkout");
        
		Tracker tracker = getAppTracker();

		// An empty currency falls back to KRW; the tracker-level value is cleared again after the
		// send.
		if (!"".equals(currency)) {
			tracker.set("&cu", currency);
		} else {
			tracker.set("&cu", "KRW");
		}
		
		tracker.send(eventBuilder.build());
		CJLog.d(TAG, "AnalyticsUtil / sendProductActionCheckout / builder : " + eventBuilder.toString());
		
        tracker.set("&cu", null);
		
        clearEcommerceInfo();
        clearTracker();
    }
	
	public static void sendProductActionAdd(List<Product> products) {
        CJLog.d(TAG, "AnalyticsUtil / sendProductActionAdd / products : " + products);
        if(!provideGoogleService) {
        	return;
        }
	    // A null or empty list sends nothing and clears no state.
	    if(products != null&&products.size()>0) {
            ProductAction productAction = new ProductAction(ProductAction.ACTION_ADD);
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setProductAction(productAction);
            setCommonCustomDimensions(eventBuilder);
            for (Product product : products) {
                if(product != null) {
                    CJLog.d(TAG, "AnalyticsUtil / sendProductActionAdd / product : " + product.toString());
                    eventBuilder.addProduct(product);
                }
            }
            
            eventBuilder.setCategory("Ecommerce"); 
            eventBuilder.setAction("add");
           
            Tracker tracker = getAppTracker();
            // Add events always use KRW, set only around the send so it does not leak into later
            // hits.
            tracker.set("&cu", "KRW");
            tracker.send(eventBuilder.build());
            tracker.set("&cu", null);

            clearEcommerceInfo();
            clearTracker();
	    }
	}
	
	public static void sendProductActionPurchase(String transactionId, List<Product> ticketProducts, List<Product> snackProducts, double revenue, String currency, String discountMethod, String paymentMethod, String paymentMethodCard) {
		if(!provideGoogleService) {
			return;
		}

		CJLog.d(TAG, "AnalyticsUtil / sendProductActionPurchase / transactionId : " + transactionId);

	    // The hit depends on a non-empty ticket list: snack products alone send nothing, but the
	    // currency reset and state clearing at the end still run.
	    if(ticketProducts != null&&ticketProducts.size()>0) {
            // The revenue is taken as given, and the transaction id is what a later refund hit for
            // the same booking must repeat.
            final ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                    .setTransactionId(transactionId).setTransactionRevenue(revenue);

            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setProductAction(productAction);
            setCommonCustomDimensions(eventBuilder);
	        
            if(ticketProducts!=null) {
    	        for (Product ticketProduct : ticketProducts) {
    	            if(ticketProduct != null) {
    	                CJLog.d(TAG, "AnalyticsUtil / sendProductActionPurchase / product : " + ticketProduct.toString());
    	                eventBuilder.addProduct(ticketProduct);
    	            }
    	        }
            }
            
            if(snackProducts!=null) {
                for (Product snackProduct : snackProducts) {
                    if (snackProduct != null) {
                        CJLog.d(TAG, "AnalyticsUtil / sendProductActionCheckout / snackProduct : " + snackProduct.toString());
                        eventBuilder.addProduct(snackProduct);
                    }
                }
            }
            
			if (!"".equals(discountMethod)) {

				eventBuilder.setCustomDimension(AnalyticsConstants.GA_ECOMMERCE_DISCOUNTMETHOD, discountMethod);
			}

			if (!"".equals(paymentMethod)) {
				eventBuilder.setCustomDimension(AnalyticsConstants.GA_ECOMMERCE_PAYMENTMETHOD, paymentMethod);
			}

			if (!"".equals(paymentMethodCard)) {
				eventBuilder.setCustomDimension(AnalyticsConstants.GA_ECOMMERCE_PAYMENTMETHOD_CARD, paymentMethodCard);
			}
            
            CJLog.d(TAG, "AnalyticsUtil / sendProductActionPurchase / " + "ScreenName : "+getAppTracker().get("&cd"));
            eventBuilder.setCategory("Ecommerce"); 
            eventBuilder.setAction("purchase");
            // A non-interaction hit does not count as user engagement, so this background purchase
            // record does not change bounce figures.
            eventBuilder.setNonInteraction(true);
           
            Tracker tracker = getAppTracker();
    		// For example, "" is sent as KRW, and any other string is set on the tracker as given.
    		if (!"".equals(currency)) {
    			tracker.set("&cu", currency);
    		} else {
    			tracker.set("&cu", "KRW"); 
    		}
    		
            CJLog.d(TAG, "AnalyticsUtil / sendProductActionPurchase / builder : " + eventBuilder.toString());
            tracker.send(eventBuilder.build());
           
	    }
	    
	    // These lines run even when no hit was sent, so a call with no tickets still resets the
	    // currency and drops the cached state.
	    getAppTracker().set("&cu", null);
	    clearEcommerceInfo();
        clearTracker();
	}
	
	public static void sendProductActionPurchase(String transactionId, int price, List<Product> products) { 
		if(!provideGoogleService) {
			return;
		}
		// The int price widens to the double revenue; there are no snacks, and the empty discount
		// and payment fields leave those dimensions off.
		sendProductActionPurchase(transactionId, products, null, price, null, "", "", "");
	}

	/**
	 * Refunds a whole booking: a refund hit with only the transaction id refunds all of it, so it
	 * goes as a full cancel with no products.
	 */
	public static void sendProductActionRefund(String transactionId) {
		// The non-null empty list selects the cancel-all label in the callee, a price of 0 gives
		// zero refund revenue, and the empty currency becomes KRW.
		sendProductActionRefund(transactionId, new java.util.ArrayList<Product>(), null, 0, "");
	}

	public static void sendProductActionRefund(String transactionId, List<Product> ticketProducts, List<Product> snackProducts, double price, String currency) {
		if(!provideGoogleService) {
			return;
		}
		CJLog.d(TAG, "AnalyticsUtil / sendProductActionRefund / transactionId : " + transactionId);

		// The refund revenue comes straight from price, as given.
		ProductAction productAction = new ProductAction(ProductAction.ACTION_REFUND).setTransactionId(transactionId).setTransactionRevenue(price);
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setProductAction(productAction);
        setCommonCustomDimensions(eventBuilder);
        
        // The ticket list picks the label: any non-null list, even an empty one, gives the
        // cancel-all string, and null gives the cancel-one string.
        String cancelType = "";
        
        if(ticketProducts != null) {
        	
        	cancelType = mContext.getString(R.string.ga_action_cancel_all);
        	
            for (Product ticketProduct : ticketProducts) {
                if(ticketProduct != null) {
                	CJLog.d(TAG, "AnalyticsUtil / sendProductActionRefund / ticketPproducts : " + ticketProducts.toString());
                    eventBuilder.addProduct(ticketProduct);
                }
            }
        } else {
        	
        	cancelType = mContext.getString(R.string.ga_action_cancel_one);
        	
        }
        
        // Snack products are added after tickets and may be null; they do not affect the label.
        if(snackProducts != null) {
        	for (Product snackProduct : snackProducts) {
        		if(snackProduct != null) {
        			CJLog.d(TAG, "AnalyticsUtil / sendProductActionRefund / snackProduct : " + snackProduct.toString());
        			eventBuilder.addProduct(snackProduct);
        		}
        	}
        }
        
        eventBuilder.setCategory("Ecommerce"); 
        eventBuilder.setAction("refund");
        eventBuilder.setLabel(cancelType);
		Tracker tracker = getAppTracker();
		
		// An empty currency falls back to KRW, and it is cleared from the tracker after the send.
		if (!"".equals(currency)) {
			tracker.set("&cu", currency);
		} else {
			tracker.set("&cu", "KRW"); 
		}
		
        tracker.send(eventBuilder.build());
		CJLog.d(TAG, "AnalyticsUtil / sendProductActionRefund / builder : " + eventBuilder.toString());
        getAppTracker().set("&cu", null);

		clearEcommerceInfo();
        clearTracker();
	}
	
    /**
     * Two overloads with the same body are needed because ScreenViewBuilder and EventBuilder are
     * separate builder types.
     */
    private static void setCommonCustomDimensions(HitBuilders.ScreenViewBuilder builder) {
        builder.setCustomDimension(AnalyticsConstants.GA_USERNO, CommonDatas.getInstance().getSMSCustomerCode());
        builder.setCustomDimension(AnalyticsConstants.GA_SEX, CommonDatas.getInstance().checkUserSex());
        builder.setCustomDimension(AnalyticsConstants.GA_AGE, CommonDatas.getInstance().getUserAge());
        builder.setCustomDimension(AnalyticsConstants.GA_USERGRADE, CommonDatas.getInstance().getUserLevelNM());
        // A member login wins, then a non-member login; with neither, the value is "NONE".
        builder.setCustomDimension(AnalyticsConstants.GA_LOGIN, CommonDatas.getInstance().isMemberLogin() ? "Member" : CommonDatas.getInstance().isNonMemberLogin() ? "NonMember" : "NONE");
        builder.setCustomDimension(AnalyticsConstants.GA_USERDEVICE, Build.MODEL);
        // Constants.GAID is filled in later by the getGAID task, so hits sent before it finishes
        // carry whatever value it held before.
        builder.setCustomDimension(AnalyticsConstants.GA_GAID, Constants.GAID);
    }
	
    private static void setCommonCustomDimensions(HitBuilders.EventBuilder builder) {
        builder.setCustomDimension(AnalyticsConstants.GA_USERNO, CommonDatas.getInstance().getSMSCustomerCode());
        builder.setCustomDimension(AnalyticsConstants.GA_SEX, CommonDatas.getInstance().checkUserSex());
        builder.setCustomDimension(AnalyticsConstants.GA_AGE, CommonDatas.getInstance().getUserAge());
        builder.setCustomDimension(AnalyticsConstants.GA_USERGRADE, CommonDatas.getInstance().getUserLevelNM());
        builder.setCustomDimension(AnalyticsConstants.GA_LOGIN, CommonDatas.getInstance().isMemberLogin() ? "Member" : CommonDatas.getInstance().isNonMemberLogin() ? "NonMember" : "NONE");
        builder.setCustomDimension(AnalyticsConstants.GA_USERDEVICE, Build.MODEL);
        builder.setCustomDimension(AnalyticsConstants.GA_GAID, Constants.GAID);
    }

    /**
     * Fetches the tracker from the application each time, so clearTracker only drops the cached
     * reference; if the application is not a CGVApplication, the cached field is returned as is.
     */
    private static Tracker getAppTracker() {
		CJLog.d(TAG, "AnalyticsUtil / getAppTracker");
    	if (application instanceof CGVApplication) {
			tracker = ((CGVApplication)application).getAppTracker();
		}
    	
		CJLog.d(TAG, "AnalyticsUtil / getAppTracker / tracker : "+tracker+" / getSMSCustomerCode : "+CommonDatas.getInstance().getSMSCustomerCode());
    	// When a customer code is present, it is set as the tracker's user id, and every later hit
    	// from this tracker carries it.
    	if(!StringUtil.isNullOrEmpty(CommonDatas.getInstance().getSMSCustomerCode()) && CommonDatas.getInstance().getSMSCustomerCode() != null) {
    		tracker.set("&uid", CommonDatas.getInstance().getSMSCustomerCode());
    		CJLog.d(TAG, "AnalyticsUtil / getAppTracker / tracker.set");
    	}
		
    	CJLog.d(TAG, "AnalyticsUtil / getAppTracker / return tracker : "+tracker);
		return tracker;
	}
	
	/**
	 * Returns the screen name last set on the tracker, or "" when no tracker is available.
	 */
	public static String getCurrentScreenName(){
		String screenName = "";
		Tracker tracker = getAppTracker();
		if(tracker!=null) {
			screenName = tracker.get("&cd");
			CJLog.d(TAG, "Current ScreenName = [" + screenName + "]");
		}
		return screenName;
	}

	public static EcommerceInfo getEcommerceInfo(){
		// After a send has cleared the field, the next call returns a new instance.
		if(ecommerceInfo == null){
			ecommerceInfo = new EcommerceInfo();
		}
		return ecommerceInfo;
	}

	public static void clearEcommerceInfo(){
		ecommerceInfo = null;
	}
	
	private static void clearTracker(){
		tracker = null;
	}

	/**
	 * Turning this off makes every send a no-op without touching the tracker or its settings.
	 */
	public static void setActiveGoogleService(boolean executeGoogleService){
		AnalyticsUtil.provideGoogleService = executeGoogleService;
	}

	public static void setEcommerceInfo(EcommerceInfo ecommerceInfo) {
		AnalyticsUtil.ecommerceInfo = ecommerceInfo;
	}

	/**
	 * Fetches the advertising id on a worker thread and publishes it to Constants.GAID on the main
	 * thread for the common dimensions.
	 */
	static class getGAID extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			AdvertisingIdClient.Info adInfo = null;
			// Starts empty, so if any caught failure below occurs, "" is returned and the old GAID
			// is kept.
			String gaid = "";
			try {
				adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AnalyticsUtil.application);
				gaid = adInfo.getId();
			} catch (GooglePlayServicesNotAvailableException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesRepairableException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return gaid;
		}

		@Override
		protected void onPostExecute(String gaid) {
			super.onPostExecute(gaid);

			try {

				// Null or empty ids are ignored, so a failed lookup never overwrites an id found
				// earlier.
				if (!StringUtil.isNullOrEmpty(gaid)) {
					Constants.GAID = gaid;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Reads whether the user limits ad tracking and, when the user allows it, turns on
	 * advertising-id collection for the tracker.
	 */
	static class getEnableCollection extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... arg) {
			AdvertisingIdClient.Info adInfo = null;
			// Stays null when the ad-id info cannot be read; onPostExecute then leaves the tracker
			// as it is.
			Boolean isLimitTracking = null;
			try {
				adInfo = AdvertisingIdClient.getAdvertisingIdInfo(application);
			} catch (GooglePlayServicesNotAvailableException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesRepairableException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				// 광고 ID 정보를 얻지 못한 경우 null pointer error 처리
				isLimitTracking = adInfo.isLimitAdTrackingEnabled();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			return isLimitTracking;
		}

		@Override
		protected void onPostExecute(Boolean isLimitTracking) {
			super.onPostExecute(isLimitTracking);
			try {
				// ID collection is switched on only when the user has not limited ad tracking.
				// Null or true leaves the tracker's setting as is. The tracker is looked up again,
				// since a send may already have cleared the cached field.
				if (isLimitTracking != null) {
					if (!isLimitTracking.booleanValue()) { // 허용일 경우
						getAppTracker().enableAdvertisingIdCollection(true);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
