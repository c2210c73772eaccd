package cyrodor.core.util;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Currency;

/**
 * Formats and parses amounts of money in a given currency
 */
public class CurrencyUtils
{
	/**
	 * Returns a currency format for the ISO 4217 code; an unknown code keeps the default currency
	 */
	public static NumberFormat getCurrencyFormat(String currencyCode)
	{
		NumberFormat format = NumberFormat.getCurrencyInstance();
		try
		{
			format.setCurrency(Currency.getInstance(currencyCode));
		}
		catch (RuntimeException e)
		{
			// keep the default currency
		}
		return format;
	}

	/**
	 * Parses an amount written with or without the currency symbol; 0 when it is no number
	 */
	public static double parse(String text, NumberFormat format)
	{
		try
		{
			return format.parse(text.trim()).doubleValue();
		}
		catch (ParseException e)
		{
			try
			{
				return NumberFormat.getNumberInstance().parse(text.trim()).doubleValue();
			}
			catch (ParseException e2)
			{
				return 0;
			}
		}
	}
}
