package com.dalvavik.api.dwd;

import com.dalvavik.api.Component;
import com.dalvavik.api.LayoutPlacement;
import com.dalvavik.api.Panel;
import com.dalvavik.api.Window;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.NamespaceSupport;

/**
 *************************************************************************************
 * Handles the loading of a Droplets Window Definition (DWD) XML file.
 *************************************************************************************
 */
public class DwdHandler
{
   /**
    * Set once by the constructor; getTypeString reads its name and modification time on every
    * call.
    */
   private File m_file;
   /**
    * Holds the builder tree from the one parse; addAllComponents reads it.
    */
   private Parser m_parser;

   /**
    ******************************************************************************
    * - Constructor that requires the filename.
    *
    * @param file Name of the DWD file to load.
    * @throws Exception
    ******************************************************************************
    */
   public DwdHandler(String file) throws Exception
   {
      this(new File(file));
   }
   
   /**
    ******************************************************************************
    * Constructor that requires the File object.
    *
    * @param file File object that must reference a DWD file.
    * @throws Exception
    ******************************************************************************
    */
   public DwdHandler(File file) throws Exception
   {
      m_file = file;

      try
      {
         // Parsing runs to completion inside the constructor, so a malformed document or an
         // unknown component element fails construction.
         Initialize(new FileInputStream(file));
      }
      catch (FileNotFoundException e)
      {
         System.err.println(e.getMessage());
         System.err.println("Accessing file: \"" +
            file.getAbsolutePath() + "\"");
         throw e;
      }
   }

   /**
    ******************************************************************************
    * Get a string describing uniquely the DWD file we're handling.  This will be
    * the name and last modification time.
    *
    * @return Resource string name.
    ******************************************************************************
    */
   public String getTypeString()
   {
      // The time is shown in hex, so a lastModified of 255 gives "main.dwd(ff)"; a missing file
      // reports 0, giving "main.dwd(0)".
      return m_file.getName() + "(" + Long.toHexString(m_file.lastModified()) + ")";
   }

   /**
    ******************************************************************************
    * Called once to initialize the internal data.  If successful then
    * addAllComponents() can be called to build all the components for the window.
    *
    * @param file Stream to access the file - already opened.
    * @throws Exception
    ******************************************************************************
    */
   private void Initialize(InputStream file) throws Exception
   {
      SAXParserFactory t_factory = SAXParserFactory.newInstance();
      // external entities and DTDs are never fetched
      t_factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      t_factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // This feature name is parser specific; a factory that does not recognise it throws, and
      // Initialize fails.
      t_factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      SAXParser t_parser = t_factory.newSAXParser();
      m_parser = new Parser();
      // Only records builders; no component exists until addAllComponents is called.
      t_parser.parse(file, m_parser);
   }

   /**
    ******************************************************************************
    * Add all the components as specified in the DWD Main Panel to the Window.
    *
    * @param wnd Window to which the components are added.
    * @throws Exception
    ******************************************************************************
    */
   public void addAllComponents(Window wnd) throws Exception
   {
      // A document without a components element leaves the stack empty, so this throws
      // EmptyStackException.
      m_parser.build(wnd);
   }

   /**
    ******************************************************************************
    * Handles the XML SAX parsing between SAX and the list of elements in the
    * document.
    ******************************************************************************
    */
   private class Parser extends DefaultHandler
   {
      private boolean m_firstElement = true;
      private boolean m_isInComponents = false;
      /**
       * Bottom entry is the root PanelBuilder; each open Panel element sits above it.
       */
      private Stack m_containers = new Stack();
      NamespaceSupport m_namespace = new NamespaceSupport();

      // implementation of org.xml.sax.ContentHandler interface
      public void startDocument() throws SAXException
      {
         m_namespace.pushContext();
         // Unprefixed element names resolve to the DWD schema namespace.
         m_namespace.declarePrefix("","http://www.dalvavik.com/DWDSchema");
      }

      public void endDocument() throws SAXException
      {
         m_namespace.popContext();
      }

      private void addNamespaces(Attributes atts)
      {
         // see if we can find any 'namespace' attributes.
         for( int i=0; i<atts.getLength(); i++)
         {
            String att = atts.getQName(i);
            if (att.startsWith("xmlns:"))
            {
               // found a namespace prefix declaration, add it
               String prefix = att.substring("xmlns:".length());
               String ns = atts.getValue(i);
               // put that into the map
               m_namespace.declarePrefix(prefix,ns);
            }
         }
      }

