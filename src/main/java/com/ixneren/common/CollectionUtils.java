/*
 * Builds a mutable ArrayList from varargs, and checks a string array for an item ignoring case,
 * where a null item throws NullPointerException.
 */
package com.ixneren.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectionUtils {

	public static <T> List<T> asList(T... objects) {
		List<T> list = new ArrayList<T>(objects.length);
		Collections.addAll(list, objects);
		return list;
	}
	
	public static boolean containsIgnoreCase(String[] list, String item) {
		for (String s:list) {
			if (item.equalsIgnoreCase(s)) {
				return true;
			}
		}
		
		return false;
	}
	
}
