/*
 * Stand-in for the card, phone, ISP and simple-pay billing behind SubmitPayment: nothing is charged here, so a
 * payment that leaves an amount to charge is declined. Only tests may set paid, to follow a charged booking.
 */
package standin;

public class Billing {
	public static boolean paid = false;
}
