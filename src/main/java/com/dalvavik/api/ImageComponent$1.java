/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dalvavik.api;

class ImageComponent$1
{
}
