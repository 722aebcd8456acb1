/*
 * Holds one entrance's GateDirection as a serializable app model object; the direction is given at
 * construction and can be replaced later through the setter.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * 1. 입장구 클래스
 * 
 *
 */
public class Gate extends CGVMovieAppModel {

	private static final long serialVersionUID = 7978652736511646083L;
	
	private GateDirection direction;

	public Gate(GateDirection direction) {
		this.direction = direction;
	}

	public GateDirection getDirection() {
		return direction;
	}

	public void setDirection(GateDirection direction) {
		this.direction = direction;
	}

}
