package com.ixneren.ads.mediation;

import android.content.Context;

/**
 * An ad source of the older mediation API. The load result arrives through the listener, so set
 * it before calling load.
 */
public interface AdProvider {
	void load(Context context);

	void setListener(AdProviderListener listener);
}
