/*
 * Simple XML binding for the RESULT document of the main screen: a result code, message and update
 * timestamp, plus any number of MAIN_UNIT entries. strict = false makes the parser skip elements
 * that have no matching field instead of failing. The three scalar elements keep Simple's default
 * required = true, so a response lacking any of them fails to parse, while MAIN_UNIT entries are
 * optional.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 메인 화면에 필요한 목록
 */
@Root(
	name = "RESULT", strict = false
)
public class AppMainDTO implements Serializable {

	private static final long serialVersionUID = -4491075202376196022L;

	// <RESULT_CD>Y</RESULT_CD>
	@Element(name = "RESULT_CD")
	private String resultCode;

	// <RESULT_MSG>성공</RESULT_MSG>
	@Element(name = "RESULT_MSG")
	private String resultMessage;

	// <UPDATE_TIMESTAMP>20120723091050</UPDATE_TIMESTAMP>
	@Element(name = "UPDATE_TIMESTAMP", data = false)
	private String updateTimeStamp;

	// <MAIN_UNIT>

	@ElementList(
		name = "MAIN_UNIT", inline = true, required = false
	)
	private List<MainUnitDTO> mainUnitList = new ArrayList<MainUnitDTO>();

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public String getUpdateTimeStamp() {
		return updateTimeStamp;
	}

	public void setUpdateTimeStamp(String updateTimeStamp) {
		this.updateTimeStamp = updateTimeStamp;
	}

	/**
	 * Returns the stored list itself, so changes made by callers alter this object.
	 */
	public List<MainUnitDTO> getMainUnitList() {
		return mainUnitList;
	}

	public void setMainUnitList(List<MainUnitDTO> mainUnitList) {
		this.mainUnitList = mainUnitList;
	}

}
