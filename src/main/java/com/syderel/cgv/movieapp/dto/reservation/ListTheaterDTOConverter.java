package com.syderel.cgv.movieapp.dto.reservation;

import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterLocation;
import com.syderel.cgv.movieapp.domain.reservation.TheaterNotice;
import com.syderel.cgv.movieapp.domain.reservation.TheaterNoticeType;
import com.syderel.cgv.movieapp.domain.reservation.TheaterNotices;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;

import java.util.List;

public class ListTheaterDTOConverter {

	/**
	 * 극장 목록 데이터
	 */
	private ListTheaterDTO dto;

	/**
	 * Constructor
	 *
	 * @param dto 극장 목록 데이터
	 */
	public ListTheaterDTOConverter(ListTheaterDTO dto) {
		this.dto = dto;
	}

	/**
	 * 요청 DTO 로 부터 극장 도메인 컬렉션을 생성함
	 *
	 * @return 변환된 극장 데이터
	 */
	public Theaters getTheaters() {
		// Notices are built first so each theater can be matched to its notice by code.
		List<NoticeDTO> noticeDTOs = dto.getNoticeList();
		// One theater per line. A missing ListTheater gives no theaters.
		String[] items = dto.getListTheater() != null ? dto.getListTheater().split("\n") : null;

		TheaterNotices theaterNotices = getTheaterNotices(noticeDTOs);

		Theaters theaters = new Theaters();

		if (items != null) {
			for (String s : items) {
				// After "|" is turned into ",", each line needs at least 7 fields in the order
				// code, name, latitude, longitude, area code, area name, flag. A shorter line
				// throws ArrayIndexOutOfBoundsException. For example,
				// "T1|Alpha|37.5|127.0|A1|Area|2" gives a trusts theater.
				String[] params = s.replace("|", ",").split(",");

				TheaterLocation location = new TheaterLocation();
				location.setLatitude(CommonUtil.parseDouble(params[2]));
				location.setLongitude(CommonUtil.parseDouble(params[3]));

				TheaterFilter filter = new TheaterFilter();
				filter.setCode(params[4]);
				filter.setName(params[5]);

				Theater theater = new Theater();
				theater.setCode(params[0]);
				theater.setName(params[1]);
				// The flag is trimmed first, so trailing whitespace such as "\r" still matches
				// "2". Any other value means false.
				theater.setTrustsTheater(params[6].trim().equals("2"));
				theater.setLocation(location);
				theater.setArea(filter);
				theater.setNotice(theaterNotices.get(theater.getCode()));

				theaters.add(theater);
			}
		}

		return theaters;
	}

	/**
	 * 즐겨찾는 극장 코드 컬렉션을 제공합니다.
	 * 
	 * @return 즐겨 찾는 극장 코드 목록
	 */
	public String[] getFavoriteTheaterCodes() {
		// Returns an empty array when the value is missing. "|" and "," are both separators.
		String[] favoriteTheaterCodes = new String[0];

		if (dto.getListFavoriteTheater() != null) {
			favoriteTheaterCodes = dto.getListFavoriteTheater().replace("|", ",").split(",");
		}

		return favoriteTheaterCodes;
	}

	/**
	 * 요청 DTO 로 부터 극장 공지사항 도메인 컬렉션을 생성함
	 *
	 * @return 변환된 극장 공지사항 데이터
	 */
	public TheaterNotices getTheaterNotices() {
		// Reads the DTO's notice list, which is empty by default when the response has no notices.
		List<NoticeDTO> noticeDTOs = dto.getNoticeList();

		return getTheaterNotices(noticeDTOs);
	}

	/**
	 * 요청 DTO 로 부터 극장 공지사항 도메인 컬렉션을 생성함
	 *
	 * @return 변환된 극장 공지사항 데이터
	 */
	private TheaterNotices getTheaterNotices(List<NoticeDTO> noticeDTOs) {
		TheaterNotices theaterNotices = new TheaterNotices();

		// Null or space-only notices become "", so every type always maps to a non-null string.
		// Only spaces are removed before the blank test, so tabs or newlines count as content. The
		// first notice maps to THEATER, the second to NORMAL and the third to EMERGENCY.
		for (NoticeDTO noticeDTO : noticeDTOs) {
			String emergencyNoticeMessage = "";
			String normalNoticeMessage = "";
			String theaterNoticeMessage = "";

			if (noticeDTO.getFirstNotice() != null && !noticeDTO.getFirstNotice().replace(" ", "").equals("")) {
				theaterNoticeMessage = noticeDTO.getFirstNotice();
			}

			if (noticeDTO.getSecondNotice() != null && !noticeDTO.getSecondNotice().replace(" ", "").equals("")) {
				normalNoticeMessage = noticeDTO.getSecondNotice();
			}

			if (noticeDTO.getThirdNotice() != null && !noticeDTO.getThirdNotice().replace(" ", "").equals("")) {
				emergencyNoticeMessage = noticeDTO.getThirdNotice();
			}

			TheaterNotice theaterNotice = new TheaterNotice();
			theaterNotice.setTheaterCode(noticeDTO.getTheaterCode());
			theaterNotice.put(TheaterNoticeType.EMERGENCY, emergencyNoticeMessage);
			theaterNotice.put(TheaterNoticeType.NORMAL, normalNoticeMessage);
			theaterNotice.put(TheaterNoticeType.THEATER, theaterNoticeMessage);

			theaterNotices.add(theaterNotice);
		}

		return theaterNotices;
	}
}
