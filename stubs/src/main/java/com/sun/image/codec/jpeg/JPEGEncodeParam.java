// Stand-in for com.sun.image.codec.jpeg.JPEGEncodeParam, gone from the JDK: holds the quality
// that JPEGImageEncoder hands on to javax.imageio.
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam
{
    float quality = 0.75f;

    /** quality 0..1; the baseline flag is not used. */
    public void setQuality(float quality, boolean forceBaseline)
    {
        this.quality = quality;
    }
}
