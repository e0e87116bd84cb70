/*
 * Builds a grid of share targets. Caller-supplied custom views come first, then the activities
 * that handle the share intent, with those whose class name contains a preferred string moved to
 * the front in the preferred order. setPreferredPackages and setExtraActivities take effect only
 * before create, which resolves the activities, builds the GridView and may run just once. The
 * adapter and the click handler share one index scheme: positions below the custom count are
 * custom items, and later positions index resolvedActivities after subtracting that count.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixneren.lib.common.res.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ShareChooserView implements AdapterView.OnItemClickListener {
	private static final String LOG_TAG = "bn";
	private GridView grid = null;
	private Intent shareIntent;
	private Context context;
	/**
	 * Each custom view is tagged "custom" so the adapter does not refill it as a recycled activity
	 * row.
	 */
	private List<View> customViews = new ArrayList<View>();
	private List<ResolveInfo> resolvedActivities;
	private String[] preferredPackages;
	private List<ResolveInfo> extraActivities;
	public interface ShareChooserListener {
		void onCustomItemClick(int position);
		void onActivityClick(String packageName, String name);
	}
	
	private ShareChooserListener listener = null;
	
	/**
	 * Custom rows are returned as the same view objects each time; activity rows are inflated or
	 * recycled, then filled with the activity's icon and label.
	 */
	private ListAdapter adapter = new BaseAdapter() {
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position < customViews.size()) {
				return customViews.get(position);
			}
			
			// A recycled view tagged "custom" belongs to the caller, so a fresh row is inflated
			// instead of overwriting it.
			if (convertView == null || (convertView.getTag() != null && convertView.getTag().equals("custom"))) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
				convertView = inflater.inflate(R.layout.common_code_item_ixneren_share, null);
			}
			
			ImageView appIcon = (ImageView) convertView.findViewById(R.id.appIcon);
			TextView appLabel = (TextView) convertView.findViewById(R.id.appLabel);
			
			PackageManager pm = context.getPackageManager();
			
			// With 2 custom views, position 5 shows resolvedActivities entry 3.
			position -= customViews.size();
			ResolveInfo info = resolvedActivities.get(position);
			
			Drawable drawable = info.loadIcon(pm);
			appIcon.setImageDrawable(drawable);
			appLabel.setText(info.loadLabel(pm));

			return convertView;
		}
		
		@Override
		public long getItemId(int position) {
			// Ids and items carry no data; onItemClick works from the position alone.
			return 0;
		}
		
		@Override
		public Object getItem(int position) {
			return null;
		}
		
		@Override
		public int getCount() {
			// resolvedActivities is set in create, so the adapter can be used only after that.
			return resolvedActivities.size() + customViews.size();
		}
	};
	
	public ShareChooserView(Context context, Intent shareIntent) {
		this.context = context;
		this.shareIntent = shareIntent;
	}
	
	/*
	 * Those will appear as the first items in the grid view.
	 */
	public void setPreferredPackages(String... packageNames) {
		this.preferredPackages = packageNames;
	}
	
	public void setExtraActivities(List<ResolveInfo> extraActivities) {
		this.extraActivities = extraActivities;
	}
	
	public void addCustomView(View view) {
		view.setTag("custom");
		customViews.add(view);
	}
	
	/**
	 * Builds a row from the same layout as the activity rows, then tags and appends it like any
	 * custom view.
	 */
	public void addCustomItem(int titleResId, int iconResId) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		View view = inflater.inflate(R.layout.common_code_item_ixneren_share, null);

		ImageView appIcon = (ImageView) view.findViewById(R.id.appIcon);
		TextView appLabel = (TextView) view.findViewById(R.id.appLabel);
		
		appIcon.setImageResource(iconResId);
		appLabel.setText(titleResId);
		
		addCustomView(view);
	}
	
	public void setListener(ShareChooserListener listener) {
		this.listener = listener;
	}
	
	public View create() {
		// A second call throws, so the activity list and the grid are built once per instance.
		if (grid != null) {
			throw new IllegalStateException("create() already called");
		}
		

		resolvedActivities = resolveActivities(); 
		
		grid = new GridView(context);
		grid.setVerticalScrollBarEnabled(false);
		grid.setHorizontalScrollBarEnabled(false);
		grid.setAdapter(adapter);
		grid.setVerticalScrollBarEnabled(false);
		grid.setHorizontalScrollBarEnabled(false);
		grid.setOnItemClickListener(this);
		
		// The column count is the screen width divided by itemWidth, truncated: if dpToPx gives
		// 300 px, a 1080 px screen gets (int) 3.6 = 3 columns.
		float itemWidth = DisplayUtil.dpToPx(context, 100);
    	WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    	int screenWidth = windowManager.getDefaultDisplay().getWidth();
    	int numColumns = (int) (screenWidth / itemWidth);
    	grid.setNumColumns(numColumns);
    	return grid;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// A custom position is that view's index in customViews, in the order addCustomView was
		// called.
		if (position < customViews.size()) {
			if (listener != null) {
				listener.onCustomItemClick(position);
			}
			return;
		}
		
		position -= customViews.size();
		ResolveInfo info = resolvedActivities.get(position);
		
		if (listener != null) {
			listener.onActivityClick(info.activityInfo.packageName, info.activityInfo.name);
		}
	}
	
	private List<ResolveInfo> resolveActivities() {
		List<ResolveInfo> allActivities;
		
		// A non-empty extra list takes the place of the package manager query; it is copied, so
		// the removals below leave the caller's list unchanged.
		if (extraActivities != null && !extraActivities.isEmpty()) {
			allActivities = new ArrayList<ResolveInfo>(extraActivities);
		} else {
			Logger2.logError(LOG_TAG, "Video sharing activities not provided, resolving now");
			PackageManager pm = context.getPackageManager();
			allActivities = pm.queryIntentActivities(shareIntent, 0);
		}

		List<ResolveInfo> sortedList = new ArrayList<ResolveInfo>(allActivities.size());
		
		// For preferred {"com.whatsapp", "com.google.android.gm"} and activities A
		// (com.whatsapp.Send), B (x.Other), C (com.google.android.gm.Compose), the result is A, C,
		// B. Each match is removed so it is not added twice, and the rest keep their query order.
		if (preferredPackages != null) {
			for (String packageName: preferredPackages) {
				List<ResolveInfo> filtered = filterByName(allActivities, packageName);
				sortedList.addAll(filtered);
				allActivities.removeAll(filtered);
			}
		}
		
		sortedList.addAll(allActivities);
		
		return sortedList;
	}
	
	/**
	 * Matches by substring of the activity class name, not its package, so "com.facebook" picks up
	 * every activity whose class name contains that text.
	 */
	private static List<ResolveInfo> filterByName(List<ResolveInfo> sourceActivities, String filter) {
		List<ResolveInfo> activities = new LinkedList<ResolveInfo>();
		for (ResolveInfo app: sourceActivities) {
			if (app.activityInfo.name.contains(filter)) {
				activities.add(app);
			}
		}
		return activities;
	}
}
