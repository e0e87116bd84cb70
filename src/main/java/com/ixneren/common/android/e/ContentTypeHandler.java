package com.ixneren.common.android.e;

import android.content.Context;

/**
 * Used for to signal a specific type was selected. 
 */
public interface ContentTypeHandler {
	/**
	 * User selected a content type
	 */
	void onContentTypeSelected(Context context, ContentType contentType);
}
