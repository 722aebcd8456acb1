package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

/**
 * Result codes of seat-selection validation. The messages of HEAD_COUNT_ERROR_CABANA and
 * HEAD_COUNT_ERROR_MAT hold a {0} placeholder that is filled with the CABANA or MAT id.
 */
public enum ValidatorResult {
    SUCCESS, // 검증이 정상적으로 완료
    FAIL, // 검증이 정상적으로 완료 되지 않음
    STOP_VALIDATE, // 검증을 중지
    HEAD_COUNT_OVER, // 유저수 초과
    HEAD_COUNT_ERROR, // 1인석이 남음
    HEAD_COUNT_ERROR_CINEDCHEF, //지금은 1명부터만 선택 가능합니다.
    HEAD_COUNT_ERROR_TEMPERCINEMA, // __와 같이 예매할 수 있도록 조정해주세요
    HEAD_COUNT_ERROR_GOLDCLASS, //골드클래스는 1명부터만 예매 가능 합니다.
    HEAD_COUNT_ERROR_EUROCLASS, //2명으로 예매 해주십시요
    HEAD_COUNT_ERROR_SWEETBOX, //스위트박스는 2명으로만 예매 가능합니다.
    HEAD_COUNT_ERROR_PREMIUM, // 2명으로 예매
    HEAD_COUNT_ODD_FOURDX, // 홀수 안됨
    HEAD_COUNT_ERROR_EGGBOX, // 1인석이 남음
    HEAD_COUNT_ERROR_CABANA, // 홀수 안됨, CABANA ID는 {0}
    HEAD_COUNT_ERROR_MAT, // 유닛관람 안됨, MAT ID는 {0}
    HEAD_COUNT_ERROR_COUPLE_SOFA,
    HEAD_COUNT_ERROR_CLR_COUPLE_SOFA,
    HEAD_COUNT_ERROR_PRIVATE_CINEMA,
    DOUBLE_SEAT_SELECT_ERROR_PREMIUM, // 프리미엄 좌석: 2인 좌석을 선택해야 함
    SINGLE_SEAT_SELECT_ERROR_PREMIUM, // 프리미엄 좌석: 1인 좌석이 남지 않도록 선택

    
    CHANGING_SEAT_DISABLED, // 선택하신 좌석은 변경할 수 없는 좌석입니다. (좌석 정보가 위변조 되거나 선점되었거나 불가능한 상태)
    CHANGING_SEAT_SPECIAL_SEAT_RATING, // 회원님께서 선택하신 좌석은 만19세 관람가 좌석으로만 예매 가능 합니다. 
    CHANGING_SEAT_RATING, // 회원님께서 선택하신 좌석은 만  세 관람가 좌석으로만 예매 가능 합니다. 
    NOT_JOIN_COUPLING_CLUB, // 선택하신 좌석은 유료-쿠플 커플석으로 최소 등급이 쿠플 인 사람만 예매 가능합니다. 
    
    NOT_FOUND_TICKET_PRICE, // 탠덤,유로클래스 등 좌석 선택 시 가중치가 설정 되지 않았을 때,

    SELECT_RELATION_SEAT_ERROR,
    SELECT_RELATION_SEAT_ERROR2, // 선택해주시지 않은 SKYBOX 좌석이 존재합니다.
    SELECT_RELATION_SEAT_ERROR3, // 1인석이 남지 않도록 좌석선택을 해주시기 바랍니다.

    SVIP_HEAD_COUNT_OVER, // SVIP는 1명만 예매 가능 합니다. (SKYPOD,PXL 좌석)
    SVIP_CHANGE_SEAT_KIND_CODE,  // 영화관,상영관 변경하셔서 좌석을 다시 선택 후 결제부탁드립니다(SKYPOD,PXL 좌석).
}
