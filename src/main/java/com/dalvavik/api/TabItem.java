package com.dalvavik.api;

/**
 * TabItem represents one tab making a binder.
 * A TabItem consists of two parts.  One is a label to be
 * drawn in the tab, and the other is a BinderPage that draws
 * the actual document when the user chooses the tab.
 * Accessor methods are provided to set the label and the
 * BinderPage, as well as its image name.
 */

public class TabItem
{
   /**
    * Name and image name are never null; every constructor and setter turns null into "".
    */
   private String m_name;
   /**
    * Only the constructors set this. There is no setter, so a tab keeps its row for its whole
    * lifetime.
    */
   private int m_row;
   /**
    * May be null, since several constructors leave the page unset and setBinderPage accepts null.
    */
   private BinderPage m_page;
   private String m_imageName;


   /**
    * Create a TabItem with a name given.
    * BinderPage is not set.
    * @param name
    */

   public TabItem(String name)
   {
      // Overloads without a row use 0, and those without an image name use "".
      this(name, "", 0, null); 
   }


   /**
    * Create a TabItem with a name given at specified row.
    * BinderPage is not set.
    * @param name
    * @param row
    */

   public TabItem(String name, int row)
   {
      this(name, "", row, null); 
   }


   /**
    * Create a TabItem with a name given and BinderPage associated.
    */

   public TabItem(String name, BinderPage page)
   {
      this(name, "", 0, page);
   }


   /**
    * Create a TabItem with a name given and BinderPage associated
    * at specified row.
    */

   public TabItem(String name, int row, BinderPage page)
   {
      this(name, "", row, page);
   }


   /**
    * Create a TabItem with a name and an imageName given.
    * BinderPage is not set.
    * @param name
    * @param imageName
    */

   public TabItem(String name, String imageName)
   {
      this(name, imageName, 0, null);
   }


   /**
    * Create a TabItem with a name and an imageName given at
    * specified row.
    * BinderPage is not set.
    * @param name
    * @param imageName
    */

   public TabItem(String name, String imageName, int row)
   {
      this(name, imageName, row, null);
   }


   /**
    * Create a TabItem with a name and an imageName given
    * and BinderPage associated.
    */

   public TabItem(String name, String imageName, BinderPage page)
   {
      this(name, imageName, 0, page);
   }


   /**
    * Create a TabItem with a name and an imageName given
    * and BinderPage associated at specified row.
    */

   public TabItem(String name, String imageName, int row,
                  BinderPage page)
   {
      m_name = (name==null ? "" : name);
      m_imageName = (imageName==null ? "" : imageName);
      m_row = row;
      m_page = page;
   }


   public String getName()
   {
      return m_name;
   }


   public void setName(String name)
   {
      m_name = (name==null ? "" : name);
   }


   public int getRow()
   {
      return m_row;
   }
	

   public BinderPage getBinderPage()
   {
      return m_page;
   }


   public void setBinderPage(BinderPage page)
   {
      m_page = page;
   }


   /**
    * Gets name of the image representing the TabItem.
    */

   public String getImageName()
   {
      return m_imageName;
   }


   /**
    * Sets the image name of the image representing the TabItem.
    */

   public void setImageName(String imageName)
   {
      m_imageName = (imageName==null ? "" : imageName);
   }


   /**
    * Returns the text to be shown on the Tab.
    */

   public String toString()
   {
      // The tab's label is its name, so a tab created with a null name shows empty text.
      return m_name;
   }
}
