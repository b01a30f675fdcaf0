package api;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

public class ValueUtils {
	
	public static boolean isCardExpired(String month, String year) {
		try {
			Calendar rightNow = Calendar.getInstance();
			
			int currentYear = rightNow.get(Calendar.YEAR);
			int expiringYear = Integer.parseInt(year);
			
			// If the expiring year is prior to the current year, then the card has expired
			if (currentYear > expiringYear){
				return true; 	
			}
			// A card that expires this year (currentYear == expiringYear) will be considered valid until it's 
			// expiring month is over.
			else if (currentYear == expiringYear) {
				// The Calendar value for MONTH is 0 - 11 instead of 1 - 12, so comparing it with the expiring month
				// keeps the card valid through its expiring month
				if (rightNow.get(Calendar.MONTH) >= Integer.parseInt(month)) {
					return true;
				}
			}
		}
		catch (NumberFormatException nfe) {
			// Pretend nothing happened and assume the card hasn't expired
		}
		return false;
	}
	
	/**
	 * Performs rounding of an input decimal to the nearest accurate decimal place based on the number of 
	 * decimal places. Rounding half-way positive numbers is done using Banker's rounding. If the number
	 * of decimal places is negative, throws an IllegalArgumentException.
	 */
	public static double roundHalfEven(double value, int decimalPlaces) {
		if(decimalPlaces >= 0) {
			return BigDecimal.valueOf(value).setScale(decimalPlaces, RoundingMode.HALF_EVEN).doubleValue();
		} else {
			throw new IllegalArgumentException();
		}
		
	}


}
