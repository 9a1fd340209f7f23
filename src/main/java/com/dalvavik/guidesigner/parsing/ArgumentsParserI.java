package com.dalvavik.guidesigner.parsing;

import com.dalvavik.guidesigner.exceptions.ParseException;

/** 
 * This interface abstracts the list of parameters used for
 * initializing properties of components.
 * 
 * It hides the details of how the list is coded and how each
 * parameter takes the form of either a constant or an expression
 * that constructs an object that is to be inserted in the parameter
 * list.  Arrays of objects may also be constructed and used for
 * parameters in a call.
 * Calls may hold nested calls/object constructions in their list.
 * And, of course, literals may be used in the list.  The
 * implementers of this interface may choose to implement only the
 * ones that are most convenient.
 *
 * The type of the parameter list refers to the type that is expected
 * for that parameter list, such as Font for a setFont method that
 * has a Font type parameter.
 */
public interface ArgumentsParserI
{
  /** 
   * In the case of an object being allocated, this tells if the 
   * either a thing is a new object.  If it is, then the type and
   * arguments that are used in the allocation can be retrieved
   * through other methods in this class. 
   */
  public boolean isNewObject();
  
  /**
   * In the case of an array being created, this tells if the
   * new item is an array.  If it is, the size may be gotten
   * and potentially the initializers may be found (the other
   * methods).
   */
  public boolean isNewArray();
  
  /**
   * If the item being set as part of this call is an object that
   * has been created, then the name of the object's class is
   * returned by this method. 
   */
  public String getNewObjectType() throws ParseException;
  
  /** 
   * If the item being set as part of this call is an object that
   * has been created, then the arguments provided as parameters
   * to the allocation of this new object need to be examined.
   * They may be returned as an array search strings.
   */
  public String[] getNewObjectArgs() throws ParseException;
  
  /**
   * If the parameter is an array creation, this call will return
   * the initializers if there are any.
   */
  public String[] getNewArrayInitializers() throws ParseException;
  
  /**
   * if this parameter is a literal, then it is axpected to be 
   * returned in this method as a string in the form of 
   * "<literal>" (with the quotation marks).
   */
  public String getValue() throws ParseException;

}
