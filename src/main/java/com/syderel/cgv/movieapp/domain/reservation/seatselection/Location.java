package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * <pre>
 * 좌석 배치도 상의 위치 (행, 열). 좌석 맵의 키로 쓰인다.
 * </pre>
 */
public class Location extends CGVMovieAppModel implements Cloneable {
    private static final long serialVersionUID = 1L;

    private int row;
    private int column;

    public Location() {
    }

    public Location(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public Location(Location location) {
        set(location);
    }

    public void set(Location location) {
        this.row = location.row;
        this.column = location.column;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void incrementRow() {
        row++;
    }

    public void decrementRow() {
        row--;
    }

    public void incrementColumn() {
        column++;
    }

    public void decrementColumn() {
        column--;
    }

    /**
     * 한 열 오른쪽으로 옮기고 자신을 반환한다.
     */
    public Location moveToRight() {
        column++;
        return this;
    }

    /**
     * 주어진 방향(행/열)으로 다른 위치까지의 거리 (칸 수)
     */
    public int lengthTo(Location other, LinearSeat.Orientation orientation) {
        if (orientation == LinearSeat.Orientation.ROW) {
            return Math.abs(other.row - row);
        }
        return Math.abs(other.column - column);
    }

    @Override
    public Location clone() {
        return new Location(this);
    }

    @Override
    public int hashCode() {
        return 31 * (31 + row) + column;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Location))
            return false;
        Location other = (Location) obj;
        return row == other.row && column == other.column;
    }

    @Override
    public String toString() {
        return "Location [row=" + row + ", column=" + column + "]";
    }
}
