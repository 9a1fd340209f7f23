package com.dalvavik.projectwizard.makers;

import java.io.File;
import java.util.StringTokenizer;

/**
 * Base class for the Droplet makers, providing validation of entered values.
 */
public abstract class DropletFileMaker {


    //------------------------------------------------------------------------------------------------------
    /**
     * Tests the creatability of a given package name, throwing an exception if the name is bogus.
     * @param name the string package name
     * @param source is the name of the entered value
     * @param sourceType the type of inputed value, for 'a' or 'an' use with const strings
     * @throws IllegalArgumentException
     */
    protected void validatePackageName(String name, String source, String sourceType) throws IllegalArgumentException {
        // Checks run in this order: blank, leading or trailing dot, doubled dot, then each segment as an
        // identifier. For example "com.acme.ui" passes and "com..ui" fails on the doubled dot.
        if (name.equals("")) {
            throw new IllegalArgumentException("Please give " + sourceType + " " + source + ".");
        }
        else {
            if (name.startsWith(".") || name.endsWith(".")) {
                throw new IllegalArgumentException(source + " cannot begin or end in a '.' ");
            }
            else if (name.indexOf("..") != -1) {
                throw new IllegalArgumentException(source + " cannot contain multiple consecutive package delimiters");
            }
            else {
                // StringTokenizer drops empty segments, which is why the dot checks come first.
                StringTokenizer a_TokenThing = new StringTokenizer(name, ".");
                while (a_TokenThing.hasMoreTokens()) {
                    validateName(a_TokenThing.nextToken(), source, sourceType); //tokenized names cant be empty
                }
            }
        }
    }


    //------------------------------------------------------------------------------------------------------
    /**
    * Tests the creatability of a given name, throwing an exception if the name is bogus.
    * @param name the string name
    * @param sourceDesc is the name of the entered value
    * @param articleCount the type of inputed value, for 'a' or 'an' use with const strings
    * @throws IllegalArgumentException is the string is not buildable
    */
    protected void validateName(String name, String sourceDesc, String articleCount) throws IllegalArgumentException {
        if (name.equals("")) {
            throw new IllegalArgumentException("Please give " + articleCount + " " + sourceDesc + ".");
        }
        else {
            // Uses Java identifier rules, so "1abc" is rejected at the first character and
            // "my-app" fails on '-'. charAt(0) cannot fail because a blank name is rejected above.
            if (!Character.isJavaIdentifierStart(name.charAt(0))) {
                throw new IllegalArgumentException("Please use a " + sourceDesc + " that starts with "
                                                   + "a letter or underscore.");
            }
            for (int a_count = 1; a_count < name.length(); a_count++) {
                char a_curChar = name.charAt(a_count);
                if (!Character.isJavaIdentifierPart(a_curChar)) {
                    throw new IllegalArgumentException(sourceDesc + " cannot contain \"" + a_curChar + "\".");
                }
            }
        }
    }


    //------------------------------------------------------------------------------------------------------
    /**
    * Determines if a value is a non-negative number.
    * @param value the value for number, throw exception if not a number
    * @param sourceDesc is the name of the entered value
    * @param articleCount the type of inputed value, for 'a' or 'an' use with const strings
    * @throws IllegalArgumentException if the string is not a valid number
    */
    protected void validateNumber(String value, String sourceDesc, String articleCount) throws IllegalArgumentException {
        if (value.equals("")) {
            throw new IllegalArgumentException("Please give " + articleCount + " " + sourceDesc + ".");
        }
        int num = 0;
        try {
            // Integer.decode accepts decimal, hex and octal forms: "480", "0x1E0" and "0740" all
            // give 480. Values past Integer.MAX_VALUE throw NumberFormatException and get the same
            // message.
            num = Integer.decode(value).intValue();
        }
        catch (NumberFormatException e) {
            throw new IllegalArgumentException(sourceDesc + " is not a valid number.");
        }
        // Negative input such as "-1" parses but is rejected. Zero is allowed.
        if (num < 0) {
            throw new IllegalArgumentException(sourceDesc + " is not a valid number.");
        }
    }

    //------------------------------------------------------------------------------------------------------
    /**Checks to ensure that a path string is valid.
    * @param mustExist True if the directory must exist.
    * @param dirName the file path
    * @param sourceDesc is the name of the entered value
    * @param articleCount the type of inputed value (a vs. an)
    * @throws IllegalArgumentException is the string is not buildable
    */
    protected void validateDir(boolean mustExist, String dirName, String sourceDesc, String articleCount) throws
        IllegalArgumentException {
        if (dirName.equals("")) {
            throw new IllegalArgumentException("Please give " + articleCount + " " + sourceDesc + ".");
        }
        File a_dir = new File(dirName);
        // A path naming an existing file is always rejected. A path that does not exist yet passes
        // unless mustExist is set.
        if (a_dir.isFile()) {
            throw new IllegalArgumentException(dirName + " is not a valid Directory for " +
                                               sourceDesc);
        }
        if ((mustExist) && (!a_dir.isDirectory())) {
            throw new IllegalArgumentException(dirName + " must be an existing directory for " +
                                               sourceDesc);
        }
    }


    //------------------------------------------------------------------------------------------------------
    /**validates to see if the project name follows the rules.
    * @throws IllegalArgumentException if the name can't be used
    * @param projectName is a string that represents the name of the project
    */
    public void validateProjectNameOnly(String projectName) throws IllegalArgumentException {
        // Same identifier rules as any other name.
        validateName(projectName, "project name", "a");
    }


}
