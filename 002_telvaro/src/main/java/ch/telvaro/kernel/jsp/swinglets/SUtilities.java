package ch.telvaro.kernel.jsp.swinglets;

public class SUtilities
{
	/*
		Maps the point size of a font to a relative HTML font size.
		Returns null for the default size 12 and for sizes without a mapping.
	*/
	public static String getSize(SFont font)
	{
		if(font == null)
		{
			return null;
		}
		// The large thresholds are tested from the top, so each size gets the highest bracket it
		// reaches. For example, 7 gives "-1", 20 gives "+2", 40 gives "+4", and 9 to 13 give null.
		int size = font.getSize();
		if(size == 12)
		{
			return null;
		}
		else if(size <= 6)
		{
			return "-2";
		}
		else if(size <= 8)
		{
			return "-1";
		}
		else if(size >= 36)
		{
			return "+4";
		}
		else if(size >= 24)
		{
			return "+3";
		}
		else if(size >= 18)
		{
			return "+2";
		}
		else if(size >= 14)
		{
			return "+1";
		}
		else
		{
			return null;
		}
	}
}
