/*
 * Turns detected photoshoots into saved collages in the background and announces the newest one.
 * onReceiveResult takes the photoshoot list from the detector service's result bundle, trims each
 * photoshoot to four to six images and passes it to createCollage. createCollage picks a layout
 * and an allowed background, places the images, adds sound and animation for the VCM variant,
 * renders the title as a text image, saves the serialized collage and builds its thumbnail.
 * Afterwards the stored collage count grows by the number made, and if notifications are on, the
 * last collage is notified and newCollageAction is broadcast.
 */
package com.ixneren.collagemaker.lib;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.ixneren.common.StringUtils;
import com.ixneren.common.android.AnalyticsEvents;
import com.ixneren.common.android.Analytics;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.ErrorReporter;
import com.ixneren.common.android.ExifUtils;
import com.ixneren.common.android.ImageSizes;
import com.ixneren.common.android.collagemaker.CollageBuilder;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.collagemaker.model.Hole;
import com.ixneren.common.android.collagemaker.model.Layout;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.media.model.MediaItem;
import com.ixneren.common.android.media.model.Sound;
import com.ixneren.common.android.photoshoot.ImageInfo;
import com.ixneren.common.android.photoshoot.Photoshoot;
import com.ixneren.common.android.photoshoot.PhotoshootDetectorService;
import com.ixneren.common.android.photoshoot.PhotoshootNotifier;
import com.ixneren.common.android.photoshoot.PhotoshootUtils;
import com.ixneren.common.android.textrendering.FontManager;
import com.ixneren.common.android.textrendering.TextRenderer;
import com.ixneren.common.android.textrendering.TextSpec;
import com.ixneren.common.math.MathUtils;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

@SuppressLint("ParcelCreator")
public class CollageMakerPhotoshootResultReceiver extends ResultReceiver {

    private static final String logTag = CollageMakerPhotoshootResultReceiver.class.getSimpleName();
    /**
     * This is the action of the broadcast sent after a collage notification; its value is this
     * class's full name plus ".NEW".
     */
    public static final String newCollageAction = CollageMakerPhotoshootResultReceiver.class.getName() + ".NEW";

    public CollageMakerPhotoshootResultReceiver() {
        // With a null Handler, onReceiveResult runs on whichever thread delivers the result
        // instead of being posted to a looper.
        super(null);
    }

    /**
     * These are text and stroke color pairs for the title image, stored as packed int colors;
     * createCollage picks one pair at random.
     */
    private static List<ColorPair> colorPairs = new ArrayList<ColorPair>();
    static {
        colorPairs.add(new ColorPair(-3355444, -7829368));
        colorPairs.add(new ColorPair(-1, -6710887));
        colorPairs.add(new ColorPair(-6697780, -6710836));
        colorPairs.add(new ColorPair(-603447, -887190));
        colorPairs.add(new ColorPair(-6632367, -1));
        colorPairs.add(new ColorPair(-2276038, -887190));
    }

    /**
     * Only backgrounds with these ids are used for generated collages; createCollage keeps drawing
     * from the picker until it gets one of them.
     */
    private static Set<String> backgroundIds = new HashSet<String>();
    static {
        backgroundIds.add("anchor");
        backgroundIds.add("girly5");
        backgroundIds.add("girly4");
        backgroundIds.add("girly3");
        backgroundIds.add("japanese3");
        backgroundIds.add("hearts2");
        backgroundIds.add("clouds");
        backgroundIds.add("flowers_113");
        backgroundIds.add("beach");
    }

    private static class ColorPair {
        int textColor;
        int strokeColor;

        public ColorPair(int textColor, int strokeColor) {
            this.textColor = textColor;
            this.strokeColor = strokeColor;
        }
    }

