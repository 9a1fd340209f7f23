// Stand-in for com.sun.image.codec.jpeg.JPEGCodec, gone from the JDK: hands on to javax.imageio.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec
{
    public static JPEGImageEncoder createJPEGEncoder(OutputStream out)
    {
        return new JPEGImageEncoder(out);
    }
}
