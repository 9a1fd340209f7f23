// Stands in for JBuilder's OpenTools class com.borland.primetime.util.VetoException (plain stand-in
// written from its callers): a refused step, such as a wizard page that does not pass its check.
package com.borland.primetime.util;

public class VetoException extends Exception {
    public VetoException(String message) {
        super(message);
    }
}
