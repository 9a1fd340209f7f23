package com.dalvavik.api;

/**
 * This interface is used to allow a Droplet application to customize
 * the windows that are actually created.  An implementation returns
 * the window to create for the given class name and user qualifier.
 */
public interface WindowFactory
   {
   /**
    * Receives the owning application along with the requested class name and qualifier.
    */
   public com.dalvavik.api.Window createWindow(Application application, String className, String userQualifier);
   
   }
   
//  end interface WindowFactory
