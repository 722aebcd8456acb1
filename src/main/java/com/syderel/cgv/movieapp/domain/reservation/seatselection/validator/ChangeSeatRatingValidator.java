/*
 * Checks a seat against the seats already selected and the current ticket prices in three ordered
 * steps, each with its own result. First, the local union table must permit the rating against
 * every selected seat. Second, a price must be available for the rating. Third, on a non-special
 * screen, a special rating may not differ from the ticket prices' rating. The first failing step
 * decides the result, and later steps are not evaluated.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatPrices;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.seatselectionrule.UnionSeatRatingRuleTableFactoryForLocal;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.seatselectionrule.UnionSeatRatingValidator;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

import java.util.HashSet;
import java.util.Set;

/**
 * Checks changes of seat rating during seat selection.
 */
public class ChangeSeatRatingValidator implements Validator {
    private Screen screen;
    private Seats selectedSeats;
    private TicketPrices ticketPrices;
    private SeatPrices seatPrices;
    /**
     * Ratings the third step treats as special; filled once in the constructor and only read
     * afterwards.
     */
    private Set<SeatRating> specialSeatRatings;

    public ChangeSeatRatingValidator(Screen screen, Seats selectedSeats, TicketPrices ticketPrices, SeatPrices seatPrices) {
        this.screen = screen;
        this.selectedSeats = selectedSeats;
        this.ticketPrices = ticketPrices;
        this.seatPrices = seatPrices;

        specialSeatRatings = new HashSet<>();
        specialSeatRatings.add(SeatRating.SWEETBOX);
        specialSeatRatings.add(SeatRating.VEATBOX);
        specialSeatRatings.add(SeatRating.FOUR_DX);
        specialSeatRatings.add(SeatRating.WIDEBOX);
        specialSeatRatings.add(SeatRating.EGGBOX);
        specialSeatRatings.add(SeatRating.MYBOX);
    }

    @Override
    public ValidatorResult validate(Object... params) {
        Seat seat = (Seat) params[0];
        CJLog.d(this.getClass().getSimpleName(),"pjcLog / ChangeSeatRatingValidator / validate / getKind : "+seat.getKind());
        ValidatorResult result = ValidatorResult.SUCCESS;

        // With PRIME already selected, picking ECONOMY passes, while picking SWEETBOX returns
        // CHANGING_SEAT_RATING because PRIME's rule lists only STANDARD and ECONOMY.
        if (!isChangingDifferentSeatRating(seat)) {
            result = ValidatorResult.CHANGING_SEAT_RATING;
        } else if (!isAvailableChangePrice(seat)) {
            result = ValidatorResult.NOT_FOUND_TICKET_PRICE;
        } else if (!screen.isSpecial() && isSpecialSeatRating(seat) && isChangingSeatRating(seat)) {
            result = ValidatorResult.CHANGING_SEAT_SPECIAL_SEAT_RATING;
        }

        return result;
    }

    private boolean isChangingDifferentSeatRating(Seat seat) {
        // A new table and validator are built on every call, and selectedSeats is read at call
        // time, not at construction.
        UnionSeatRatingValidator unionSeatRatingValidator = new UnionSeatRatingValidator(new UnionSeatRatingRuleTableFactoryForLocal().create());
        return unionSeatRatingValidator.isValidUnionSeat(seat.getRating(), selectedSeats);
    }

    private boolean isChangingSeatRating(Seat seat) {
        // True when the seat's rating differs from the rating held by the ticket prices.
        return !ticketPrices.getSeatRating().equals(seat.getRating());
    }

    private boolean isSpecialSeatRating(Seat seat) {
        return specialSeatRatings.contains(seat.getRating());
    }

    private boolean isAvailableChangePrice(Seat seat) {
        // Passes this validator's seat prices along; the availability rule itself lives in
        // TicketPrices.
        return ticketPrices.isAvailableChangePrice(seat.getRating(), seatPrices);
    }
}
