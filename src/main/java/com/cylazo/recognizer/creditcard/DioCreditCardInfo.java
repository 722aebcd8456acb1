package com.cylazo.recognizer.creditcard;

import android.graphics.Rect;

import java.util.Calendar;

/**
 * DioCreditCardInfo Class contains information contained in the credit card. (Card number, expire date, etc).
 *
 */
public class DioCreditCardInfo {
	
    /** information invalid**/
    public static final int INFO_IS_NOT_VALID = 0;
    
    /** information valid **/
    public static final int INFO_IS_VALID = 1;
    
    /** information is not recognized **/
    public static final int INFO_IS_NOT_RECOGNIZED = -1;
    

    /** card type **/
    public static final int AMERICAN_EXPRESS = 0x100;
    public static final int CHINA_UNIONPAY = 0x200;
    public static final int DINERS_CLUB = 0x400;
    public static final int DINERS_CLUB_CARTE_BLANCHE = DINERS_CLUB+1;
    public static final int DINERS_CLUB_INTERNATIONAL = DINERS_CLUB+2;
    public static final int DINERS_CLUB_US_N_CANADA = DINERS_CLUB+3;
    public static final int DISCOVER_CARD = 0x800;
    public static final int INTERPAYMENT = 0x1000;    
    public static final int INSTAPAYMENT = 0x2000;
    public static final int JCB = 0x4000;
    public static final int MAESTRO = 0x8000;
    public static final int DANKORT = 0x10000;
    public static final int NSPK_MIR = 0x20000;
    public static final int MASTERCARD = 0x40000;
    public static final int VISA = 0x80000;
    public static final int UATP = 0x100000;
    public static final int VERVE = 0x200000;    
    public static final int CARDGUARD_EAD_BG_ILS = 0x400000;
    public static final int KOREA_DOMESTIC_PRIVATE = 0x800000;    
    
    /**
     * Brand values are distinct bits, except the three Diners subtypes, which add 1 to 3 to
     * DINERS_CLUB and so keep its 0x400 bit.
     */
    public static final int BC_CARD = 0x2000000;
    public static final int BC_GLOBAL_CARD = 0x4000000;
    public static final int DEBIT_CARD = 0x1000000;	
		
    private int mCardBrand;    
    
    private int mNumberValidationInfo;

    public long mRecognizeTime;
       
    public boolean isEncypted() {
		return mIsEncrypted;
	}

	private boolean mIsEncrypted;
	
	private int mNumberCount;
    private String mNumber;
    private Rect[] mNumberRects;
    
    private int mExpiryValidationInfo;
    private String mExpiryMonth;
    private String mExpiryYear;
	