      public void startElement(String nsURI, String localName,
         String qName, Attributes atts) throws SAXException
      {
         // Only xmlns: prefixes on the root element are declared; declarations on nested elements
         // are never seen, and a plain xmlns attribute is not handled here.
         if (m_firstElement)
         {
            addNamespaces(atts);
            m_firstElement = false;
         }

         String[] parts = new String[3];
         // The namespace URI is computed but never checked; elements match by local name alone.
         m_namespace.processName(qName,parts,false);
         nsURI = parts[0];
         localName = parts[1];

         if (localName.equals("components"))
         {
            m_isInComponents = true;
            // A later components element discards everything built from an earlier one.
            m_containers.clear();
            // The root entry has no ComponentBuilder, so it fills the window's main panel.
            m_containers.push(new PanelBuilder());  // create the main panel entry
         }
         else if (m_isInComponents)
         {
            if (localName.equals("Panel"))
            {
               try
               {
                  // Added to the current parent, then pushed so its own children nest inside it;
                  // endElement pops it.
                  PanelBuilder pb = new PanelBuilder(new ComponentBuilder(localName,atts));
                  ((PanelBuilder)m_containers.peek()).addComponent(pb);
                  m_containers.push(pb);
               }
               catch (Exception e)
               {
                  // Wrapped because SAX callbacks may only throw SAXException; reflection and
                  // number errors abort the parse.
                  throw new SAXException(e);
               }
            }
            else
            {
               try
               {
                  // Not pushed, so any elements nested inside a non-Panel element attach to the
                  // nearest enclosing Panel.
                  Builder builder = new ComponentBuilder(localName,atts);
                  ((PanelBuilder)m_containers.peek()).addComponent(builder);
               }
               catch (Exception e)
               {
                  throw new SAXException(e);
               }
            }
         }
      }

      public void endElement(String nsURI, String localName, String qName) throws SAXException
      {
         String[] parts = new String[3];
         m_namespace.processName(qName,parts,false);
         nsURI = parts[0];
         localName = parts[1];
         // Closing components does not pop, so the root stays on the stack for build.
         if (localName.equals("components"))
            m_isInComponents = false;
         else if (localName.equals("Panel"))
            m_containers.pop();
      }

      /**
       * Builds all the components added to the document.
       * @param wnd Window in which these components will go.
       * @return The Component that's craeted.
       * @throws Exception
       */
      public Component build(Window wnd) throws Exception
      {
         // After a well-formed document every Panel has been popped, leaving the root on top.
         return ((PanelBuilder)m_containers.peek()).build(wnd);
      }
   }

   /**
    ******************************************************************************
    * Simple matching interface to build a component based on the Window.
    ******************************************************************************
    */
   private interface Builder
   {
      public Component build(Window wnd) throws Exception;
   }

   /**
    ******************************************************************************
    * Handles the construction of a 'Panel' component with child elements.
    ******************************************************************************
    */
   private class PanelBuilder implements Builder
   {
      private ComponentBuilder m_panelBuilder = null;
      private Vector m_components = new Vector();

      public PanelBuilder( ComponentBuilder panelBuilder )
      {
         m_panelBuilder = panelBuilder;
      }

      public PanelBuilder( )
      {
         // nothing to do.
      }

      public void addComponent( Builder builder )
      {
         m_components.add(builder);
      }

      public Component build(Window wnd) throws Exception
      {
         // Only the root builds into the main panel; nested panels create a new Panel and return
         // it.
         Panel result = wnd.getMainPanel();
         if (m_panelBuilder != null)
            // real work as defined by PanelBuilder
            result = (Panel) m_panelBuilder.build(wnd);

         // build any sub-components
         for (Enumeration e = m_components.elements(); e.hasMoreElements(); )
         {
            // Children are added in document order.
            result.addComponent(((Builder)e.nextElement()).build(wnd));
         }
         return result;
      }
   }

   /**
    ******************************************************************************
    * Builds a single droplets component based on the various attributes passed.
    ******************************************************************************
    */
   private class ComponentBuilder implements Builder
   {
      private Attributes m_attribs;
      private LayoutPlacement m_lp;
      private String m_value;
      private Ctor m_ctor;

      /**
       * Constructor
       * @param elem Name of the component: TextComponent, Label etc...
       * @param atts Attributes or properties of the component we're constructing.
       * @throws Exception
       */
      public ComponentBuilder(String elem, Attributes atts) throws Exception
      {
         // Starting placement; GridX, GridY, GridWidth and GridHeight override it.
         m_lp = new LayoutPlacement(0,0,1,1);
         m_value = "";
         m_attribs = new AttributesImpl(atts);

         // These three classes are created through (LayoutPlacement, Window) constructors, so
         // their value attribute is ignored.
         if (elem.equals("Panel") || elem.equals("TextField") || elem.equals("LabelButton"))
         {
            // these are constructed differently than normal components
            m_ctor = new ValueFreeCtor(elem);
         }
         else
            m_ctor = new ComponentCtor(elem);
         // Parsed now so a non-integer Grid value fails during the parse, not at build time.
         parseAttributes();
      }

