/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dalvavik.api;

class TabbedPanel$1 {
}
