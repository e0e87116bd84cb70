/*
 * Base fragment for the picker's photo tabs: it owns the list of PhotoItem entries and acts as
 * both view provider and click listener for a SectionedImageGridView. Subclasses change the list
 * with addImage, addImages or clearImages, then call updateImageGrid to hand it to the grid, which
 * calls back into getItemView and getSectionHeaderView to draw each cell. Selection, zoom, the
 * image loader and picker settings all come from the hosting PhotoPickerActivity, so the fragment
 * must be attached to one. onViewCreated sets up the grid and has to run before any
 * updateImageGrid call.
 */
package com.ixneren.photopicker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixneren.common.android.ActivityHooksHolder;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.SectionedImageGridView;
import com.ixneren.common.android.image.ImageDownloader;
import com.ixneren.photopicker.res.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridFragment extends Fragment implements SectionedImageGridView.OnImageClickListener, SectionedImageGridView.ViewProvider {
	private static final String TAG = "f";
	/**
	 * Backing list for the grid; getItemView reads it by the position the grid passes in.
	 */
	private List<PhotoItem> images = new ArrayList<PhotoItem>();
	/**
	 * Padding in pixels put around each newly created grid cell.
	 */
	private int selectedBarSpacing;
	private SectionedImageGridView imageGrid;
	
	private View placeholderView;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		imageGrid = (SectionedImageGridView) view.findViewById(R.id.photopicker_available_images);
		imageGrid.setViewAdapter(this);
		imageGrid.setOnImageClickListener(this);
		
		// getDimension returns a float, which is truncated here to whole pixels.
		int preferredImageSize = (int)getResources().getDimension(R.dimen.photopicker_grid_item_size);
		imageGrid.setPreferredImageSize(preferredImageSize);
		
		selectedBarSpacing = getResources().getDimensionPixelOffset(R.dimen.photopicker_selected_bar_spacing);
		
		// Empty view handed out as the grid header by getHeaderView.
		placeholderView = new View(getActivity(), null);
	}

	@Override
	public void onImageClick(SectionedImageGridView.SectionedItem item, View imageView) {
		final PhotoItem image = (PhotoItem) item;
		
			ImageView itemView = (ImageView) imageView.findViewById(R.id.image);
			// Only a loaded bitmap can be passed to the activity; a cell with no drawable or a
			// non-bitmap drawable ignores the tap and skips the refresh below.
			if (itemView != null && (itemView.getDrawable() instanceof BitmapDrawable)) {
				Bitmap imageBitmap = ((BitmapDrawable)itemView.getDrawable()).getBitmap();
				getPhotoPickerActivity().onImageSelected(imageBitmap, image, imageView);
			} else {
				return;
			}
		
		// Rebinds the cells so their selection indicators match getSelectedImages after the click.
		updateImageGrid();
	}

	@Override
	public void onSectionClick(SectionedImageGridView.SectionedItem listItem) {
		
		List<String> sectionNames = imageGrid.getSectionNames();
		// With a single section there is nothing to jump to, so no dialog opens; this matches the
		// arrow that getSectionHeaderView hides when there are fewer than two sections.
		if (sectionNames.size() > 1) {
			final String[] sectionNamesArray = new String[sectionNames.size()];
			sectionNames.toArray(sectionNamesArray);
			// The tapped section is preselected in the dialog; indexOf gives -1 when the name is
			// absent, which leaves no item checked.
			int currentSection = sectionNames.indexOf(listItem.getSectionName());
			new AlertDialog.Builder(getActivity())
			.setNegativeButton(android.R.string.cancel, null)
			.setSingleChoiceItems(sectionNamesArray, currentSection, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					final String sectionName = sectionNamesArray[which];
					imageGrid.scrollToSection(sectionName);
					AnalyticsProvider.getAnalytics().logEvent("photopicker_sectionSelected", new String[]{sectionName});
					dialog.dismiss();
				}
			})
			.show();
		}
	}

	@Override
	public View getHeaderView(View convertView) {
		return placeholderView;
	}

	@Override
	public View getSectionHeaderView(int position, View convertView) {
		View view;
		// A null convertView means there is no recycled header to reuse, so a new one is inflated.
		if (convertView == null) {
			LayoutInflater inflater = getActivity().getLayoutInflater();
			view = inflater.inflate(R.layout.photopicker_item_section_header, null);
		} else {
			view = convertView;
		}
        PhotoItem imageData = (PhotoItem) imageGrid.getItemAt(position);
        
        TextView name = (TextView) view.findViewById(R.id.name);
        name.setText(imageData.getSectionName());
        view.findViewById(R.id.spinner_arrow).setVisibility(
        		imageGrid.getNumberOfSections() < 2 ? View.GONE : View.VISIBLE
        		);
        
        
        return view;
	}

	@Override
	public View getItemView(final int position, View convertView, View item) {
		final View view;
		if (convertView == null) {
			// The item container is padded only when no recycled view exists, that is, on the
			// first bind.
			item.setPadding(selectedBarSpacing, selectedBarSpacing, selectedBarSpacing, selectedBarSpacing);
			LayoutInflater inflater = getActivity().getLayoutInflater();
			view = inflater.inflate(R.layout.photopicker_item_grid_image, null);
		} else {
			view = convertView;
		}
		
		final GridImageView imageView = (GridImageView) view.findViewById(R.id.image);
		ActivityHooksHolder.getHooks().onBindImageView(imageView);
		
		final View selectedIndicator = view.findViewById(R.id.is_selected);
		final PhotoItem photo = images.get(position);
		imageView.setRotateAngle(photo.getNaturalOrientation());
		
		// Checked on every bind, so selection changes show up after updateImageGrid.
		boolean selected = getSelectedImages().contains(photo); 
		selectedIndicator.setVisibility(selected ? View.VISIBLE : View.GONE);
		
		View zoomInButton = view.findViewById(R.id.zoom_in_button);
		// Only on-device sources get a zoom button; every other source, such as INSTAGRAM or
		// IMAGE_SEARCH, hides it.
		switch (photo.getSource()) {
		case GALLERY:
		case VIDEOS:
		case FACES:
			zoomInButton.setVisibility(View.VISIBLE);
			zoomInButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getPhotoPickerActivity().getZoomController().zoomIn(photo, imageView, position);
				}
			});
			break;
		default:
			zoomInButton.setVisibility(View.GONE);
			break;
		}
		
		View videoIndicator = view.findViewById(R.id.video_indicator);
		videoIndicator.setVisibility(photo.isVideo() ? View.VISIBLE : View.GONE);
		
		final String previewUri = photo.getThumbnailUri();
		
		final ImageDownloader imageDownloader = getImageLoader();
		switch (photo.getSource()) {
		case GALLERY:
		case FACES:
		case VIDEOS:
			// Device media without a preview URI gets its thumbnail from the media store: videos
			// by their full URI, images by their content resolver id.
			if (previewUri == null) {
				// load from media store
				if (photo.isVideo()) {
					imageDownloader.loadVideoThumbnail(photo.getFullMediaUri(), imageView);
				} else {
					imageDownloader.loadMediaThumbnail(photo.getContentResolverImageId(), imageView);
				}
			} else {
				imageDownloader.load(previewUri, imageView);
			}
			break;
		default:
			// Network items without a preview URL are left without a thumbnail.
			if (previewUri != null) {
				imageDownloader.loadImage(previewUri, imageView);
			}
		}
		
		return view;
	}

	void onFragmentHidden() {
		
	}

	void onFragmentShown() {
		
	}
	
	void clearImages() {
		images.clear();
	}
	
	protected List<PhotoItem> getImages() {
		return images;
	}
	
	protected boolean hasImages() {
		return !images.isEmpty();
	}
	
	void addImages(List<PhotoItem> newImages) {
		images.addAll(newImages);
	}
	
	void addImage(PhotoItem image) {
		images.add(image);
	}
	
	void updateImageGrid() {
		imageGrid.setImages(images);
	}
	
	void showProgress() {
		setProgressVisible(true);
	}
	void hideProgress() {
		setProgressVisible(false);
	}
	
	private void setProgressVisible(boolean visible) {
		
		// With no view, for example when a background callback finishes after the layout was
		// destroyed, the call does nothing.
		if (getView() == null) {
			return;
		}
		ProgressBar progress = (ProgressBar) getView().findViewById(R.id.progress);
		if (progress != null) {
			progress.setVisibility(visible ? View.VISIBLE : View.GONE);
		} else {
			Logger2.logError(TAG, "No progress bar to show");
		}
	}
	
	PhotoPickerActivity getPhotoPickerActivity() {
		// The cast assumes the host is a PhotoPickerActivity; this returns null when the fragment
		// is detached.
		return (PhotoPickerActivity) getActivity();
	}
	
	List<PhotoItem> getSelectedImages() {
		return getPhotoPickerActivity().getSelectedItems();
	}
	
	ImageDownloader getImageLoader() {
		return getPhotoPickerActivity().getImageDownloader();
	}
	
	PhotoPickerActivity.Params getPickerConfig() {
		return getPhotoPickerActivity().getPickerConfig();
	}
	
	boolean isActivityAttached() {
		return null != getActivity();
	}
}
