package com.dalvavik.guidesigner;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.designers.TableDesigner;
import com.dalvavik.guidesigner.eventproperties.EventProperty;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.exceptions.ParseException;
import com.dalvavik.guidesigner.generation.CodeGenerationRegion;
import com.dalvavik.guidesigner.generation.EventHandlerStub;
import com.dalvavik.guidesigner.generation.GeneratedCodeIdentifier;
import com.dalvavik.guidesigner.generation.GeneratedCodeMap;
import com.dalvavik.guidesigner.generation.ParsedMethod;
import com.dalvavik.guidesigner.parsing.JavaParser;
import com.dalvavik.guidesigner.parsing.ast.CodeGeneratorVisitor;
import com.dalvavik.guidesigner.parsing.ast.NamedNode;
import com.dalvavik.guidesigner.properties.Property;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * This class is responsible for generating a source code file out of this ComponentList of droplets
 * components.
 */
public class DropletsGuiGenerator
{
  // The m_components to include in the generation
  private ComponentsList m_components;


  /**
   * This 'code block' is intended for import code generation.
   */
  private static final CodeGenerationRegion IMPORTS = new CodeGenerationRegion(
    "// Begin Auto-Generated Block - GUI Imports - Do not edit",
    "// End Auto-Generated Block - GUI Imports - Do not edit")
  {
    public void generate(OutputStream stream, ComponentsList components) throws IOException
    {
      // Keep track of imports made (there can be duplicates)
      ArrayList importsGenerated = new ArrayList();

      // ALWAYS generate the com.dalvavik imports
      importsGenerated.add("com.dalvavik.api.*");
      importsGenerated.add("com.dalvavik.api.table.*");
      
      Iterator it = components.iterator();

      while (it.hasNext())
      {
        DesignComponentI dc = (DesignComponentI) it.next();
        String imports[] = dc.getImports();

        for (int i = 0; i<imports.length; i++)
        {
          // Only generate the import if it hasn't been generated yet
          if (!importsGenerated.contains(imports[i]))
          {
            importsGenerated.add(imports[i]);
          }
        }
      } // end while

      Object sorted[] = importsGenerated.toArray();
      Arrays.sort(sorted);

      for (int i = 0; i < sorted.length; i++)
      {
        stream.write(MessageFormat.format(CodeGeneration.FORMAT_STMT_IMPORT, new String[]
        { // return the import statement with the given import.
          (String) sorted[i]
        }).getBytes());
      }
    }
  };

  /**
   * This 'code block' is intended for member field code generation.
   */
  private static final CodeGenerationRegion MEMBERS = new CodeGenerationRegion(
    "// Begin Auto-Generated Block - GUI Members - Do not edit",
    "// End Auto-Generated Block - GUI Members - Do not edit")
  {
    public String generate(DesignComponentI dc) throws IOException { return dc.generateMemberDeclarationCode(); }
  };

  /**
   * This 'code block' is intended for addGuiDesignComponents() code generation.
   */
  private static final CodeGenerationRegion ADD_COMPONENTS = new CodeGenerationRegion(
    "// Begin Auto-Generated Block - addGuiDesignComponents() - Do not edit",
    "// End Auto-Generated Block - addGuiDesignComponents()")
  {
    public String generate(DesignComponentI dc) throws IOException { return dc.generateCode();  }
  };

  /**
   * This 'code block' is intended for startGui() code generation.
   */
  private static final CodeGenerationRegion START_COMPONENTS = new CodeGenerationRegion(
    "// Begin Auto-Generated Block - startGui() - Do not edit",
    "// End Auto-Generated Block - startGui()")
  {
    public String generate(DesignComponentI dc) throws IOException { return dc.generateStartCode(); }
  };

  private static final CodeGenerationRegion[] REGIONS_TO_GENERATE = new CodeGenerationRegion[]
  {
    IMPORTS, MEMBERS, ADD_COMPONENTS, START_COMPONENTS
  };

