package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * strict = false, so extra elements under RESULT are ignored instead of failing the parse.
 */
@Root(name = "RESULT" , strict = false)
public class E1OrangePointDTO implements Serializable{

	/** serialVersionUID  */
	private static final long serialVersionUID = -3337852448210732987L;
	
	/**
	 * RESULT_CD and RESULT_MSG keep the default required = true. A response missing either one
	 * makes deserialization throw rather than leave a null.
	 */
	@Element (name = "RESULT_CD")
	private String resultCode;
	
	@Element (name = "RESULT_MSG")
	private String resultMessage;
	
	/**
	 * All remaining fields are optional and nested under BUYMOVIE_RESULT. They stay null when that
	 * block or the tag is missing.
	 */
	@Element (name = "BM_RESULT_CD" , required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultCode;

	@Element (name = "BM_RESULT_MSG", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultMessage;

	@Element (name = "RES_CD", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultCode;

	@Element (name = "RES_MSG", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultMessage;

	/**
	 * Stored as text, as sent. A caller that needs a number must parse it and handle null or empty
	 * values.
	 */
	@Element (name = "EONE_AMT_REMAIN", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String eoneAmtRemain;
	
	/**
	 * EONE_CD1 to EONE_CD5 are five separate sibling tags under SMS_RESULT, not a list. A sixth
	 * tag would need its own field.
	 */
	@Element (name = "EONE_CD1", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String eoneCD1;
	
	@Element (name = "EONE_CD2", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String eoneCD2;
	
	@Element (name = "EONE_CD3", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String eoneCD3;
	
	@Element (name = "EONE_CD4", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String eoneCD4;
	
	@Element (name = "EONE_CD5", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String eoneCD5;
	
	/**
	 * @return the buymovieResultCode
	 */
	public String getBuymovieResultCode() {
		return buymovieResultCode;
	}

	/**
	 * @return the buymovieResultMessage
	 */
	public String getBuymovieResultMessage() {
		return buymovieResultMessage;
	}

	/**
	 * @return the eoneAmtRemain
	 */
	public String getEoneAmtRemain() {
		return eoneAmtRemain;
	}

	/**
	 * @return the eoneCD1
	 */
	public String getEoneCD1() {
		return eoneCD1;
	}

	/**
	 * @return the eoneCD2
	 */
	public String getEoneCD2() {
		return eoneCD2;
	}

	/**
	 * @return the eoneCD3
	 */
	public String getEoneCD3() {
		return eoneCD3;
	}

	/**
	 * @return the eoneCD4
	 */
	public String getEoneCD4() {
		return eoneCD4;
	}

	/**
	 * @return the eoneCD5
	 */
	public String getEoneCD5() {
		return eoneCD5;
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
	 * @return the smsResultCode
	 */
	public String getSmsResultCode() {
		return smsResultCode;
	}

	/**
	 * @return the smsResultMessage
	 */
	public String getSmsResultMessage() {
		return smsResultMessage;
	}

	/**
	 * @param buymovieResultCode the buymovieResultCode to set
	 */
	public void setBuymovieResultCode(String buymovieResultCode) {
		this.buymovieResultCode = buymovieResultCode;
	}

	/**
	 * @param buymovieResultMessage the buymovieResultMessage to set
	 */
	public void setBuymovieResultMessage(String buymovieResultMessage) {
		this.buymovieResultMessage = buymovieResultMessage;
	}

	/**
	 * @param eoneAmtRemain the eoneAmtRemain to set
	 */
	public void setEoneAmtRemain(String eoneAmtRemain) {
		this.eoneAmtRemain = eoneAmtRemain;
	}

	/**
	 * @param eoneCD1 the eoneCD1 to set
	 */
	public void setEoneCD1(String eoneCD1) {
		this.eoneCD1 = eoneCD1;
	}

	/**
	 * @param eoneCD2 the eoneCD2 to set
	 */
	public void setEoneCD2(String eoneCD2) {
		this.eoneCD2 = eoneCD2;
	}

	/**
	 * @param eoneCD3 the eoneCD3 to set
	 */
	public void setEoneCD3(String eoneCD3) {
		this.eoneCD3 = eoneCD3;
	}

	/**
	 * @param eoneCD4 the eoneCD4 to set
	 */
	public void setEoneCD4(String eoneCD4) {
		this.eoneCD4 = eoneCD4;
	}

	/**
	 * @param eoneCD5 the eoneCD5 to set
	 */
	public void setEoneCD5(String eoneCD5) {
		this.eoneCD5 = eoneCD5;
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

	/**
	 * @param smsResultCode the smsResultCode to set
	 */
	public void setSmsResultCode(String smsResultCode) {
		this.smsResultCode = smsResultCode;
	}

	/**
	 * @param smsResultMessage the smsResultMessage to set
	 */
	public void setSmsResultMessage(String smsResultMessage) {
		this.smsResultMessage = smsResultMessage;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// The label printed here is not the class name. Each field goes on its own line, and null
		// values print as null.
		return "E1OrangePointPointDTO ["
				+ "resultCode=" + resultCode
				+ ", \n resultMessage=" + resultMessage
				+ ", \n buymovieResultCode=" + buymovieResultCode
				+ ", \n buymovieResultMessage=" + buymovieResultMessage
				+ ", \n smsResultCode=" + smsResultCode
				+ ", \n smsResultMessage=" + smsResultMessage
				+ ", \n eoneAmtRemain=" + eoneAmtRemain
				+ ", \n eoneCD1=" + eoneCD1
				+ ", \n eoneCD2=" + eoneCD2
				+ ", \n eoneCD3=" + eoneCD3
				+ ", \n eoneCD4=" + eoneCD4
				+ ", \n eoneCD5=" + eoneCD5
				+ "]";
	}

}