    private String createCollage(Photoshoot photoshoot) {
        Context context = CollageMakerApp.get();
        String docId = FilePaths.getDirectory(context, FilePaths.FileType.PHOTOHOOT);
        LayoutPicker layoutPicker = new LayoutPicker();
        // The layout is requested for at most as many slots as the picker supports, so a
        // photoshoot with more images than getMaxHoles() still gets a layout.
        int numOfSlots = Math.min(photoshoot.size(), layoutPicker.getMaxHoles());
        Layout layout = layoutPicker.pickLayout(numOfSlots);
        Collage collage = new Collage(layout.getId());
        BackgroundPicker backgroundPicker = new BackgroundPicker(context);
        // keep picking until one of the allowed backgrounds comes up
        String backgroundId = "";
        // Each pass draws a fresh background from the picker, and the loop exits on the first id
        // that is in backgroundIds.
        while (!backgroundIds.contains(backgroundId)) {
            backgroundId = backgroundPicker.pickBackground().getId();
        }

        collage.getBackground().setTexture(backgroundId);
        // Images fill the holes in order, and any left over become floating images in the next
        // loop; for example, six images in a four-hole layout give four in holes and two floating.
        int numLaidoutImages = Math.min(photoshoot.size(), layout.getHoles().size());
        for (int i=0; i<numLaidoutImages; i++) {
            ImageInfo imageInfo = (ImageInfo) photoshoot.getImageInfoList().get(i);
            String imagePath = imageInfo.getImagePath();
            Hole hole = (Hole) layout.getHoles().get(i);
            // fitImage fits the photo to the hole's width-to-height ratio, and the returned point
            // becomes the image's two size values.
            float aspectRatio = hole.getWidth()/hole.getHeight();
            PointF extraSize = CollageBuilder.fitImage(ImageSizes.getSize(imagePath), imagePath, aspectRatio);
            // The EXIF rotation is set both as the image's rotation and as its natural rotation;
            // floating images below get the same pair through setRotate and setNaturalRotate.
            int rotate = ExifUtils.getRotation(imagePath);
            Image image = new Image(0, imagePath, extraSize.x, extraSize.y, 0, false, rotate, 0);
            image.setNaturalRotate(rotate);
            collage.addImageInHole(image);
        }

        for (int i=numLaidoutImages; i<photoshoot.size(); i++) {
            ImageInfo imageInfo = (ImageInfo) photoshoot.getImageInfoList().get(i);
            String imagePath = imageInfo.getImagePath();
            Image image = new Image(0, imagePath, 0);
            int rotate = ExifUtils.getRotation(imagePath);
            image.setRotate(rotate);
            image.setNaturalRotate(rotate);
            collage.addFloatingImage(image);
        }

        collage.setAreaShrinkFactor(0.05f);
        collage.setMarginFactor(0.05f);
        collage.setRoundCornerFactor(0.4f);

        if (CollageMakerApp.get().getVariant() == CollageMakerApp.CollageMakerVariant.VCM) {
            List<Sound> soundList = new SoundProvider(context).getSounds();
            int soundInd = 0;
            // Index 0 is skipped whenever there are two or more sounds: with five sounds,
            // Math.random() * 4 gives 0 to just under 4, which truncates to 0..3 and shifts to
            // 1..4; with two sounds the pick is 1, and with one it is 0.
            if (soundList.size() > 2) {
                soundInd = (int) (Math.random() * (soundList.size() - 1)) + 1;
            } else if (soundList.size() == 2) {
                soundInd = 1;
            }
            String soundId = soundList.get(soundInd).getId();
            collage.setSoundId(soundId);

            List<MediaItem> animations = new AnimationProvider(context).getAnimations();
            // The animation is picked uniformly from the whole list, including the first entry.
            String animationId = animations.get((int) (Math.random() * animations.size())).getId();
            collage.setAnimationId(animationId);
        }

        // The date uses the device locale's long style, and the title becomes "title - date", or
        // just the date when the photoshoot has no title.
        DateFormat dateInstance = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
        String date = dateInstance.format(photoshoot.getStartTime());
        String title = photoshoot.getTitle();
        String text;
        if (!StringUtils.isEmpty(title)) {
            text = title + " - " + date;
        } else {
            text = date;
        }

        collage.setTitle(text);

        // Only a titled photoshoot gets a rendered title image; a date-only title stays in the
        // collage's title field alone.
        if (!StringUtils.isEmpty(title)) {
            TextSpec textSpec = new TextSpec();
            textSpec.setFontName(FontManager.getInstance(context).getDefaultFontName());
            textSpec.setText(title);
            ColorPair colorPair = colorPairs.get(new Random().nextInt(colorPairs.size()));
            textSpec.setTextColor(colorPair.textColor);
            textSpec.setStrokeColor(colorPair.strokeColor);
            textSpec.setRelativeStrokeWidth(0.05f);
            textSpec.setTextAlign(1);

            // The text is rendered with 1200 as its size argument, and the bitmap's own
            // width-to-height ratio later sets how wide the overlay is.
            Bitmap textBitmap = new TextRenderer(textSpec).render(context, 1200);

            final String outImageFilename = FilePaths.getFileName(context, docId);
            final String outImageFilePath = FilePaths.getFilePath(context, docId, outImageFilename);
            final float ratio = ((float) textBitmap.getWidth()) / textBitmap.getHeight();
            // The overlay's width relative to the collage is 0.12 times the bitmap ratio, capped
            // at 0.95; a 1200 by 300 render (ratio 4) gives 0.48, while ratio 10 would give 1.2
            // and is cut to 0.95.
            final float relativeWidth = MathUtils.min(0.12f * ratio, 0.95f);

            try {
                OutputStream os = new FileOutputStream(outImageFilePath);
                textBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.close();
                // The PNG is referenced by its file name with a "file:" prefix and placed at 0.5
                // and 0.9, and its TextSpec is stored as JSON in the image's extra properties, so
                // the text settings travel with the image.
                Image image =  new Image(2, "file:" + outImageFilename, 0.5f, 0.9f, relativeWidth, false, 0, 7);
                image.setExtraProperties(new Gson().toJson(textSpec));
                collage.addFloatingImage(image);
            } catch (Exception e) {
                AppLog.error(logTag, "could not save: ", e);
            }
        }


        // The collage is saved before the thumbnail is built, so the document is on disk even if
        // the build step throws.
        FilePaths.saveCollage(context, docId, CollageSerializer.serialize(collage));

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point size = new Point();
        // Display.getSize exists from API 13 on; older devices fall back to the width and height
        // getters.
        if (Build.VERSION.SDK_INT >= 13) {
            display.getSize(size);
        } else {
            size.set(display.getWidth(), display.getHeight());
        }
        // The thumbnail is square, with a side equal to the shorter screen side divided by the
        // app's thumbnail scale; for example, 1080 by 1920 at scale 4 gives 270.
        final int widthAndHeight = Math.min(size.x, size.y) / CollageMakerApp.get().getThumbnailScale();

        CollageBuilder collageBuilder = new CollageBuilder();
        FilePaths.getFilePath(context, docId,
                                     collageBuilder.build(
                                             context,
                                             collage,
                                             widthAndHeight,
                                             0,
                                             FilePaths.getFileDirectory(context, docId),
                                             layoutPicker,
                                             new CollageCallback(),
                                             new CollageContext(context),
                                             backgroundPicker,
                                             new ImageSaveHandler(),
                                             null));
        // The returned docId names the directory that holds the collage, its title image and its
        // thumbnail, and onReceiveResult passes it on in the notification intent.
        return docId;
    }

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		AppLog.logCall();
		List<Photoshoot> photoshootList = PhotoshootDetectorService.getPhotoshoots(resultData);
        boolean isFirstScan = PhotoshootDetectorService.isFirstScan(resultData);

