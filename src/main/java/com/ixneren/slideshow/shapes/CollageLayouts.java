/*
 * Registers the collage layouts with LayoutRegistry from a static initializer, so they exist once
 * this class has been initialised. Each layout has an id, a group name, a flag and an array of
 * holes. The holes are rects, circles or polygon paths in coordinates spanning 0 to about 511. The
 * first entry has an empty id-group pair apart from "0" and no holes.
 */
package com.ixneren.slideshow.shapes;

import com.ixneren.common.android.collagemaker.LayoutRegistry;
import com.ixneren.common.android.collagemaker.model.Hole;
import com.ixneren.common.android.collagemaker.model.Layout;

public class CollageLayouts extends LayoutRegistry {

	static {

		// an empty collage with no holes
		addLayout(new Layout("0", "", 0, false, new Hole[] {}));
		
		// The one rect uses 256 for every argument, the centre of the 0–511 grid.
		addLayout(new Layout("rect_1", "rect", 0, true, new Hole[] { 
				Hole.newRectCenter(256, 256, 256, 256),
		}));
		
		// The two rect centres, 128 and 384, mirror each other about x = 256.
		addLayout(new Layout("rect_2_h", "rect", 0, true, new Hole[] { 
				Hole.newRectCenter(128, 256, 128, 256),
				Hole.newRectCenter(384, 256, 128, 256),
		}));

		// The two quads share the slanted edge from (170,0) to (340,511), so together they cover
		// the square without overlap.
		addLayout(new Layout("diagonal_2_d2tb1", "diagonal", 0, true, new Hole[] { 
				Hole.newPath(0.f, 0.f, 170.f, 0.f, 340.f, 511.f, 0.f, 511.f),
				Hole.newPath(170.f, 0.f, 511.f, 0.f, 511.f, 511.f, 340.f, 511.f)
		}));
		
		// One circle at the grid centre, third argument 220.
		addLayout(new Layout("circle_1_c", "circle", 0, false, new Hole[] { 
				Hole.newCircle(256, 256, 220),
		}));
		
		// Two circles of different sizes placed along a diagonal.
		addLayout(new Layout("circle_2_d1", "circle", 0, false, new Hole[] { 
				Hole.newCircle(140, 372, 110),
				Hole.newCircle(296, 216, 180),
		}));
		
		// The ten points alternate between outer tips and inner corners to trace a five-pointed
		// star, starting at the right tip.
		addLayout(new Layout("star_1_p5", "star", 0, false, new Hole[] { 
				Hole.newPath(
						499, 176,
						377, 295,
						406, 463,
						256, 384,
						105, 463,
						134, 295,
						12, 176,
						180, 152,
						256, 0,
						331, 152
				)
		}));
		
		// An 18-point outline alternating tips and corners forms a nine-pointed star at lower
		// right, and a 10-point five-pointed star sits at upper left.
		addLayout(new Layout("star_2_p9_p5", "star", 0, false, new Hole[] { 
				Hole.newPath(
						497,288,
						477,347,
						475,410,
						422,442,
						381,489,
						320,480,
						258,489,
						217,442,
						164,410,
						162,347,
						142,288,
						181,240,
						204,182,
						265,169,
						320,140,
						374,169,
						435,182,
						458,240

				),

				Hole.newPath(
						205,89,
						176,141,
						168,200,
						110,190,
						51,200,
						43,141,
						14,89,
						68,63,
						110,20,
						151,63
				),
		}));
		

		// The outline starts and ends at (256,116) at the top notch, and the bottom tip (256,480)
		// appears twice where the two mirrored halves meet.
		addLayout(new Layout("heart_1_c", "heart", 0, false, new Hole[] { 
				Hole.newPath(
						256,116,
						275,87,
						299,62,
						325,45,
						348,36,
						369,32,
						390,33,
						409,36,
						436,47,
						455,62,
						474,85,
						488,114,
						496,147,
						500,175,
						500,194,
						498,211,
						488,241,
						478,262,
						461,289,
						441,315,
						422,337,
						400,359,
						373,386,
						335,420,
						296,451,
						256,480,
						256,480,
						216,451,
						177,420,
						139,386,
						112,359,
						90,337,
						71,315,
						51,289,
						34,262,
						24,241,
						14,211,
						12,194,
						12,175,
						16,147,
						24,114,
						38,85,
						57,62,
						76,47,
						103,36,
						122,33,
						143,32,
						164,36,
						187,45,
						213,62,
						237,87,
						256,116
				)
		}));


		// The two halves trace the right and left lobes. Both end with the same zigzag crack from
		// the tip (256,480) up to (225,146), so the pieces fit along a shared jagged edge.
		addLayout(new Layout("heart_2_broken", "heart", 0, false, new Hole[] { 
				Hole.newPath(
						256,116,
						275,87,
						299,62,
						325,45,
						348,36,
						369,32,
						390,33,
						409,36,
						436,47,
						455,62,
						474,85,
						488,114,
						496,147,
						500,175,
						500,194,
						498,211,
						488,241,
						478,262,
						461,289,
						441,315,
						422,337,
						400,359,
						373,386,
						335,420,
						296,451,
						256,480,
						247,413,
						268,347,
						234,241,
						267,185,
						225,146



				),

				Hole.newPath(
						256,116,
						237,87,
						213,62,
						187,45,
						164,36,
						143,32,
						122,33,
						103,36,
						76,47,
						57,62,
						38,85,
						24,114,
						16,147,
						12,175,
						12,194,
						14,211,
						24,241,
						34,262,
						51,289,
						71,315,
						90,337,
						112,359,
						139,386,
						177,420,
						216,451,
						256,480,
						247,413,
						268,347,
						234,241,
						267,185,
						225,146
				),

		}));		
	}
}
