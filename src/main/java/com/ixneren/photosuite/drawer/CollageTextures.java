/*
 * Registers the two textures the promo collages use, "denim" and "hearts2". Each one is tied to a
 * drawable resource and a numeric value (0 and 0.25).
 */
package com.ixneren.photosuite.drawer;

import com.ixneren.common.android.collagemaker.TextureRegistry;
import com.ixneren.common.android.collagemaker.model.Texture;
import com.ixneren.photosuite.res.R;

class CollageTextures extends TextureRegistry {
	static {
		addTexture( new Texture("denim", R.drawable.cm_texture_denim, 0));
		addTexture( new Texture("hearts2", R.drawable.cm_texture_hearts2, 0.25f));
	}
}