      /**
       * parseAtribute - assigns one attribute to a LayoutPlacement object
       * if the attribute string equals the layout placement property text
       * (e.g. "GridX" or "GridY")
       *
       * @param name String containing the name of the attribute
       * @param value String containing the value of the attribute
       */
      private void parseAttribute(String name, String value)
      {
         System.out.println("ComponentBuilder.parseAtribute: \""+name+
                            "\", value=\""+value+"\"");
         // Names match case-insensitively. WeightX, Visible and the like are reported unknown here
         // and applied later by setAttribute, which in turn reports value and the Grid names as
         // unknown.
         if (name.equalsIgnoreCase("value"))
               m_value = value;
         else if (name.equalsIgnoreCase("GridX"))
            m_lp.setLeft( Integer.parseInt(value) );
         else if (name.equalsIgnoreCase("GridY"))
            m_lp.setTop( Integer.parseInt(value) );
         else if (name.equalsIgnoreCase("GridWidth"))
            m_lp.setWidth( Integer.parseInt(value) );
         else if (name.equalsIgnoreCase("GridHeight"))
            m_lp.setHeight( Integer.parseInt(value) );
         else
            System.err.println("ERROR ComponentBuilder.parseAtribute UNKNOWN: \""+
                               name+"\", value=\""+value+"\"");
      }

      private void parseAttributes()
      {
         System.out.println("ComponentBuilder.parseAtributes 1");
         for( int i=0;i<m_attribs.getLength(); i++)
            parseAttribute(m_attribs.getQName(i),m_attribs.getValue(i));
         System.out.println("ComponentBuilder.parseAtributes 2");
      }

      private void setAttribute(Component comp, String attr, String value)
      {
         if (attr.equalsIgnoreCase("WeightX"))
            comp.setWeightX(Integer.parseInt(value));
         else if (attr.equalsIgnoreCase("WeightY"))
            comp.setWeightY(Integer.parseInt(value));
         else if (attr.equalsIgnoreCase("Visible"))
            comp.setVisible(parseBoolean(value));
         else if (attr.equalsIgnoreCase("Enabled"))
            comp.setEnabled(parseBoolean(value));
         else if (attr.equalsIgnoreCase("Fill"))
         {
            // Fill values match case-sensitively; anything other than the three names, such as
            // "both", becomes "N".
            String newVal = "N";
            if (value.equals("BOTH"))
               newVal = "B";
            else if (value.equals("HORIZONTAL"))
               newVal = "H";
            else if (value.equals("VERTICAL"))
               newVal = "V";
            comp.setFill(newVal);
         }
         else
            System.err.println("Unknown attribute: \""+attr+"\" = \""+value+"\"");
      }

      private boolean parseBoolean(String value)
      {
         // Only true, 1 or yes in any case count; "on" or "" give false.
         return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("1") || value.equalsIgnoreCase("yes");
      }

      private void setAttributes(Component comp)
      {
         for( int i=0;i<m_attribs.getLength(); i++)
            setAttribute(comp,m_attribs.getQName(i),m_attribs.getValue(i));
      }

      private String getValue()
      {
         return m_value;
      }

      private LayoutPlacement getLayoutPlacement()
      {
         return m_lp;
      }

      /**
       * Build the actual component.
       * @param wnd Window.
       * @return Component that was created and assigned its attributes.
       * @throws Exception
       */
      public Component build(Window wnd) throws Exception
      {
         // Every call creates a new component, so calling addAllComponents twice builds the window
         // contents twice.
         Component comp = m_ctor.newInstance(getLayoutPlacement(),getValue(),wnd);
         setAttributes(comp);
         return comp;
      }

   }  // component

   private interface Ctor
   {
      public Component newInstance(LayoutPlacement lp, String value, Window wnd) throws Exception;
   }

   private abstract class BaseCtor
   {
      private Class m_class;
      private Constructor m_ctor;

      public BaseCtor(String className, Class[] parameters) throws Exception
      {
         // Component classes must be visible to the system class loader; an element named Label
         // loads com.dalvavik.api.Label.
         ClassLoader loader = ClassLoader.getSystemClassLoader();
         try
         {
            m_class = loader.loadClass("com.dalvavik.api."+className);
         }
         catch (ClassNotFoundException e)
         {
            // Printed before rethrowing so the trace survives being wrapped in a SAXException.
            e.printStackTrace();
            throw e;
         }

         try
         {
            // Only a public constructor with exactly these parameter types is found.
            m_ctor = m_class.getConstructor(parameters);
         }
         catch (NoSuchMethodException e)
         {
            e.printStackTrace();
            throw e;
         }
      }

      protected Constructor getCtor()
      {
         return m_ctor;
      }
   }

   private class ComponentCtor extends BaseCtor implements Ctor
   {
      public ComponentCtor(String className) throws Exception
      {
         // Requires a public (LayoutPlacement, String, Window) constructor.
         super(className,new Class[] {LayoutPlacement.class, String.class, Window.class});
      }

      public Component newInstance(LayoutPlacement lp, String value, Window wnd) throws Exception
      {
         return (Component) getCtor().newInstance(new Object[] { lp, value, wnd });
      }
   }

   private class ValueFreeCtor extends BaseCtor implements Ctor
   {
      public ValueFreeCtor(String className) throws Exception
      {
         // Requires a public (LayoutPlacement, Window) constructor.
         super(className,new Class[] {LayoutPlacement.class, Window.class} );
      }

      public Component newInstance(LayoutPlacement lp, String value, Window wnd) throws Exception
      {
         // The value argument is dropped.
         return (Component) getCtor().newInstance(new Object[] { lp, wnd });
      }
   }
}
