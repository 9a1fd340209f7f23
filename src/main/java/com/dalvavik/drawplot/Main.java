/*
 * Command-line entry point that renders a graph specification file into an image of the given size
 * and writes it as a JPEG. It paints a white background into an RGB BufferedImage, lets
 * GraphParser draw the graph over it, then encodes the image to the output file. Failures to open,
 * parse, close or write go through error, which prints the message and details and ends the
 * process with status 1.
 */
package com.dalvavik.drawplot;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Main
{
  /**
   * Ends the process with status 1; System.exit does not return to its caller.
   */
  static void error(final String message, final String details)
  {
    System.out.println("Error: " + message);
    System.out.println("  Details: " + details);
    System.exit(1);
  }

  static void usage()
  {
    System.out.print("Usage: ");
    System.out.println("drawplot <graph-specification-file> <output-image-file> <width> <height>");
    System.out.print("\tExample: "); System.out.println("\tdrawplot graph.xml graph.gif 200 200");
  }

  public static void main(final String args[])
  {
    // Any other argument count prints the usage text and returns, so the process ends normally.
    if(args.length != 4)
    {
      usage();
      return;
    }

    final String graphFile = args[0];
    final FileInputStream is;
    try
    {
      is = new FileInputStream(graphFile);
    }
    catch(FileNotFoundException e)
    {
      error("Unable to open graph specification \"" + graphFile + "\"", e.getMessage());
      return;
    }

    // Width and height must be decimal integers, since parseInt throws NumberFormatException
    // otherwise.
    final int width = Integer.parseInt(args[2]);
    final int height = Integer.parseInt(args[3]);
    BufferedImage myimage = new BufferedImage(width,height, BufferedImage.TYPE_INT_RGB);
    Graphics gc = myimage.getGraphics();
    // White is the background wherever the graph paints nothing.
    gc.setColor(Color.white);

    // Fill the background.
    gc.fillRect(0, 0, width, height);
    try
    {
      GraphParser.buildGraph(gc, width, height, is);
    }
    catch (IOException e)
    {
      e.printStackTrace();
      error("Could not read graph specification file \"" + graphFile + "\"", e.getMessage());
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      error("Could not read graph specification file \"" + graphFile + "\"", e.getMessage());
      return;
    }
    finally
    {
      // Runs when parsing succeeds; on a parse failure error has already ended the JVM, and
      // System.exit does not run finally blocks.
      try
      {
        is.close();
      }
      catch(IOException e)
      {
        error("Unable to close graph specification \"" + graphFile + "\"", e.getMessage());
        return;
      }
    }

    final String outputFile = args[1];
    final FileOutputStream os;
    try
    {
      os = new FileOutputStream(outputFile);
    }
    catch(FileNotFoundException e)
    {
      error("Unable to open image file \"" + outputFile + "\" for writing", e.getMessage());
      return;
    }

    // Encode as a JPEG
    JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(os);
    JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(myimage);
    // Quality 1.0 is the encoder's highest setting, and false leaves baseline forcing off.
    param.setQuality((float)1, false);
    encoder.setJPEGEncodeParam(param);

    try
    {
      // The file is always JPEG-encoded, whatever extension the output name has.
      encoder.encode(myimage);
    }
    catch(IOException e)
    {
      error("Could not write image to file \"" + outputFile + "\" for writing", e.getMessage());
      return;
    }

    System.exit(0);
  }
}
