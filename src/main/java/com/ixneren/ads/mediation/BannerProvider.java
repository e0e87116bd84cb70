package com.ixneren.ads.mediation;

import android.view.View;

public interface BannerProvider extends AdProvider {
	/**
	 * The loaded banner's view, or null before a load succeeded.
	 */
	View getView();

	void pause();

	void resume();

	void destroy();
}
