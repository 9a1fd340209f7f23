package org.renmefen.tg;

/**
 * Maps values of an axis to pixels and back.
 */
public abstract class ScaleRasterizer
{
	public abstract int getPixelValue(double value);
	
	/** The value at a pixel, the inverse of getPixelValue. */
	public abstract double getRealValue(int pixel);
	
	/** The number of pixels between two values, never negative. */
	public abstract int getPixelDistance(double from, double to);
}
