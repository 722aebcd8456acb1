package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict=false skips unknown QRCODE children. All fields are optional and stay null when absent.
 */
@Root(name="QRCODE",strict = false)
public class ReservationQRCodeDTO implements Serializable{

	/**
	 * Mapping uses the element names exactly as written here, RIMAGE_DATA and RRESULT_MSG, not the
	 * field names.
	 */
	@Element(name="RIMAGE_DATA",required=false)
	private String imageData; // QR코드 이미지
	@Element(name="RESULT_CD",required=false)
	private String resultCode;	// 응답코드
	@Element(name="RRESULT_MSG",required=false)
	private String resultMessage;	//응답메세지
	
	/**
	 * @return the imageData
	 */
	public String getImageData() {
		return imageData;
	}

	/**
	 * @return the resultCode
	 */
	public String getResultCode() {
		return resultCode;
	}
	/**
	 * @return the resultMessage
	 */
	public String getResultMessage() {
		return resultMessage;
	}
	/**
	 * @param imageData the imageData to set
	 */
	public void setImageData(String imageData) {
		this.imageData = imageData;
	}
	/**
	 * @param resultCode the resultCode to set
	 */
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	/**
	 * @param resultMessage the resultMessage to set
	 */
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// The whole imageData string is printed, one field per line.
		return "ReservationQRCodeDTO [resultCode=" + resultCode
				+ ", \n resultMessage=" + resultMessage
				+ ", \n imageData=" + imageData + "]";
	}
	
}