  /**
   * Generate the code for the given list of components with the given input file.
   */
  public static void generateCode(OutputStream stream, InputStream inputStream,
   ComponentsList components) throws IOException
  {
    DropletsGuiGenerator generator = new DropletsGuiGenerator(components);

    BufferedReader reader = null;
    reader = new BufferedReader(new InputStreamReader(inputStream));

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // add the majority of the file to baos
    generator.skipToEndOfFile(baos, reader);
    String inputFileMajor = baos.toString();

    try
    {
      // get the event handlers from the state object
      GeneratedCodeMap codeMap = new GeneratedCodeMap();
      EventHandlerStub[] stubs = generator.getEventHandlerStubs(codeMap);

      // get the event handlers from the code
      ParsedMethod[] parsedMethods = getEventHandlersInCode(new ByteArrayInputStream(
        inputFileMajor.getBytes()));

      // get a BufferedReader for the input file string.
      reader = new BufferedReader(new StringReader(inputFileMajor));
      // add the event handlers _in order_ to baos
      ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
      generator.generateUpdatedEventHandlers(baos2, reader, stubs, parsedMethods,
        codeMap);
      String inputFileHandlersInOrder = baos2.toString();
      // add the new event handlers to baos
      reader = new BufferedReader(new StringReader(inputFileHandlersInOrder));
      baos2 = new ByteArrayOutputStream();
      generator.generateNewEventHandlers(baos2, reader, stubs, parsedMethods, codeMap);
      inputFileHandlersInOrder = baos2.toString();

      // add the table model instance as well.
      baos2 = new ByteArrayOutputStream();
      generator.generateTableModel(baos2, inputFileHandlersInOrder);
      inputFileHandlersInOrder = baos2.toString();

      // last step generates into stream.
      // create a reader here.
      reader = new BufferedReader(new StringReader(inputFileHandlersInOrder));
      // create the baos here.
      baos = new ByteArrayOutputStream();
      generator.generateCodeWithoutParser(baos, reader, REGIONS_TO_GENERATE);
      inputFileMajor = baos.toString();

      generator.setCurrentStateAsOriginalState();
    }
    catch (Throwable t)
    {
      GuiBaseException.warnUserOfError(generator, t, false,
        "Exception while generating java output!");
    }

    // write the file to the stream.
    stream.write(inputFileMajor.getBytes());
    stream.flush();
  }
  
  /**
   * Needs to be called after generating output classes.  Makes the current state be used
   * as the original state so that orphaned detection works on future saves.
   */
  public void setCurrentStateAsOriginalState()
  {
    Iterator iter = m_components.iterator();
    while (iter.hasNext())
    {
      DesignComponentI dc = ((DesignComponentI)iter.next());
      // save the current property values as the original property values.
      dc.setCurrentStateAsOriginalState();
    }    
  }
  
