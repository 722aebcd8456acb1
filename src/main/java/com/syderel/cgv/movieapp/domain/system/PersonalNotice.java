/*
 * Adds an edited message and a URL to a Notice typed by PersonalNoticeType.
 */
package com.syderel.cgv.movieapp.domain.system;

/**
 * 공지사항 관련 데이터
 */
public class PersonalNotice extends Notice<PersonalNoticeType> {

	private static final long serialVersionUID = 7145047635229211362L;
	private String contentMessage; // 컨텐츠 메세지(편집)
	private String url; // URL
	public String getContentMessage() {
		return contentMessage;
	}
	public String getUrl() {
		return url;
	}
	public void setContentMessage(String contentMessage) {
		this.contentMessage = contentMessage;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * Also prints the parent's toString, the runtime class and the hash code, each on its own
	 * line.
	 */
	@Override
	public String toString() {
		return "PersonalNotice [contentMessage=" + contentMessage + ", \n url=" + url + ", \n getType()=" + this.getType()
				+ ", \n toString()=" + super.toString() + ", \n getClass()=" + this.getClass() + ", \n hashCode()="
				+ hashCode() + "]";
	}



}
