package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict=false skips unknown children. Every field is optional and stays null when absent.
 */
@Root(strict=false)
public class MainUnitTheaterMapUnitDTO implements Serializable{
	@Element(name="TITLE",required=false)
	private String title; // 관심극장 또는 노출시킬 관심 Place의 명칭
	/**
	 * Coordinates are kept as text. Double.parseDouble("37.5") gives 37.5, while a null value
	 * throws NullPointerException.
	 */
	@Element(name="LATITUDE",required=false)
	private String latitude;	// 지도에 노출시킬 현재 Place의 위도 값(Degrees)
	@Element(name="LONGITUDE",required=false)
	private String longitude;	// 지도에 노출시킬 현재 Place의 경도 값(Degrees)
	@Element(name="ADDRESS",required=false)
	private String address;	// 관심 Place의 주소
	@Element(name="ADDRESS_ROAD",required=false)
	private String addressRoad; // 관심 Place의 주소(도로명)
	@Element(name="LINK_URL",required=false)
	private String linkUrl;	// 해당 배너 클릭시 연결 URL
	@Element(name="IMAGE_URL",required=false)
	private String imageUrl; // 해당 배너 이미지 URL
	@Element(name="TEXT",required=false)
	private String text;	// 배너 하단 Text 영역
	@Element(name="MAP_LINK_URL",required=false)
	private String mapLinkUrl;

	
	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * @return the addressRoad
	 */
	public String getAddressRoad() {
		return addressRoad;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}
	/**
	 * @return the latitude
	 */
	public String getLatitude() {
		return latitude;
	}
	/**
	 * @return the linkUrl
	 */
	public String getLinkUrl() {
		return linkUrl;
	}
	/**
	 * @return the longitude
	 */
	public String getLongitude() {
		return longitude;
	}
	/**
	 * @return the mapLinkUrl
	 */
	public String getMapLinkUrl() {
		return mapLinkUrl;
	}
	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @param addressRoad the addressRoad to set
	 */
	public void setAddressRoad(String addressRoad) {
		this.addressRoad = addressRoad;
	}

	/**
	 * @param imageUrl the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	/**
	 * @param latitude the latitude to set
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	/**
	 * @param linkUrl the linkUrl to set
	 */
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	/**
	 * @param longitude the longitude to set
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		
		// The location block prints only when latitude is non-null, and the link block only when
		// linkUrl is non-null. Inside a printed block, null fields show as "null". mapLinkUrl
		// never appears. Example: title "A" with latitude and linkUrl null gives
		// "MainUnitTheaterMapUnitDTO title=A]".
		return "MainUnitTheaterMapUnitDTO title="+title+
				(latitude!=null?"latitude="+latitude+
						"longitude="+longitude+"address="+address+
						"addressRoad="+addressRoad:"")+
						(linkUrl!=null?"linkUrl="+linkUrl+
								"imageUrl="+imageUrl+ "text="+text:"") +
								"]";
	}
}
