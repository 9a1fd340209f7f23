package com.dalvavik.api;

import java.lang.reflect.Method;

class MemoryMonitor {
  
  /**
   * -1 means not parsed yet. readJVMOptions stores 0 when it finds no usable -Xmx value.
   */
  private static long m_specifiedMaxMemory = -1;
  private static long m_maxMemory = -1;
  private static final int kMaxMemThreshold = 90;  // 90%  

  
  /**
   * Returns null when the class or method is missing. Those two exceptions are caught here.
   */
  static Method findMethod(String className, String methodName, Class[] classes) {
    Class c = null;
    Method m = null;
    try {
      c = Class.forName(className);
      m = c.getMethod(methodName, classes);
    }
    catch (ClassNotFoundException cnFE) {
    }
    catch (NoSuchMethodException nSME) {
    }
    return m;
  }
  
  
  static long getMaxMemory() {
    // The value is cached only once it is non-negative. Before readJVMOptions, calls return -1
    // without caching. After caching, later readJVMOptions calls have no effect here.
    if (m_maxMemory >= 0) {
      return m_maxMemory;
    }
    
    // set m_maxMemory to what was specified in the command line, if any, else just the default (0)
    m_maxMemory = m_specifiedMaxMemory;
    
    return m_maxMemory;
  }
  
  
  static long getUsedMemory() {
    // If Runtime fails, this falls back to the limit, which reads as fully used.
    long usedMem = getMaxMemory();    // assume all memory is used
    
    try {
      Runtime runtime = Runtime.getRuntime(); 
      
      usedMem = runtime.totalMemory() - runtime.freeMemory();  
    }
    catch (Throwable t) {
    }
    
    return usedMem;
  }
  
  
  static boolean isLowMemory() {
    // Any exception leaves this true.
    boolean isLowMem = true;    // assume no memory available unless ....
    
    try {
      long usedMem = getUsedMemory();
      long maxMem = getMaxMemory();
      
      // An unknown limit (0 or -1) never counts as low memory.
      if (maxMem <= 0) {
        isLowMem = false;
      }
      else {
        // Example: 470 MB used of 512 MB is about 91.8%, above the 90% threshold, so memory is
        // low.
        double percentUsed = (double) usedMem / (double) maxMem * 100;

        if (percentUsed <= kMaxMemThreshold)
          isLowMem = false;
      }
    }
    catch (Throwable t) {
    }
    
    return isLowMem;
  }
  
  
  static void clearMemory() {
    try {
      Runtime runtime = Runtime.getRuntime();  
      runtime.runFinalization();
      runtime.gc();
    } catch (Throwable t) {
      
    }
  }

  
  
  // parse maximum availble memory from JVM options
  static void readJVMOptions(String jvmOptions) {
    // The match is case-insensitive, and only the first occurrence is read.
    String jvmOptionsLc = jvmOptions.toLowerCase();
    
    // search for "-Xmx"
    int idx = jvmOptionsLc.indexOf("-xmx");
    if (idx >= 0) {
      try {
        idx += 4;   // advance past option 
        
        StringBuffer maxMemString = new StringBuffer();
        char multChar = ' ';  // may be blank
        
        // read until find space or non-digit
        int len = jvmOptionsLc.length();
        // After the loop, multChar is the first non-digit, or the last digit if the text ends.
        // Only k, m or g then scale the value.
        while (idx < len) {
          multChar = jvmOptionsLc.charAt(idx);
          if (!Character.isDigit(multChar)) {
            break;
          }
          
          maxMemString.append(multChar);
          idx++;
        }
        
        // convert numeric string to a number
        m_specifiedMaxMemory = Long.parseLong(maxMemString.toString());
        
        // adjust value by power of 2
        int mult = 1;
        switch (multChar) {
          case 'k': 
            mult = 1024;
            break;
                
          case 'm':
            mult = 1024 * 1024;
            break;
          
          case 'g':
            // 1073741824 still fits in an int.
            mult = 1024 * 1024 * 1024;
            break;
        } 
        
        // Example: "-Xmx512m" gives 512 * 1048576 = 536870912 bytes. "-Xmx" with no digits makes
        // parseLong throw, and 0 is stored.
        m_specifiedMaxMemory *= mult;
      }
      catch (NumberFormatException nfE) {
        m_specifiedMaxMemory = 0;
      }
    }
    else {
      m_specifiedMaxMemory = 0;     // no default
    }
  }

}
