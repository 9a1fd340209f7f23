package org.renmefen.tg;

/**
 * Linear mapping: minValue lies on startPixel and each value unit takes scale pixels. Orientation
 * 2 grows rightward (x); orientation 1 grows upward from a bottom start pixel (y). Example:
 * (1, 0, 300, 2) puts value 10 on pixel 280.
 */
public class LinearRasterizer extends ScaleRasterizer
{
	protected int orientation;
	protected double minValue;
	protected int startPixel;
	protected double scale;
	
	public LinearRasterizer(int orientation, double minValue, int startPixel, double scale)
	{
		this.orientation = orientation;
		this.minValue = minValue;
		this.startPixel = startPixel;
		this.scale = scale;
	}
	
	public int getPixelValue(double value)
	{
		double offset = (value - minValue) * scale;
		return (int) Math.round((orientation == 1) ? startPixel - offset : startPixel + offset);
	}
	
	public double getRealValue(int pixel)
	{
		double offset = (orientation == 1) ? startPixel - pixel : pixel - startPixel;
		return minValue + offset / scale;
	}
	
	public int getPixelDistance(double from, double to)
	{
		return (int) Math.round(Math.abs(to - from) * scale);
	}
}
