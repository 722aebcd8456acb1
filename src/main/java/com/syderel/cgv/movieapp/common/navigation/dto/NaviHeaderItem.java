/*
 * Describes one personal header entry as a Serializable bean. AdapterNaviHeaderPersonal shows its
 * title and decides between text and icon from dataType, acting only on IMAGE and TEXT, together
 * with data.
 */
package com.syderel.cgv.movieapp.common.navigation.dto;

import java.io.Serializable;

public class NaviHeaderItem implements Serializable {
    String title;
    String data;
    /**
     * Holds an int that the constructor sets from its resId argument.
     */
    int imageData;
    String dataType;
    String moveData;
    boolean isSelect;

    public NaviHeaderItem() {}

    /**
     * resId fills imageData and movePoint fills moveData; the other four arguments go to fields of
     * the same name.
     */
    public NaviHeaderItem(String title, String data, int resId, String dataType, String movePoint, boolean isSelect) {
        this.title = title;
        this.data = data;
        this.imageData = resId;
        this.dataType = dataType;
        this.moveData = movePoint;
        this.isSelect = isSelect;
    }

    public String getData() {
        return data;
    }

    public String getDataType() {
        return dataType;
    }

    public int getImageData() {
        return imageData;
    }

    /**
     * Named getIsSelect rather than isSelect, pairing with setIsSelect.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public String getMoveData() {
        return moveData;
    }

    public String getTitle() {
        return title;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setImageData(int imageData) {
        this.imageData = imageData;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    public void setMoveData(String moveData) {
        this.moveData = moveData;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
