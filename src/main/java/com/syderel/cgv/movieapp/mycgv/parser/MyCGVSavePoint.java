/*
 * Sends a sale number pair to save points for a purchase and maps the reply into result codes and
 * a MyCGVOnePointSave. Callers set both numbers, call load, and then read the codes and getData.
 * load sends the id with the earn number as saleNumIn and the cert number as saleDigitIn. It then
 * reads the top-level and HOME_RESULT codes and copies the purchase date, theater name, price and
 * point into a new data object.
 */
package com.syderel.cgv.movieapp.mycgv.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.mycgv.data.MyCGVOnePointSave;

/**
 * My CGV에서 사용되는 스마트팟 저장내역
 */
public class MyCGVSavePoint extends DefaultMapper {
	private String TAG = this.getClass().getSimpleName();

	/**
	 * Stays null until load reaches its creation. If a result-code read throws first, it stays
	 * null or keeps the previous load's object.
	 */
	private MyCGVOnePointSave mData;
	private String mEarnNumber;
	private String mCertNumber;
	private String mResCd;
	private String mResMsg;
	private String mHomeResCd;
	private String mHomeResMsg;

	@Override
	public void load() throws Exception {
		// Both numbers must be set before load, because an unset one is read as null into its
		// request parameter.
		setUrl(UrlHelper.Builder.path("/ws3/mycgv.asmx/SaveCafeteriaPoint").id(getId())
				.param("saleNumIn", getEarnNumber()).param("saleDigitIn", getCertNumber()).build());

		// getNode is outside the try, so its failures propagate out of load, while failures in the
		// reads below are logged and swallowed.
		XMLNode xn = getNode();
		try {
			setResCd(getValue(xn, "RESULT/RESULT_CD/"));
			setResMsg(getValue(xn, "RESULT/RESULT_MSG/"));
			setHomeResCd(getValue(xn, "RESULT/HOME_RESULT/HM_RESULT_CD/"));
			setHomeResMsg(getValue(xn, "RESULT/HOME_RESULT/HM_RESULT_MSG/"));

			// A new object on each load keeps fields from an earlier reply from carrying over.
			mData = new MyCGVOnePointSave();
			mData.setPurchasedate(getValue(xn, "RESULT/HOME_RESULT/PurchaseDate/"));
			mData.setTheatername(getValue(xn, "RESULT/HOME_RESULT/TheaterName/"));
			mData.setPurchaseprice(getValue(xn, "RESULT/HOME_RESULT/PurchasePrice/"));
			mData.setPoint(getValue(xn, "RESULT/HOME_RESULT/Point/"));
		} catch (Exception ex) {
			CJLog.d(TAG, ex.getMessage());
			ex.printStackTrace();
		}
	}

	public String getResCd() {
		return mResCd;
	}

	public void setResCd(String resCd) {
		this.mResCd = resCd;
	}

	public String getResMsg() {
		return mResMsg;
	}

	public void setResMsg(String resMsg) {
		this.mResMsg = resMsg;
	}

	public String getEarnNumber() {
		return mEarnNumber;
	}

	public void setEarnNumber(String mEarnPoint) {
		this.mEarnNumber = mEarnPoint;
	}

	public String getCertNumber() {
		return mCertNumber;
	}

	public void setCertNumber(String mCertPoint) {
		this.mCertNumber = mCertPoint;
	}

	public MyCGVOnePointSave getData() {
		return mData;
	}

	public void setData(MyCGVOnePointSave Data) {
		this.mData = Data;
	}

	public String getHomeResCd() {
		return mHomeResCd;
	}

	public void setHomeResCd(String mHomeResCd) {
		this.mHomeResCd = mHomeResCd;
	}

	public String getHomeResMsg() {
		return mHomeResMsg;
	}

	public void setHomeResMsg(String mHomeResMsg) {
		this.mHomeResMsg = mHomeResMsg;
	}

}