  /**
   * create the TableModel instance if necessary.
   */
  public void generateTableModel(OutputStream stream, String inputFile) throws IOException
  {
    // first, decide if we need a defaultTableModel
    boolean shouldHaveTableModel = false;
    Iterator iter = m_components.iterator();
    while (iter.hasNext())
    {
      DesignComponentI dc = ((DesignComponentI)iter.next());
      ComponentDesigner cd = dc.getComponentDesigner();
      if( cd instanceof TableDesigner && 
          cd.getPropertyValue(Property.TABLE_MODEL_NAME).equals("defaultTableModelObject") )
      {
        shouldHaveTableModel = true;
        break;
      }
    }

    // next, decide if there's already a defaultTableModel declared in the file.
    // Try to find the ORPHANED TABLE MODEL COMMENT if we need to.
    boolean alreadyHaveTableModel = false;
    boolean alreadyHaveOrphanedTableModelComment = false;
    int foundAtLine = -1;
    int startOfOrphaned = -1;
    ArrayList allLines = StringUtilities.getLines(inputFile, false);
    int lineFound = StringUtilities.findString(allLines,
      "private TableModel defaultTableModelObject = new TableModel()");
    if(lineFound != -1)
    {
      alreadyHaveTableModel = true;
      foundAtLine = lineFound;

      int nLines = StringUtilities.getLines(CodeGeneration.ORPHANED_TABLE_MODEL_COMMENT, false).size();
      lineFound = StringUtilities.findString(allLines.subList(foundAtLine - nLines, foundAtLine),
                                                  CodeGeneration.ORPHANED_TABLE_MODEL_COMMENT);
      if(lineFound != -1)
      {
        alreadyHaveOrphanedTableModelComment = true;
        startOfOrphaned = foundAtLine - nLines;
      }
    }
      
    // now, create the output as necessary.
    if(shouldHaveTableModel)
    {
      if(alreadyHaveTableModel)
      {
        if(alreadyHaveOrphanedTableModelComment)
        {
          // write all lines up to the comment.
          StringUtilities.writeLines(stream, allLines, 0, startOfOrphaned);
          // then write the autogen comment line
          writeTableModelDefinitionLine(stream);
          // then write everything else.
          StringUtilities.writeLines(stream, allLines, foundAtLine + 1, allLines.size());        
        }
        else
        {
          StringUtilities.writeLines(stream, allLines, 0, allLines.size());
        }
      }
      else
      {
        // make a reader from the inputFile string
        BufferedReader br = new BufferedReader(new StringReader(inputFile));
        // skip to the end of startGui()
        skipToLine(stream, br, "// End Auto-Generated Block - startGui()");
        // skip to the end of the method
        skipToLine(stream, br, "// END AUTO-GENERATED METHOD");
        stream.write(CodeGeneration.NEWLINE.getBytes());
        stream.write(CodeGeneration.NEWLINE.getBytes());
        // output the definition of the defaultTableModel
        writeTableModelDefinitionLine(stream);
        // output the body of the definition
        stream.write(CodeGeneration.TABLE_MODEL_BODY.getBytes());
        // now output the rest of the file from br
        skipToEndOfFile(stream, br);
      }
    }
    else
    {
      if(alreadyHaveTableModel)
      {
        if(alreadyHaveOrphanedTableModelComment)
        {
          // already marked as orphaned.  Pass the whole thing through.
          StringUtilities.writeLines(stream, allLines, 0, allLines.size());
        }
        else
        {
          // standard case.  Write lines up to the defaultTableModel's name
          StringUtilities.writeLines(stream, allLines, 0, foundAtLine - 1);
          // write out the orphaned table model definition
          writeOrphanedTableModelDefinitionLine(stream);
          // write out the rest of the lines, skipping a line.
          StringUtilities.writeLines(stream, allLines, foundAtLine + 2, allLines.size());
        }
      }
      else
      {
        // easiest case.  okay to just write out the file as is if there is no defaultTableModel.
        StringUtilities.writeLines(stream, allLines, 0, allLines.size());
      }
    }
  }
  
  /**
   * write out the defaultTableModel definition.
   */
  private void writeTableModelDefinitionLine(OutputStream stream) throws IOException
  {
    stream.write(new String("\t// Begin Auto-Generated TableModel instance - Do not edit" + CodeGeneration.NEWLINE).getBytes());
    stream.write(new String("\tprivate TableModel defaultTableModelObject = new TableModel()" +
                 CodeGeneration.NEWLINE ).getBytes());
    stream.write(new String("\t// End Auto-Generated TableModel instance - Do not edit" + CodeGeneration.NEWLINE).getBytes());
  }

  /**
   * write out a previously present defaultTableModel definition
   */  
  private void writeOrphanedTableModelDefinitionLine(OutputStream stream) throws IOException
  {
    stream.write(CodeGeneration.ORPHANED_TABLE_MODEL_COMMENT.getBytes());
    stream.write(new String("\tprivate TableModel defaultTableModelObject = new TableModel()" +
             CodeGeneration.NEWLINE ).getBytes());    
  }

