/*
 * Registers the collage layouts that the promo activity looks up by id: an empty layout "0" with
 * no holes, a three-hole "rect_3_uub" and a four-hole "rect_4_unevenv". The promo activity places
 * one photo per hole, so each layout's hole count sets how many photos its collage gets.
 */
package com.ixneren.photosuite.drawer;

import com.ixneren.common.android.collagemaker.LayoutRegistry;
import com.ixneren.common.android.collagemaker.model.Hole;
import com.ixneren.common.android.collagemaker.model.Layout;

class CollageLayouts extends LayoutRegistry {

	static {
		Layout noCollage = new Layout("0", "", 0, false, new Hole[0]);
		addLayout(noCollage);
		// Two holes on the top row and a wider one centred below them. Dividing each centre by 512
		// gives (0.25, 0.25), (0.75, 0.25) and (0.5, 0.75), which are the centres of the clip
		// rectangles the activity cuts from this collage.
		Layout layout3rect_uub =
                new Layout("rect_3_uub", "rect", 0, true,
                        new Hole[]{
                                Hole.newRectCenter(128, 128, 128, 128),
                                Hole.newRectCenter(384, 128, 128, 128),
                                Hole.newRectCenter(256, 384, 256, 128),
                        });
		addLayout(layout3rect_uub);
		// Four holes in two columns, with each column split unevenly from top to bottom.
		Layout layout4rect_unevenv =
                new Layout("rect_4_unevenv", "rect", 0, true,
                        new Hole[]{
                                Hole.newRectCenter(128, 160, 128, 160),
                                Hole.newRectCenter(128, 416, 128,  96),
                                Hole.newRectCenter(384,  96, 128,  96),
                                Hole.newRectCenter(384, 352, 128, 160),
                        });
		addLayout(layout4rect_unevenv);
	}
	
}
