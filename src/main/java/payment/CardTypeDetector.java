package payment;

/**
 * Tells the card type from the leading digits of a card number.
 * Card types: 0 unknown, 1 Visa, 2 American Express, 3 Mastercard, 4 Discover.
 */
public final class CardTypeDetector {

	private CardTypeDetector() {
	}

	public static int getCardType(String number, boolean allowAmex) {
		if (number == null || number.isEmpty() || !number.matches("\\d+")) {
			return 0;
		}
		if (number.startsWith("4")) {
			return 1;
		}
		if (allowAmex && (number.startsWith("34") || number.startsWith("37"))) {
			return 2;
		}
		if (prefixInRange(number, 2, 51, 55) || prefixInRange(number, 4, 2221, 2720)) {
			return 3;
		}
		if (number.startsWith("6011") || number.startsWith("65") || prefixInRange(number, 3, 644, 649)
				|| prefixInRange(number, 6, 622126, 622925)) {
			return 4;
		}
		return 0;
	}

	private static boolean prefixInRange(String number, int length, int low, int high) {
		if (number.length() < length) {
			return false;
		}
		int prefix = Integer.parseInt(number.substring(0, length));
		return prefix >= low && prefix <= high;
	}
}