  /**
   * create the updated event handlers code section.
   */
  public void generateUpdatedEventHandlers(OutputStream stream, BufferedReader reader,
                                           EventHandlerStub[] stubs, ParsedMethod[] parsedMethods,
                                           GeneratedCodeMap codeMap) throws IOException
  {
    int line = 0;

    // create a list of handlers that exist from the parsedMethods array.
    for (int i = 0; i < parsedMethods.length; i++)
    {
      ParsedMethod thisMethod = parsedMethods[i];
      // add the identifier to the mapping, nothing to reference
      codeMap.addIdentifierInOldState(new GeneratedCodeIdentifier(thisMethod));
    }

    // create a list of handlers that will be written out.
    for (int i = 0; i < parsedMethods.length; i++)
    {
      ParsedMethod thisMethod = parsedMethods[i];
      GeneratedCodeIdentifier id = new GeneratedCodeIdentifier(thisMethod);
      String disposition = codeMap.getIdentifierDisposition(id);

      // skip to that line
      line = skipToLine(stream, reader, line, thisMethod.getStart());

      if (disposition == "UNKNOWN")
      {
        // unknown disposition - don't alter the event handler in this case.
        // skip the code
        line = skipToLine(stream, reader, line, thisMethod.getEnd());
        continue;
      }
      else
      {
        GeneratedCodeIdentifier readableId = codeMap.getReadableIdentifier(id);
        if (!readableId.isReadable())
        {
          // don't alter the event handler in this case - since there exists not enough info to
          // do so.
          // skip the code
          line = skipToLine(stream, reader, line, thisMethod.getEnd());
          continue;
        }
        else
        {
          // alter the event handler to have the correct readableId
          if (disposition == "UNCHANGED")
          {
            // unaltered event handler - write out the "new" event handler.
            writeEventPrototype(stream, readableId.getReadable());
          }
          else if (disposition == "ORPHANED")
          {
            // write out the "old" event handler - the user will have to adjust their code.
            writeOldEventHandlerPrototype(stream, readableId.getReadable());
          }
          else
          {
            // write out the prototype that exists.
            writeEventPrototype(stream, disposition);
          }

          // skip the previous prototype.
          line = ignoreToLine(reader, line, line + 3);
          // skip to the end of the handler
          line = skipToLine(stream, reader, line, thisMethod.getEnd());
        }
        // end handling ParsedMethod thisMethod
      }
    }

    // flush the rest of the stream
    skipToEndOfFile(stream, reader);
  }
  
  /**
   * Create the new event handlers section.
   */
  public void generateNewEventHandlers(OutputStream stream, BufferedReader reader,
                                 EventHandlerStub[] stubs, ParsedMethod[] parsedMethods,
                                 GeneratedCodeMap codeMap) throws IOException
  {
    // Skip to the line after the end of startGui()
    skipToLine(stream, reader, "// End Auto-Generated Block - startGui()");
    // Skip to the line after the end of the method
    skipToLine(stream, reader, "// END AUTO-GENERATED METHOD");

    Iterator iter = codeMap.getNewIdentifiers().iterator();
    while(iter.hasNext())
    {
      stream.write(CodeGeneration.NEWLINE.getBytes());
      GeneratedCodeIdentifier id = (GeneratedCodeIdentifier)iter.next();
      // write the prototype (ex. "\tpublic void handler() {")
      writeEventPrototype(stream, id.getReadable());

      // will return some hardcoded code to follow the prototype (see CodeGeneration.java)
      stream.write(CodeGeneration.EMPTY_EVENT_HANDLER_BODY.getBytes());
    }
    // skip to the end of the file.
    skipToEndOfFile(stream, reader);
  }

  /**
   * skip to the end of the reader, writting to the stream as you go.
   */
  public void skipToEndOfFile(OutputStream stream, BufferedReader reader) throws IOException
  {
    String line;
    while( (line=reader.readLine()) != null )
    {
      stream.write(line.getBytes());
      stream.write(CodeGeneration.NEWLINE.getBytes());
    }
  }

