/*
 * Registers seven collage textures with TextureRegistry when the class is initialised. Each
 * texture has an id, a drawable, and a float that is 0 for denim and 0.2 or 0.25 for the rest. The
 * ids do not always match the drawable names; "psycho2" maps to the psychodelic2 drawable.
 */
package com.ixneren.slideshow.shapes;

import com.ixneren.common.android.collagemaker.TextureRegistry;
import com.ixneren.common.android.collagemaker.model.Texture;
import com.ixneren.slideshow.resources.ResourceIds;

public class TexturePresets extends TextureRegistry {
	
	static {
		addTexture(new Texture("denim", ResourceIds.Drawable2.cm_texture_denim, 0));
		addTexture(new Texture("hearts2", ResourceIds.Drawable2.cm_texture_hearts2, 0.25f));
		addTexture(new Texture("tree3", ResourceIds.Drawable2.cm_texture_tree3, 0.25f));
		addTexture(new Texture("japanese3", ResourceIds.Drawable2.cm_texture_japanese3, 0.25f));
		addTexture(new Texture("psycho2", ResourceIds.Drawable2.cm_texture_psychodelic2, 0.2f));
		addTexture(new Texture("leaves1", ResourceIds.Drawable2.cm_texture_leaves1, 0.2f));
		addTexture(new Texture("girly5", ResourceIds.Drawable2.cm_texture_girly5, 0.25f));
	}

}
