package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Strict root, so any child of image not mapped here fails the read.
 */
@Root(name="image")
public class MovieDiarySubImageList implements Serializable{
	private static final long serialVersionUID = 5963841486992017678L;
	/**
	 * Fields start as "", so a missing element gives "" rather than null. orderNo is text: "10"
	 * sorts before "2" unless it is parsed as a number.
	 */
	@Element(name="OrderNo", required = false)
	private String orderNo = "";	// 순서
	@Element(name="imageType", required = false)
	private String imageType = "";	// 이미지 타입
	@Element(name="ImagePath", required = false)
	private String imagePath = "";	// 이미지 조회 주소
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "MovieDiarySubImageList [orderNo=" + orderNo + ", imageType="
				+ imageType + ", imagePath=" + imagePath + "]";
	}

	/**
	 * @return the imagePath
	 */
	public String getImagePath() {
		return imagePath;
	}

	/**
	 * @return the imageType
	 */
	public String getImageType() {
		return imageType;
	}

	/**
	 * @return the orderNo
	 */
	public String getOrderNo() {
		return orderNo;
	}
	
	/**
	 * @param imagePath the imagePath to set
	 */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	/**
	 * @param imageType the imageType to set
	 */
	public void setImageType(String imageType) {
		this.imageType = imageType;
	}
	/**
	 * @param orderNo the orderNo to set
	 */
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
