/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.dalvavik.api.dwd;

class DwdHandler$1
{}
