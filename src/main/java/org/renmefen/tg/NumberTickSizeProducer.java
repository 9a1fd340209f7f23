package org.renmefen.tg;

import java.text.DecimalFormat;
import java.text.Format;

/**
 * Tick sizes of a number axis: 1, 2 and 5 times a power of ten. The axis steps from its first size
 * with getNearestGreaterTickSize until the ticks are far enough apart, stores the size it settled
 * on in lastTickSize and formats its labels with getLastTickLabelFormat.
 */
public class NumberTickSizeProducer
{
	protected double lastTickSize = 1;
	
	/** The next size above d. Example: 0.3 gives 0.5, 5 gives 10. */
	public double getNearestGreaterTickSize(double d)
	{
		double power = Math.pow(10, Math.floor(Math.log10(d)));
		double[] steps = {1, 2, 5, 10, 20};
		for(int i=0; ; i++)
			if(steps[i] * power > d * (1 + 1e-9))
				return steps[i] * power;
	}
	
	/** As many decimals as the last tick size needs. Example: 0.05 gives two. */
	public Format getLastTickLabelFormat()
	{
		DecimalFormat format = new DecimalFormat("0");
		format.setMaximumFractionDigits(Math.max(0, (int) Math.ceil(-Math.log10(lastTickSize) - 1e-9)));
		return format;
	}
}
