/*
 * Describes a Java source file that the GUI designer edits: it gives a display name, input and
 * output streams for the file's contents, a DesignerRestorer for a given designer, a modified flag
 * and a save operation.
 */
package com.dalvavik.utils;

import com.dalvavik.guidesigner.DesignerRestorer;
import com.dalvavik.guidesigner.DropletsGuiDesigner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface JavaSourceFileI 
{
   public String getFileDisplayName()      throws IOException; 

   public OutputStream getOutputStream()   throws IOException;
   public InputStream getInputStream()     throws IOException;
   
   public DesignerRestorer createDesignerRestorer(DropletsGuiDesigner guiDesigner);
   
   public void setModified(boolean newModified)   throws IOException;
   public void save()                              throws IOException;
   
}
