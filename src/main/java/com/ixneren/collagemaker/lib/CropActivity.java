/*
 * Lets the user fit an image inside a crop shape and returns the chosen crop to the caller. The
 * caller sends the image path, its natural rotation and optionally an earlier crop as intent
 * extras. OK returns the shape path, centre, scale and rotation under the same keys with
 * RESULT_OK, and cancel returns RESULT_CANCELED. The shape strip lists CropShapeLibrary icons; its
 * add button opens a pack download screen, and coming back from it reloads the shapes. A banner is
 * paused, resumed and destroyed along with the activity.
 */
package com.ixneren.collagemaker.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.ixneren.ads.lib.BannerManager;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.HorizontalIconListView;
import com.ixneren.common.android.media.model.Crop;
import com.ixneren.content.packs.ContentPacksHolder;
import com.ixneren.content.packs.ui.DownloadPacksCardsActivity;

public class CropActivity extends AppCompatActivity {
	/**
	 * Request code for the pack download screen; onActivityResult matches on it to know when to
	 * reload the shapes.
	 */
	private static final int REQUEST_ADD_CROP_PACK = 101;
	
	private CropView cropView;
	private HorizontalIconListView shapesList;
	private CropShapeLibrary shapeProvider;
	private BannerManager adHelper;

	public CropActivity() {
		// The library is built in the constructor so its icons are ready when onCreate fills the
		// shape strip.
		shapeProvider = new CropShapeLibrary();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.LayoutResourceIds.activity_crop);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		cropView = (CropView) findViewById(ResourceIds.Id.editor);
		
		shapesList = (HorizontalIconListView) findViewById(ResourceIds.Id.palette_shapes);
		shapesList.setIcons(shapeProvider.getResourceIds());
		shapesList.setOnIconClickListener(new HorizontalIconListView.OnIconClickListener() {
			@Override
			public void onIconClick(int index) {
				AnalyticsProvider.getAnalytics().logEvent("cropShapeClick", new String[]{String.valueOf(index)});
				// The clicked icon's index is used directly as an index into getShapes(), so the
				// icon order and the shape order must match.
				selectShape(index);
			}
		});
		
		findViewById(ResourceIds.Id.palette_shapes_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsProvider.getAnalytics().logEvent("editorToolbarIconClick", new String[]{"moreCropShapes"});
				openCropPackDownload();
			}
		});
		// The add button is hidden unless some unlocked pack carries the "crop_shapes" tag.
		hideShapeAddIfUnavailable();
		
		
		findViewById(ResourceIds.Id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				applyCrop();
			}
		});
		
		findViewById(ResourceIds.Id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		});
		
		final Bundle extras = getIntent().getExtras();
		// The extras must be present, since getString is called on them without a null check; "fp"
		// holds the image path.
		String imagePath = extras.getString("fp");
		float naturalRotation = extras.getFloat("nr", 0);
		String shapePath = extras.getString("sp");
		Crop crop = null;
		// A crop is rebuilt only when a shape path "sp" was passed. Missing values default to a
		// centred image (0.5, 0.5), scale 1 and the natural rotation, so with "nr" 90 and no "r"
		// the rotation is 90.
		if (shapePath != null) {
			float x = extras.getFloat("x", 0.5f);
			float y = extras.getFloat("y", 0.5f);
			float scale = extras.getFloat("s", 1f);
			float rotation = extras.getFloat("r", naturalRotation);
			crop = new Crop(shapePath, x, y, scale, rotation);
		}
		
		cropView.setImage(imagePath, naturalRotation, crop);
		
		adHelper = BannerManager.create(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Shapes are reloaded whatever the result code, so a cancelled download screen also
		// triggers a reload.
		if (requestCode==REQUEST_ADD_CROP_PACK) {
			reloadShapes();
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId()==android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		AnalyticsProvider.getAnalytics().startSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsProvider.getAnalytics().endSession(this);
	}
	
	@Override
	public void onPause() {
		adHelper.pause();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		adHelper.resume();
	}
	
	@Override
	protected void onDestroy() {
		adHelper.destroy();
		super.onDestroy();
	}
	
	private void applyCrop() {
		Crop crop = cropView.getCropData();
		Intent result = new Intent();
		// The keys match those read in onCreate, so a returned crop can be passed back in to
		// reopen the editor at the same state.
		result.putExtra("sp", crop.getSerializedPath());
		result.putExtra("x", crop.getImageCenterX());
		result.putExtra("y", crop.getImageCenterY());
		result.putExtra("s", crop.getImageScale());
		result.putExtra("r", crop.getImageRotate());
		setResult(Activity.RESULT_OK, result);
		finish();		
	}
	
	private void selectShape(int index) {
		CropShapeLibrary.Shape shape = shapeProvider.getShapes().get(index);
		cropView.setShape(shape.getPath());
	}
	
	private void hideShapeAddIfUnavailable() {
		if (!ContentPacksHolder.getInstance().getUnlocker().hasUnlockedPackWithTag("crop_shapes")) {
			findViewById(ResourceIds.Id.palette_shapes_add).setVisibility(View.GONE);
		}
	}
	
	private void openCropPackDownload() {
		AnalyticsProvider.getAnalytics().logEvent("downloadCropPackButton", new String[]{"clicked"});

		DownloadPacksCardsActivity.IntentBuilder builder = new DownloadPacksCardsActivity.IntentBuilder(this);
		builder.setRequiredTags(new String[]{"crop_shapes"});
		startActivityForResult(builder.build(), REQUEST_ADD_CROP_PACK);

	}
	
	/**
	 * Reloading the shapes picks up shapes from newly installed packs.
	 */
	private void reloadShapes() {
		// loadShapes is called before the new library is constructed, and the icons are then taken
		// from the new instance.
		CropShapeLibrary.loadShapes();
		shapeProvider = new CropShapeLibrary();
		shapesList = (HorizontalIconListView) findViewById(ResourceIds.Id.palette_shapes);
		shapesList.setIcons(shapeProvider.getResourceIds());
		// This check can only hide the add button; it never makes it visible again.
		hideShapeAddIfUnavailable();
	}
}
