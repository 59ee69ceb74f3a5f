/*
 * Joins a list of strings into one delimited string and splits it back. normalizeList round-trips
 * a list, so an element that contains the delimiter comes back as several entries.
 */
package com.evrivik.ui;

import android.text.TextUtils;

import java.util.ArrayList;

public class StringListUtils {
    public static String separator = "__,__";

    public static String join(ArrayList<String> list) {
        return TextUtils.join("‚‗‚", list.toArray(new String[list.size()]));
    }

    public static String[] split(String str) {
        return str.split("‚‗‚");
    }

    public static String[] normalizeList(ArrayList<String> list) {
        return split(join(list));
    }

}