  /**
   * Skip to the line in the specified reader that contains the given string.
   * Every line read, including the matching one, is written to the stream.
   *
   * @param marker The string to "skip to" that, when contained on a line, will
   *        cause the reader to stop reading.
   */
  private void skipToLine(OutputStream stream, BufferedReader reader, String marker) throws IOException
  {
    String line;
    while (true)
    {
      if ((line = reader.readLine()) == null)
      {
        // this shouldn't happen, because usually the marker will be in the
        // class. So, if it does throw an exception!
        throw new IOException("cannot find line in file (" + marker + ")");
      }
      stream.write(line.getBytes());
      stream.write(CodeGeneration.NEWLINE.getBytes());
      if (line.indexOf(marker) == -1)
      {
        // keep on searching.
        continue;
      }
      else
      {
        break;
      }
    }
  }

  /**
   * Writes the "old" style event handler prototype to the stream.
   *
   * @param prototype
   */
  private void writeOldEventHandlerPrototype(OutputStream stream, String prototype)
   throws IOException
  {
    String eventComment = 
      "// NOTE: This Auto-Generated Event Handler is no longer being called from Droplets GUI code.";
    stream.write("\t".getBytes());
    stream.write(eventComment.getBytes());
    stream.write(CodeGeneration.NEWLINE.getBytes());
    stream.write("\t".getBytes());
    stream.write(prototype.getBytes());
    stream.write(CodeGeneration.NEWLINE.getBytes());
    stream.write("\t".getBytes());
    stream.write(eventComment.getBytes());
    stream.write(CodeGeneration.NEWLINE.getBytes());
  }
  /*
   * Ignore lines until we are at 'targetLine'.
   */
  private int ignoreToLine(BufferedReader reader, int line, int targetLine) throws IOException
  {
    while(line < targetLine)
    {
      if(reader.readLine() == null)
      {
        throw new IOException("looking for line (" +targetLine + "), but file only has "
                               +line+" lines.");
      }
      line++;
    }
    return line;
  }

  /**
   * Writes the event prototype to the stream.
   *
   * @param prototype
   */
  private void writeEventPrototype(OutputStream stream, String prototype)
   throws IOException
  {
    stream.write("\t".getBytes());
    stream.write("// Begin Auto-Generated Event Handler - Do not edit".getBytes());
    stream.write(CodeGeneration.NEWLINE.getBytes());
    stream.write("\t".getBytes());
    stream.write(prototype.getBytes());
    stream.write(CodeGeneration.NEWLINE.getBytes());
    stream.write("\t".getBytes());
    stream.write("// End Auto-Generated Event Handler - Do not edit".getBytes());
    stream.write(CodeGeneration.NEWLINE.getBytes());
  }

  /**
   * Skip to the line in the reader that is the endLine.
   *  skip reading lines from startLine to endLine.
   *  Lines in this range are read and written to the stream.
   *  At the end, the reader is at the beginning of the endLine.
   *  returns endLine (ie, the actual line number of the reader
   *  instance when this returns)
   *
   * @param reader The reader whose lines will be read
   * @param startLine the first line to read
   * @param endLine the line to stop before.
   */
  private int skipToLine(OutputStream stream, BufferedReader reader, int startLine, int endLine)
  throws IOException
  {
    int line = startLine;
    while (line < endLine)
    {
      String str = reader.readLine();
      if (str == null)
      {
        // this shouldn't really happen, b/c the code was parsed - but just in case.
        throw new IOException("looking for line (" +endLine + "), but file only has "
                               +line+" lines.");
      }
      stream.write(str.getBytes());
      stream.write(CodeGeneration.NEWLINE.getBytes());

      line++;
    }
    return line;
  }

