/*
 * Reformats an EditText as a grouped card number while the user types. It keeps the typed
 * characters, with separators but no masking, in strSource, and the masked text it last wrote to
 * the field in strMade. Each edit is applied to strSource in onTextChanged, both strings are
 * rebuilt with makeMask, and strMade replaces the field text. An optional ImageView is marked
 * selected while the field is non-empty.
 */
package com.syderel.cgv.movieapp.legacy;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.syderel.cgv.movieapp.common.util.CJLog;

public class CardNumberTextWatcher implements TextWatcher {

	EditText editText;
	int dashMax;
	int groupCount;
	/**
	 * Unmasked text with token separators, laid out like strMade so positions in the field line up
	 * with it.
	 */
	StringBuilder strSource = new StringBuilder();
	/**
	 * Masked text last written to the field; onTextChanged compares against it to skip its own
	 * setText.
	 */
	String strMade = "";
	String mask;
	String token;
	ImageView view;

	public CardNumberTextWatcher(EditText editText, int dashMax, int groupCount, String token, String mask) {
		this.editText = editText;
		this.dashMax = dashMax;
		this.groupCount = groupCount;
		this.token = token;
		this.mask = mask;
	}

	public CardNumberTextWatcher(EditText editText, int dashMax, int groupCount, String token, String mask, ImageView view) {
		this.editText = editText;
		this.dashMax = dashMax;
		this.groupCount = groupCount;
		this.token = token;
		this.mask = mask;
		this.view = view;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		CJLog.d("CardNumTextWatcher", "editable.toString() = " + editable.toString());
		
		if(view!=null){
			// Marks the icon as selected while the field has any text.
			if (editable.length() > 0) {
				view.setSelected(true);				
			} else {
				view.setSelected(false);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, 
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		CJLog.d("CardNumTextWatcher", "s.toString() = " + s.toString());

		// Clearing the field resets both strings, so the next input starts fresh.
		if (s.toString().equals("")) {
			this.strSource.delete(0, strSource.length());
			this.strMade = "";
		}
		// setText below fires onTextChanged again with s equal to strMade; this check stops that
		// call from reprocessing.
		if (this.strMade.compareTo(s.toString()) != 0) {
			// Only inserts (before 0) and single-character deletes (before 1) change strSource;
			// any other edit just reformats the existing source.
			if (before == 0) {
				// Copies the inserted characters into strSource at the same position, relying on
				// strSource sharing the field's layout.
				String a = s.toString().substring(start, start + count);
				this.strSource.insert(start, a);
			} else if (before == 1) {	
				// Removes the deleted character, plus the separator left just before it; edits
				// that replace more than one character fall through and leave strSource unchanged.
				this.strSource.delete(start, start+1);					
				if(start-1>-1){
					if ("-".equals(String.valueOf(s.toString().charAt(start-1)))) {
						this.strSource.delete(start-1, start);
					}
				}
			}
			// Separators are stripped and rebuilt each time, so strSource always has freshly
			// grouped text.
			this.strSource = new StringBuilder(makeMask(false, this.strSource.toString().replaceAll("-", "")));
			this.strMade = makeMask(true, this.strSource.toString().replaceAll("-", "")); 

			editText.setText(strMade);
			// The caret always moves to the end, even after an edit in the middle.
			editText.setSelection(strMade.length());
		}
	}

	/**
	 * With groupCount 4, dashMax 3, token "-", mask "*" and src "1234567890123456", it gives
	 * "1234-5678-9012-*456" when maked is true and "1234-5678-9012-3456" when false. The first
	 * character after the last counted dash is masked. When dashMax times groupCount is below 12,
	 * every character from there up to index 11 is masked as well.
	 */
	public String makeMask(boolean maked, String src) {
		StringBuilder strBuild = new StringBuilder();
		CJLog.d("CardNumTextWatcher", "src.toString() = " + src.toString());

		int count = 0;
		for (int i = 0; i < src.length(); i++) {
			if (i != 0 && count < this.dashMax && i % this.groupCount == 0) {
				if (count == this.dashMax - 1) {	//마지막 대쉬 뒤 첫 글자 마스킹
					strBuild.append(token);
					if (maked) {
						strBuild.append(mask);
					} else {
						strBuild.append(src.charAt(i));
					}
				} else {
					strBuild.append(token);
					strBuild.append(src.charAt(i));
				}
				count++;
			} else if (count == this.dashMax) {

				// This branch is only reached when the counted dashes run out before index 12.
				if (maked && i < 12) { //12번째 글자 전까지 마스크
					strBuild.append(mask);

				} else {
					if (i != 0 && i % this.groupCount == 0) {	//groupCount 글자 마다 대쉬 처리
						strBuild.append(token);
					}
					strBuild.append(src.charAt(i));
				}
			} else {
				if (i != 0 && i % this.groupCount == 0) {	

					strBuild.append(token);
				}
				strBuild.append(src.charAt(i));
			}
		}
		return strBuild.toString();
	}

	public void setStrSource(String strSource) {
		this.strSource = new StringBuilder(strSource);
	}

	/**
	 * Strips only "-" characters, whatever token was given.
	 */
	public String getStrSource() {
		return strSource.toString().replaceAll("-", "");
	}

	public String getStrRealSource() {
		return strSource.toString();		
	}



	public String getStrMade() {
		return strMade;
	}

	public void setStrMade(String strMade) {
		this.strMade = strMade;
	}

}
