package card;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Payment card helpers: the card type number used to pick a card drawable, and amount rounding.
 */
public final class CardUtils {

	private CardUtils() {
	}

	/**
	 * Card type number of a card type name: 1 Visa, 2 American Express, 3 Mastercard, 4 Discover,
	 * 5 exchange card, 0 unknown.
	 */
	public static int getCardType(String cardType) {
		if (cardType == null) {
			return 0;
		}
		switch (cardType.replace(" ", "").toLowerCase(java.util.Locale.US)) {
			case "visa":
				return 1;
			case "americanexpress":
			case "amex":
				return 2;
			case "mastercard":
				return 3;
			case "discover":
				return 4;
			case "exchange":
				return 5;
			default:
				return 0;
		}
	}

	/** The amount rounded half-up to the given number of decimals. */
	public static BigDecimal scale(BigDecimal amount, int decimals) {
		return amount.setScale(decimals, RoundingMode.HALF_UP);
	}

	/** A card balance as stored with a gift card. */
	public static double toBalance(BigDecimal balance) {
		return balance == null ? 0d : balance.doubleValue();
	}
}