  /**
   * Get the currently used event handler stubs for this arrangement.
   */
  private EventHandlerStub[] getEventHandlerStubs(GeneratedCodeMap codeMap)
  {
    ArrayList stubs = new ArrayList();

    Iterator dcIter = m_components.iterator();
    while (dcIter.hasNext())
    {
      DesignComponentI component = (DesignComponentI)dcIter.next();
      ComponentDesigner cd = component.getComponentDesigner();
      EventProperty events[] = cd.getSortedEvents();
      if (events != null)
      {
        for (int i = 0; i < events.length; i++)
        {
          // get the right stub, but this may not exist anymore...
          EventHandlerStub stub = events[i].getEventValue().getEventHandlerStub(cd);
          if (stub.shouldHaveHandler() || stub.hadHandler())
          {
            if(stub.hadHandler())
            {
              // link the old state stub to the old state identifier.
              EventHandlerStub oldStub = stub;
              codeMap.addReferenceInOldState(oldStub, new GeneratedCodeIdentifier(oldStub.getOldPrototype()));
            }
            if(stub.shouldHaveHandler())
            {
              // link the new state stub to the new state identifier.
              EventHandlerStub newStub = stub;
              codeMap.addReferenceInNewState(newStub, new GeneratedCodeIdentifier(newStub.getNewPrototype()));              
            }
            if (!stubs.contains(stub))
            {
              stubs.add(stub);
            }
          }
        }
      }
    }

    return (EventHandlerStub[])stubs.toArray(new EventHandlerStub[stubs.size()]);
  }

  /**
   * Skip through the file, performing code insertion where needed.
   *
   */
  public void generateCodeWithoutParser(OutputStream stream, BufferedReader reader,
                                        CodeGenerationRegion[] codeGenRegions) throws IOException
  {
    String line;
    while( (line=reader.readLine()) != null )
    {
      stream.write(line.getBytes());
      stream.write(CodeGeneration.NEWLINE.getBytes());
      CodeGenerationRegion region;
      if( (region=isLineStartOfRegion(line, codeGenRegions)) != null)
      {
        // if so, generate code into the stream
        region.generate(stream, m_components);
        // skip code until you are on the last line
        String stopLine = ignoreToEndOfRegion(reader, region);
        // write the stop line to the stream.
        stream.write(stopLine.getBytes());
        stream.write(CodeGeneration.NEWLINE.getBytes());
      }
    }
    stream.flush();
  }


  /**
   * return the region if this line is the beginning of one of the given regions,
   * null otherwise.
   */
  private CodeGenerationRegion isLineStartOfRegion(String line, CodeGenerationRegion[] codeGenRegions)
  {
    int i;
    for(i=0; i<codeGenRegions.length; i++)
    {
      if(codeGenRegions[i].isStart(line))
      {
        return codeGenRegions[i];
      }
    }
    return null;
  }

  /**
   * ignore lines from the BufferedReader until the last line of the code
   * generation region is found.
   * return the last line.
   */
  private String ignoreToEndOfRegion(BufferedReader reader, CodeGenerationRegion region)
   throws IOException
  {
    String currentLine;
    while(true)
    {
      // get next line
      currentLine = reader.readLine();

      if( currentLine == null )
      {
        // error -- file ends in middle of code region.
        throw new IOException( "end of file while looking for end of region (" + region.getStopMarker() + ")");
      }

      if( !region.isStop(currentLine) )
      {
        // keep on looking
        continue;
      }

      // at this point, the current line is the end of the region.
      return currentLine;
    }
  }

  protected DropletsGuiGenerator(ComponentsList components)
  {
    m_components = components; 
  }

  /**
   * parse the code to get the state
   */
  public static ParsedMethod[] getEventHandlersInCode(InputStream inputFileStream) throws ParseException
  {
    NamedNode node = null;
    JavaParser parser = null;
    try
    {
      parser = new JavaParser(inputFileStream);
      node = parser.CompilationUnit();
    }
    catch (ParseException pe)
    {
      pe.warnUserOfError(parser);
      pe.printStackTrace();
      throw pe;
    }

    // this will be filled with the parsed methods of the code
    ParsedMethod[] methodStubs = null;

    // parse the code for any event handlers
    CodeGeneratorVisitor cgVisitor = new CodeGeneratorVisitor();
    node.jjtAccept(cgVisitor, null);

    // get them
    ArrayList events = cgVisitor.getEventHandlers();

    methodStubs = (ParsedMethod[])events.toArray(new ParsedMethod[events.size()]);
    return methodStubs;
  }
}
