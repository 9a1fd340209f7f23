/*
 * Declares an empty package-private class with no members.
 */
package com.dalvavik.api;

class Panel$1 {
}