	/**
	 * Columns are { brand, min length, max length, IIN length, IIN start, IIN end }. Rows are
	 * scanned in order and the first match wins, so order matters: a 16-digit number starting 6541
	 * is BC_GLOBAL_CARD, not DISCOVER_CARD by its 65 row.
	 */
	public static final int[][] CardTypeInfo = {
		// { CardType, MinNumberCount, MaxNumberCount, IIN Length, IIN StartNumber, IIN EndNumber }
		
		// Card number : 16 digit
		{ KOREA_DOMESTIC_PRIVATE, 16, 16, 1, 9, 9 },
		{ KOREA_DOMESTIC_PRIVATE, 16, 16, 1, 0, 0 },

		{ BC_GLOBAL_CARD, 16, 16, 4, 6541, 6541 },
		{ BC_GLOBAL_CARD, 16, 16, 4, 6556, 6556 },
        
        // Card number : 16 or 19 digit
        { DEBIT_CARD, 16, 16, 6, 502123, 502123 },
        { DEBIT_CARD, 16, 16, 6, 502928, 502928 },
        { DEBIT_CARD, 16, 16, 6, 588644, 588644 },
        { MAESTRO, 16, 16, 4, 5898, 5898 },
        { BC_CARD, 16, 16, 4, 6048, 6048 },
        { DEBIT_CARD, 16, 16, 6, 606045, 606045 },
        { BC_CARD, 16, 16, 4, 6360, 6360 },
        { DEBIT_CARD, 16, 16, 6, 636189, 636189 },
        { DEBIT_CARD, 19, 19, 6, 970436, 970436 },
        
        // Card number : 15 digit

        { AMERICAN_EXPRESS, 15, 15, 2, 34, 34 },
		{ AMERICAN_EXPRESS, 15, 15, 2, 37, 37 },

		// Card number : 16 ~ 19 digit
		{ CHINA_UNIONPAY, 16, 19, 2, 62, 62 },
		
        // Card number : 16 digit
        // IIN StartNumber : 2221 ~ 2720
        // IIN StartNumber : 51~55
        { MASTERCARD, 16, 16, 4, 2221, 2720 },
		{ MASTERCARD, 16, 16, 2, 51, 55 },

        // Card number : 13 or 16 or 19 digit
		{ VISA, 13, 13, 1, 4, 4 },
		{ VISA, 16, 16, 1, 4, 4 },
		{ VISA, 19, 19, 1, 4, 4 },
		
        // Maestro (IIN 50~69) is listed last, after the narrower ranges.
		
        // Card number : 14 or 16 digit
		{ DINERS_CLUB_CARTE_BLANCHE, 14, 14, 3, 300, 305 },
		{ DINERS_CLUB_INTERNATIONAL, 14, 14, 3, 300, 305 },
		{ DINERS_CLUB_INTERNATIONAL, 14, 14, 3, 309, 309 },
		{ DINERS_CLUB_INTERNATIONAL, 14, 14, 2, 36, 36 },
        { DINERS_CLUB_INTERNATIONAL, 14, 14, 2, 38, 39 },
		{ DINERS_CLUB_US_N_CANADA, 16, 16, 2, 54, 55 },

        // Card number : 16 ~ 19 digit
        // IIN StartNumber : 65
        // IIN StartNumber : 644~649
        // IIN StartNumber : 6011
		{ DISCOVER_CARD, 16, 19, 2, 65, 65 },
		{ DISCOVER_CARD, 16, 19, 3, 644, 649 },
		{ DISCOVER_CARD, 16, 19, 4, 6011, 6011 },
		{ DISCOVER_CARD, 16, 19, 6, 622126, 622925 },

		{ INTERPAYMENT, 16, 19, 3, 636, 636 },
		{ INSTAPAYMENT, 16, 16, 3, 637, 639 },
		{ JCB, 16, 16, 4, 3528, 3589 },
        
        // card number : 16 digit
        // IIN StartNumber : 5019, 4175, 4571
		{ DANKORT, 16, 16, 4, 5019, 5019 },
		{ DANKORT, 16, 16, 4, 4175, 4175 },
		{ DANKORT, 16, 16, 4, 4571, 4571 },
	
        // Card number : 16 digit
        // IIN StartNumber : 2200~2204
		{ NSPK_MIR, 16, 16, 4, 2200, 2204 },
		{ UATP, 15, 15, 1, 1, 1 },
        
        // Card number : 19 or 16 digit
        // IIN StartNumber : 506099~506198
        // IIN StartNumber : 650002~650027
        
		{ VERVE, 16, 16, 6, 506099, 506198 },
		{ VERVE, 16, 16, 6, 650002, 650027 },
		{ VERVE, 16, 19, 6, 506099, 506198 },
		{ VERVE, 19, 19, 6, 650002, 650027 },
		{ CARDGUARD_EAD_BG_ILS, 16, 16, 4, 5392, 5392 },

        // Card number : 12 ~ 19 digit
        // IIN StartNumber : 50~69
		{ MAESTRO, 12, 19, 2, 50, 69 },
	};

    /**
     * DioCreditCardInfo constructor.
     */
	public DioCreditCardInfo() {
		// A new instance starts as not recognized, with brand 0, meaning no brand.
		mNumberValidationInfo = INFO_IS_NOT_RECOGNIZED;
		mNumberCount = 0;
		mNumber = "";
		mExpiryValidationInfo = INFO_IS_NOT_RECOGNIZED;
		mExpiryMonth = "";
		mExpiryYear = "";
	}
	
    /**
     * DioCreditCardInfo constructor using credit card information.
     *
     * @param number    credit card number 
     * @param expiryYear    credit card expire year
     * @param expiryMonth   credit card expire month
     * @param numberRect	credit card number area 
     */
    public DioCreditCardInfo(String number, String expiryYear, String expiryMonth, Rect[] numberRect) {
		setNumber(number);
	    setExpiryDate(expiryMonth, expiryYear);
		if(numberRect != null && numberRect.length >0){
			setNumberRects(numberRect);	
		}
	    
    }
	
	/**
	 * Takes month first, then a two-digit year that is offset by 2000, so "25" is 2025. The year
	 * must fall between the current year and six years after it. In the current year, the month
	 * must not be earlier than the current one. Integer.valueOf throws on non-digit input.
	 */
	static int checkDateValidation(String mouth,String year){

		int setYear = Integer.valueOf(year) + 2000;
		
		int setMonth = Integer.valueOf(mouth);
		
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

		if(currentYear <= setYear && setYear <= currentYear + 6){
			if(currentYear == setYear){
				if(1 <= currentMonth && currentMonth <= setMonth && setMonth <= 12)
					return INFO_IS_VALID;
			}
			else{
				if(1 <= setMonth && setMonth <= 12)
					return INFO_IS_VALID;
			}
		}
		
		return INFO_IS_NOT_VALID;
	}
	
	/**
	 * Returns the index of the first row whose length range and IIN prefix both match, or -1. The
	 * length is tested first, and every row's minimum length is at least its IIN length, so
	 * substring stays in range.
	 */
	static int checkCardNumLength(String cardNum){
		
		int cardNumLength = cardNum.length();
		
		for(int i = 0; i<CardTypeInfo.length; i++){
			if(CardTypeInfo[i][1] <= cardNumLength && cardNumLength <= CardTypeInfo[i][2]){
				int IIN_Number = Integer.valueOf(cardNum.substring(0, CardTypeInfo[i][3]));
				if(CardTypeInfo[i][4] <= IIN_Number && IIN_Number <= CardTypeInfo[i][5]){
					return i;
				}
			}
		}
		
		return -1;
	}

