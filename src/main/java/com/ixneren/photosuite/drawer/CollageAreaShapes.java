/*
 * Registers two background shapes when the class loads: a plain one, "rect2", and a rounded one,
 * "rrect2", whose corner path is set explicitly.
 */
package com.ixneren.photosuite.drawer;

import com.ixneren.common.android.collagemaker.BackgroundShapes;
import com.ixneren.common.android.collagemaker.model.BackgroundShape;

class CollageAreaShapes extends BackgroundShapes {

	static {
		addShape("rect2", 1, 500);

		BackgroundShape roundShape = addShape("rrect2", 1, 480);
		roundShape.setPath(createCornerPath(0.09375f));
	}
	
}
