// Stand-in for com.sun.image.codec.jpeg.JPEGImageEncoder, gone from the JDK: encodes through the
// javax.imageio JPEG writer.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class JPEGImageEncoder
{
    private OutputStream out;
    private JPEGEncodeParam param = new JPEGEncodeParam();

    JPEGImageEncoder(OutputStream out)
    {
        this.out = out;
    }

    /**
     * This stub ignores the image and always gives a fresh parameter with quality 0.75, while the
     * JDK class chose the default parameters from the image.
     */
    public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage image)
    {
        return new JPEGEncodeParam();
    }

    public void setJPEGEncodeParam(JPEGEncodeParam param)
    {
        this.param = param;
    }

    public void encode(BufferedImage image) throws IOException
    {
        ImageWriter writer = (ImageWriter) ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam writeParam = writer.getDefaultWriteParam();
        writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        writeParam.setCompressionQuality(param.quality);
        ImageOutputStream ios = ImageIO.createImageOutputStream(out);
        writer.setOutput(ios);
        writer.write(null, new IIOImage(image, null, null), writeParam);
        writer.dispose();
        ios.close();
        out.flush();
    }
}
