/*
 * Holds the shared value -1 under the name unselected.
 */
package com.evrivik.ui;

public class Constants {

    public static int unselected = - 1;
}
