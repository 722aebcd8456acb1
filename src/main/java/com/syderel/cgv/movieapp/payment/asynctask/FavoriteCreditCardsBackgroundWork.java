/*
 * Reloads the user's favorite credit cards from the server into the PaymentMethodCards passed in,
 * replacing its previous contents. call() loads ListUserCreditCard and validates its relay result.
 * It then clears the target and adds one converted PaymentMethodCard per favorite entry.
 * convertLegacyToCreditCards decrypts each stored card number with AES before copying the code,
 * name and promotion message.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.util.AES;
import com.syderel.cgv.movieapp.legacy.ListUserCreditCard;
import com.syderel.cgv.movieapp.payment.dto.CreditCardData;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCard;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCards;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.concurrent.Callable;

public class FavoriteCreditCardsBackgroundWork implements Callable<Void> {
	private PaymentMethodCards paymentMethodCards;

	public FavoriteCreditCardsBackgroundWork(PaymentMethodCards paymentMethodCards) {
		this.paymentMethodCards = paymentMethodCards;
	}

	@Override
	public Void call() throws Exception {
		ListUserCreditCard card = new ListUserCreditCard("/ws3/mycgv.asmx/ListUserCreditCard");

		try {
			card.load();
		} catch (Exception e) {
			// A load failure is rethrown as ServerMessageException with the loader's error message
			// and the original exception as cause. Because this happens before clear(), the
			// existing card list is left untouched.
			throw new ServerMessageException(card.getErrorMsg(), e);
		}

		DefaultMapperResult result = new DefaultMapperResult(card.getErrorMsg());
		result.setResultCode(DefaultMapperResult.Type.RELAY, card.getResCd());
		result.setResultMessage(DefaultMapperResult.Type.RELAY, card.getResMsg());
		result.validate();

		// The list is cleared only after a successful load, so an empty favorite list from the
		// server leaves the target empty.
		paymentMethodCards.clear();
		for (CreditCardData creditCard : card.getFavorCardList()) {
			paymentMethodCards.add(convertLegacyToCreditCards(creditCard));
		}

		return null;
	}

	private PaymentMethodCard convertLegacyToCreditCards(CreditCardData origin) {
		String cardNumber = origin.getCardDigit();
		// A null card digit skips decryption and becomes a null number. If decryption throws, the
		// stack trace is printed and the still-encrypted value is used as the number.
		if (cardNumber != null) {
			try {
				cardNumber = AES.decrypt(cardNumber);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		PaymentMethodCard card = new PaymentMethodCard(null);
		card.setCardCode(origin.getCardCode());
		card.setName(origin.getCardName());
		card.setNumber(cardNumber);
		card.setPromotionMessage(origin.getPromotionMessage());
		return card;
	}
}
