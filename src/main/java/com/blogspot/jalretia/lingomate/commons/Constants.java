/*
 * Declares an empty public class with no fields or methods.
 */
package com.blogspot.jalretia.lingomate.commons;

public class Constants {
}