        int collageCount = 0;

        String did = null;
        Photoshoot didPhotoshoot = null;

        Random random = new Random();
        for (Photoshoot photoshoot:photoshootList) {
            // Each photoshoot gets a random target of four to six images (nextInt(3) gives 0..2),
            // capped at its own size, so a photoshoot of five with a target of six keeps all five.
            int numberImagesForCollage = random.nextInt(3) + 4;
            int maxNumOfImages = Math.min(photoshoot.getImageInfoList().size(), numberImagesForCollage);
            photoshoot = PhotoshootUtils.limitImages(photoshoot, maxNumOfImages);
            // When limitImages returns null, that photoshoot is skipped: it makes no collage and
            // is not counted.
            if (photoshoot != null) {
                did = createCollage(photoshoot);
                didPhotoshoot = photoshoot;
                // On the first scan the per-collage event is suppressed, and one sourced event
                // carrying the total count is sent after the loop instead.
                if (!isFirstScan) {
                    Analytics.getInstance().logEvent("photoshoot_collage_created");
                }
                collageCount++;
            }
        }

        AppLog.info(logTag, "Created " + collageCount + " collages.");
        if (isFirstScan) {
            Analytics.getInstance().trackSourcedEvent(AnalyticsEvents.AnalyticsEventSource.NON_USER_EVENT, "photoshoot_first_scan_collages_created", String.valueOf(collageCount));
        }

        Context context = CollageMakerApp.get().getApplicationContext();

        // The stored collage count is written only when at least one collage was made.
        if (collageCount > 0) {
            CollageMakerPrefs prefs = CollageMakerPrefs.getInstance(context);
            prefs.setCollageCount(prefs.getCollageCount() + collageCount);
            prefs.apply();
        }

        // did is the last collage created. The notification uses the title of the photoshoot
        // that collage was made from.
        if (did != null) {
            CollageMakerPrefs prefs = CollageMakerPrefs.getInstance(context);
            if (prefs.isNotificationEnabled()) {
                Photoshoot lastPhotoshoot = didPhotoshoot;
                Intent intent = new Intent(context, CollageMakerApp.get().getResultActivity());
                intent.putExtra("did", did);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new
                // notification replaces its "did" extra with the newest collage.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                String thumbnailFilePath = FilePaths.getThumbnailPath(context, did);
                if (thumbnailFilePath != null) {
                    PhotoshootNotifier.getInstance().showCollageCreated(context, lastPhotoshoot.getTitle(), thumbnailFilePath, context.getString(R.string.new_autogenerated_collage), pendingIntent);
                } else {
                    // A missing thumbnail is reported instead of notified, but the broadcast below
                    // still goes out.
                    ErrorReporter.getInstance().report(new IllegalStateException("Thumbnail path is null for document [" + did + "]"));
                }
                // The broadcast sits inside the notification check, so it is sent only when
                // notifications are enabled.
                context.sendBroadcast(new Intent(newCollageAction));
            }
        }
	}
}