	/**
	 * Luhn check, starting from the rightmost digit. Every second digit is doubled, and 9 is taken
	 * off when the result is 10 or more. For example, "79927398713" sums to 70, which passes. A
	 * passing number still fails when no CardTypeInfo row matches. mCardBrand is only written on
	 * full success.
	 */
	boolean checkNumberValidation(String cardNum) {
		int sum = 0 ;
		int singledigit = 0;
		
		cardNum = cardNum.replace(" ","");
		for(int i = 0; i < cardNum.length(); i++) {
			int pos = cardNum.length() - i - 1;
			
		    singledigit = cardNum.charAt(pos)- '0';
			if(i%2 == 1){
				singledigit = singledigit * 2;
				if(singledigit >= 10)
					singledigit = singledigit - 9;
			}
				
			sum = sum + singledigit;
		}
		
		if(sum%10 == 0){		
			int index = checkCardNumLength(cardNum);
			if(index >= 0){
				mCardBrand = CardTypeInfo[index][0];
			}
			else{
				return false;
			}
		}
		
		else{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Accepts an optional leading minus and a decimal part, so "-12" and "1.5" count as numeric
	 * here.
	 */
	boolean isNumeric(String str){
		String regex = "-?\\d+(\\.\\d+)?";  
        return str.matches(regex);  
    }
	
    /**
     * set card number.
     *
     * @param number card number to set 
     */
    public void setNumber(String number) {
		// Numbers longer than 16 digits with prefix 50 or 56 to 58 are cut to 16 digits before
		// validation. For example, a 19-digit "5012..." keeps its first 16 digits.
		if(number != null && number.length() != 0){
			if(isNumeric(number)){
				if(number.length() > 16){
					int prefix = Integer.parseInt(number.substring(0, 2));
					if(prefix == 50 || (56 <= prefix && prefix <= 58)){
						number = number.substring(0, 16);
					}
				}
				
				// The count is taken after truncation, so it matches the stored number.
				mNumberValidationInfo = checkNumberValidation(number)? INFO_IS_VALID : INFO_IS_NOT_VALID;
				mNumberCount = number.length();
				mIsEncrypted = false;
			}
			else{
				// A non-numeric number counts as encrypted. Its validation info and count keep
				// their earlier values, but the string is still stored.
				mIsEncrypted = true;
			}
		}
		else{
			mNumberValidationInfo = INFO_IS_NOT_RECOGNIZED;
			mNumberCount = 0;
			mIsEncrypted = false;
		}
		
        this.mNumber = number;
    }
	
	public void setNumberRects(Rect[] numberRects){		
		this.mNumberRects = numberRects;
	}
    
	/**
     * set card expire date.
     *
     * @param expiryMonth card expire month to set (taken as the year when it has 4 characters)
     * @param expiryYear card expire year to set 
     */
    public void setExpiryDate(String expiryMonth, String expiryYear) {
		// Validation runs on the arguments in the order given, before the swap below.
		if(expiryMonth != null && expiryYear != null && expiryMonth.length() != 0 && expiryYear.length() != 0){
			mExpiryValidationInfo = checkDateValidation(expiryMonth, expiryYear);
		}
		else{
			mExpiryValidationInfo = INFO_IS_NOT_RECOGNIZED;
		}
        
		// When the first argument has 4 characters, the stored month and year are swapped.
		if(expiryMonth != null && expiryMonth.length() == 4) {
			this.mExpiryMonth = expiryYear;  
			this.mExpiryYear = expiryMonth;
		}
		else {
			this.mExpiryMonth = expiryMonth;  
			this.mExpiryYear = expiryYear;
		}
    
    }
	
    /**
     * get card brand.
     *
     * @return if the return value is 0 - Unrecognized, otherwise  - Recognized
     */

    public int getCardBrand() {
        return mCardBrand;
    }

    /**
     * get card expire Month.
     *
     * @return expire Month string
     */
    public String getExpiryMonth() {
        return mExpiryMonth;
    }

    /**
     * get card expire information validation answer.
     *
     * @return INFO_IS_VALID, INFO_IS_NOT_VALID or INFO_IS_NOT_RECOGNIZED
     */
   
    public int getExpiryValidataionInfo() {
        return mExpiryValidationInfo;
    }

    /**
     * get card expire Year.
     *
     * @return expire Year string.
     */
    public String getExpiryYear() {
        return mExpiryYear;
    }

    /**
     * get card number.
     *
     * @return card number string.
     */
    public String getNumber() {
        return mNumber;
    }
    
    /**
     * get card number count.
     *
     * @return Card number contains the number of characters.
     */
    public int getNumberCount() {
        return mNumberCount;
    }
    
    /**
     * get card number area.
     *
     * @return Card number area 
     */
    public Rect[] getNumberRects() {
    	return mNumberRects;
    }

    /**
     * get card number information validation answer.
     *
     * @return INFO_IS_VALID, INFO_IS_NOT_VALID or INFO_IS_NOT_RECOGNIZED
     */
    public int getNumberValidationInfo() {
        return mNumberValidationInfo;
    }
}
