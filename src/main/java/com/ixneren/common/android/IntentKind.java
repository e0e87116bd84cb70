/*
 * Names intent kinds, each with a string label, and builds a label-to-constant map once when the
 * enum class is initialised.
 */
package com.ixneren.common.android;

import java.util.HashMap;
import java.util.Map;

public enum IntentKind {

	MAIN("Main"), EDIT("editIntent"), SHARE("shareIntent"), VIDEO_NOTIFICATION("videoNotification"),
	MARKETING_NOTIFICATION("marketingNotification"), SEARCH("search"), CONTENT_NOTIFICATION("contentNotification");
	
	public String label;
	
	IntentKind(String label) {
	  this.label = label;
	}
	
	static private Map<String, IntentKind> byLabel;
	static {
	  IntentKind[] values = IntentKind.values();
	  byLabel = new HashMap<String, IntentKind>(values.length);
	  for (IntentKind intentKind:values) {
	    byLabel.put(intentKind.label, intentKind);
	  }
	}
}
