/*
 * Builds a promotional collage bitmap from the first two slide backgrounds of a slideshow. The
 * collage uses the first preset shape and texture, tilts each photo slightly and puts a sticker on
 * top. The first bitmap rendered is kept and returned on every later call, whatever slideshow or
 * width is passed.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.collagemaker.CollageRenderer;
import com.ixneren.common.android.collagemaker.model.Background;
import com.ixneren.common.android.collagemaker.model.BackgroundShape;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.collagemaker.model.Layout;
import com.ixneren.common.android.collagemaker.model.StickerResolver;
import com.ixneren.common.android.collagemaker.model.Texture;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.photosuite.editor.BitmapSaver;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.model.Slideshow;
import com.ixneren.slideshow.shapes.CollageLayouts;
import com.ixneren.slideshow.shapes.PresetShapes;
import com.ixneren.slideshow.shapes.TexturePresets;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PromoCollageRenderer {
    private CollageRenderer collageRenderer = new CollageRenderer();

    private Bitmap cachedBitmap = null;

    PromoCollageRenderer() {
    }

    Bitmap renderPromoCollage(Context context, Slideshow slideshow, int width) {
        // Because of this cache, a different slideshow or width has no effect once this instance
        // has rendered a collage.
        if (cachedBitmap != null) {
            return cachedBitmap;
        }

        // Takes at most two backgrounds. A one-slide show repeats its only image so the layout
        // gets two, while an empty slideshow makes get(0) throw.
        List<Image> promoCollageImages = new ArrayList<>(2);
        List<Slide> slides = slideshow.getSlides();
        for (int i = 0; i < slides.size() && i < 2; i++) {
            promoCollageImages.add(slides.get(i).getBackground());
        }

        if (promoCollageImages.size() < 2) {
            promoCollageImages.add(promoCollageImages.get(0));
        }

        CollageLayouts collageLayouts = new CollageLayouts();

        Layout layout = collageLayouts.getRandomLayout(promoCollageImages.size());
        Collage collage = new Collage(layout.getId());

        PresetShapes presetShapes = new PresetShapes();
        BackgroundShape backgroundShape = presetShapes.getShapeAt(0);
        TexturePresets texturePresets = new TexturePresets();
        Texture texture = texturePresets.getTextures(context).get(0);

        collage.setBackground(new Background(backgroundShape.getId(), texture.getId()));
        // Turns the background shape's scale into a shrink factor; for example, a scale of 0.9
        // gives 0.1.
        collage.setAreaShrinkFactor(1 - backgroundShape.getScale());

        for (int i = 0; i < promoCollageImages.size(); i++) {
            Image image = promoCollageImages.get(i);
            String path = null;
            if (image.getType() != Image.TYPE_VIDEO) {
                path = image.getPath();
            } else {
                // Video slides are replaced by a small thumbnail saved as a JPEG in the external
                // cache, with one file name per hole index.
                File tmpFile = new File(context.getExternalCacheDir(), "pcm_promotion_video_slide_" + i + ".jpg");
                try {
                    Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(image.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
                    if (thumbnail != null) {
                        BitmapSaver.saveJpeg(tmpFile.getAbsolutePath(), thumbnail);
                        path = tmpFile.getAbsolutePath();
                    }
                } catch (IOException e) {
                    AppLog.getLogger().logException(e);
                }
            }
            // If no thumbnail could be made or saved, path stays null and that hole gets no image.
            if (path != null) {
                float naturalRotate = image.getNaturalRotate();
                // Random tilt in [-5, 5) degrees added to the source's own rotation; for example,
                // Math.random() returning 0.8 gives (0.3) * 10 = 3 degrees.
                float angle = (((float) Math.random() - .5f) * 10);
                Image collageImage = new Image(Image.TYPE_PHOTO, path, null, 0.5f, 0.5f, 0, false, naturalRotate + angle, 0);
                collage.addImageInHole(collageImage);
            }
        }

        collage.addFloatingImage(
                new Image(Image.TYPE_STICKER, "sticker:res://sticker_new", "sticker_new",
                        0.88f, .88f, 0.5f, true, -45, 5));

        StickerResolver assetUriResolver = new StickerResolver() {
            @Override
            public AssetUri resolveSticker(Context context, String id) {
                throw new IllegalStateException("Provided new style file path, no need to get asset uri by id");
            }
        };

        // Renders at the requested width on an opaque near-white 0xfffafafa background and stores
        // the result in the cache.
        cachedBitmap = collageRenderer.renderCollage(context, collage, width, 0xfffafafa, null,
                collageLayouts, presetShapes, null, texturePresets, assetUriResolver, null);

        return cachedBitmap;
    }
}
