/*
 * Shows a grid of bubble shapes in a dialog and reports the user's choice through
 * BubbleSelectionListener. onCreateDialog inflates the layout and attaches BubbleGridAdapter,
 * which renders every bubble from the shared BubbleCatalog into its own bitmap. Cancel, dismissal
 * and cancellation all report onDismissed. A grid tap maps the cell position to a bubble id from
 * the same catalog and closes the dialog. Call setListener before the user interacts; while the
 * listener is null, picks and dismissals are dropped.
 */
package com.ixneren.textpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixneren.common.android.textrendering.BubbleCatalog;
import com.ixneren.resources.R;

public class BubblePickerDialog extends DialogFragment implements AdapterView.OnItemClickListener{
	/**
	 * Callback contract: onBubbleSelected receives a catalog id, not a grid position, and
	 * onDismissed fires when the dialog closes without a pick.
	 */
	public interface BubbleSelectionListener {
		public void onBubbleSelected(int bubbleId);
		public void onDismissed();
	}
	private BubbleCatalog bubbleCatalog;
	private BubbleSelectionListener listener;
	
	public BubblePickerDialog() {
		bubbleCatalog = new BubbleCatalog();
	}
	
	/**
	 * Takes its item count from the enclosing dialog's catalog, so grid positions line up with the
	 * catalog's bubble list order.
	 */
	public class BubbleGridAdapter extends BaseAdapter {
		private Context context;

		public BubbleGridAdapter(Context context) {
			this.context = context;		
		}
		
		@Override
		public int getCount() {
			return bubbleCatalog.getBubbles().size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			
			// Both sizes come from dimension resources and are truncated to whole pixels. For
			// example, a 72px item with 8px padding gives imageSize 72 - 16 = 56.
			int padding = (int)BubblePickerDialog.this.getResources().getDimension(R.dimen.textpicker_bubbles_grid_padding);
			int imageSize = (int)BubblePickerDialog.this.getResources().getDimension(R.dimen.textpicker_bubbles_grid_item_size) - 2 * padding;
			
			// Only new views get layout params, padding and scale type; recycled views keep those
			// settings and just get a new image below.
			if (convertView == null) {
				imageView = new ImageView(context);
				imageView.setLayoutParams(new AbsListView.LayoutParams(imageSize, imageSize));
				imageView.setPadding(padding, padding, padding, padding);
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			} else {
				imageView = (ImageView) convertView;
			}
			// A new ARGB bitmap is drawn on every bind, including for recycled views, so scrolling
			// re-renders each visible bubble.
			Bitmap bubbleBitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
			BubbleCatalog.Bubble bubble = bubbleCatalog.getBubbles().get(position);
			bubble.draw(bubbleBitmap, 0, 0, 1f, false);
			imageView.setImageBitmap(bubbleBitmap);


			return imageView;
		}
		
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View rootView = inflater.inflate(R.layout.textpicker_dialog_bubbles, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The null listener is a placeholder; the real Cancel handler is attached in onShow, once
		// getButton can return the created button.
		builder.setNegativeButton(android.R.string.cancel, null);
		builder.setView(rootView);

		final AlertDialog dialog = builder.create();

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		GridView bubblesGrid = (GridView)rootView.findViewById(R.id.bubbles_grid);
		bubblesGrid.setAdapter(new BubbleGridAdapter(getActivity()));
		bubblesGrid.setOnItemClickListener(this);
		
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialogInterface) {
				Button negativeButton = dialog.getButton(Dialog.BUTTON_NEGATIVE);
				negativeButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						dismissWithCallback();

					}
				});

			}
		});

		// Any dismissal, including the one caused by a bubble pick, runs dismissWithCallback and
		// so reports onDismissed.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				BubblePickerDialog.this.dismissWithCallback();
			}
		});
		
		return dialog;
	}
	
	private void dismissWithCallback() {
		if (listener!=null) {
			listener.onDismissed();
		}
		dismiss();
	}
	
	/**
	 * Runs when the dialog is cancelled, for example by the back key, and reports onDismissed like
	 * the other close paths.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (listener!=null) {
			listener.onDismissed();
		}
	}
	
	public void setListener(BubbleSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (listener!=null) {
			// Looks up the id by grid position in getBubbleIds, which therefore has to follow the
			// same order as getBubbles used by the adapter.
			int bubbleId = bubbleCatalog.getBubbleIds()[position];
			listener.onBubbleSelected(bubbleId);
		}
		dismiss();
	}
}
