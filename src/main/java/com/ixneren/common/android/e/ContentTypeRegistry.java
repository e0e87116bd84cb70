/*
 * Holds one process-wide ContentTypeHandler; setInstance must run before getInstance, which
 * asserts that a handler is set and then returns it.
 */
package com.ixneren.common.android.e;

import com.ixneren.common.android.Logger2;

public class ContentTypeRegistry {

	private static ContentTypeHandler instance;
	
	public static void setInstance(ContentTypeHandler instance) {
		ContentTypeRegistry.instance = instance;
	}
	
	public static ContentTypeHandler getInstance() {
		Logger2.assertTrue(instance!=null, "Must call setInstance before getInstance");
		return instance;
	}
}
