/*
 * A FrameLayout that shows one mediated banner for a slot. It can be built in code with a slot id,
 * or inflated from XML, where it reads a slotId attribute and starts loading at once. In the
 * layout editor it only shows a placeholder. It listens to its MediatedBannerProvider, swaps the
 * provider's view in each time a banner loads, and relays events to an optional AdListener; load
 * callbacks arriving after destroy() are ignored.
 */
package com.cyleno.mediation;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyleno.AdsSettings;
import com.cyleno.common.android.ErrorReporter;
import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.ixneren.common.android.NetworkUtils;

@SuppressWarnings("unused")
public class BannerView extends FrameLayout implements Proguard.KeepMethods, AdListener
{
	private static final String TAG = BannerView.class.getSimpleName();
	private MediatedBannerProvider provider;
	private String slotId;
	private BannerView2 currentView;
	private AdListener adListener;
	private boolean destroyed;

	/**
	 * Unlike the XML constructors, this one does not start a load; the caller must call loadAd.
	 */
	public BannerView(Context context, String slotId)
	{
		super(context);
		init(context, slotId);
	}

	public BannerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		loadFromXmlAttributes(context, attrs);
	}

	public BannerView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		loadFromXmlAttributes(context, attrs);
	}

	@TargetApi(21)
	public BannerView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
	{
		super(context, attrs, defStyle, defStyleRes);
		loadFromXmlAttributes(context, attrs);
	}

	private void init(Context context, String slotId)
	{
		this.slotId = slotId;
		provider = new MediatedBannerProvider(context, slotId);
	}

	private void loadFromXmlAttributes(Context context, AttributeSet attrs)
	{
		// In the editor only the placeholder is added, and no provider is created.
		if (isInEditMode())
		{
			addBannerPlaceholderView();
			return;
		}

		if (attrs != null)
		{
			// getAttributeValue returns null when the attribute is missing, and that null is
			// passed on to the provider.
			String slotId = attrs.getAttributeValue("http://schemas.android.com/apk/lib/com.cyleno", "slotId");
			init(context, slotId);
			// The cast means XML inflation needs an Activity context; any other context throws
			// ClassCastException here.
			loadAd((Activity)getContext());
		}
		else
		{
			Logger2.error("MUST SUPPLY slotId XML attirbute");
		}
	}

	public AdListener getAdListener()
	{
		return adListener;
	}

	public void setAdListener(AdListener listener)
	{
		adListener = listener;
	}

	public String getSlotId()
	{
		return slotId;
	}

	public void loadAd(Activity context)
	{
		// When ads are disabled or the device is offline, this returns without any listener
		// callback.
		if (!AdsSettings.isAdsEnabled())
		{
			Logger2.info("Ads disabled. not loading banner");
			return;
		}

		if (!NetworkUtils.isOnline(context))
		{
			Logger2.info("Offline. not loading banner.");
			return;
		}

		try
		{
			// Any throwable from setup or load is reported and turned into an UNKNOWN failure for
			// the listener.
			provider.setListener(this);
			provider.load(context);
		}
		catch (Throwable t)
		{
			Logger2.errorWithThrowable("Error loading banner: ", t);
			ErrorReporter.getInstance().report(t);
			notifyFailure(AdError.UNKNOWN);
		}
	}

	public void pause()
	{
		provider.pause();
	}

	public void resume()
	{
		provider.resume();
	}

	public void destroy()
	{
		destroyed = true;
		provider.destroy();
	}

	public void onLoaded(String adProviderName)
	{
		Logger2.logEntry();
		try
		{
			// Checked because a load can complete after destroy() has been called.
			if (destroyed)
			{
				Logger2.debugMessage("banner loaded, but view already destroyed.");
				return;
			}

			BannerView2 bannerView = provider.getView();
			// createView is called again for adding and later for removeView, which finds the view
			// only if the same instance is returned each time.
			if (bannerView == null || bannerView.createView() == null)
			{
				Logger2.error("mediatedBannerProvider returned a null view");
				notifyFailure(AdError.UNKNOWN);
				return;
			}

			View view = bannerView.createView();
			// The old view is removed and released only after the new one is known to be non-null,
			// so a bad refresh keeps the current banner.
			if (currentView != null)
			{
				Logger2.debugMessage("removing old provider's view");
				removeView(currentView.createView());
				currentView.release();
			}

			// -1 is MATCH_PARENT, so the banner fills this layout in both directions.
			view.setLayoutParams(new LayoutParams(-1, -1));
			addView(view);

			currentView = bannerView;
			if (adListener != null)
			{
				adListener.onLoaded(adProviderName);
			}
		}
		catch (Throwable t)
		{
			// Exceptions here, including those thrown by the listener, are logged and reported
			// instead of being passed back to the provider.
			Logger2.errorWithThrowable("error: ", t);
			ErrorReporter.getInstance().report(t);
		}
	}

	public void onFailedToLoad(AdError error)
	{
		Logger2.logEntry();
		notifyFailure(error);
	}

	public void onClicked()
	{
		try
		{
			if (adListener != null)
			{
				adListener.onClicked();
			}
		}
		catch (Throwable t)
		{
			Logger2.errorWithThrowable("error: ", t);
			ErrorReporter.getInstance().report(t);
		}
	}

	/**
	 * Dismissal is not forwarded to the listener.
	 */
	@Override public void onDismissed()
	{

	}

	/**
	 * A listener that throws is logged and reported, so a failure callback never raises into its
	 * caller.
	 */
	private void notifyFailure(AdError error)
	{
		try
		{
			if (adListener != null)
			{
				adListener.onFailedToLoad(error);
			}
		}
		catch (Throwable t)
		{
			Logger2.errorWithThrowable("error: ", t);
			ErrorReporter.getInstance().report(t);
		}
	}

	/**
	 * A red box with white centered text that fills the view, shown only while in the layout
	 * editor.
	 */
	private void addBannerPlaceholderView()
	{
		TextView placeholderView = new TextView(getContext());
		placeholderView.setBackgroundColor(0xffff0000);
		placeholderView.setTextColor(0xffffffff);
		placeholderView.setText("Banner goes here");
		placeholderView.setGravity(Gravity.CENTER);
		placeholderView.setLayoutParams(new LayoutParams(-1, -1));
		addView(placeholderView);
	}
}
