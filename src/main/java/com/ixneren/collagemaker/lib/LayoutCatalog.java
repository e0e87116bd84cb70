/*
 * Builds a fixed catalog of collage layouts and picks a default layout name for a given number of
 * photos. The static block runs once, when the class is first initialized and before any instance
 * method can run. Each `addLayout` call hands one `Layout` to the inherited registry. A `Layout`
 * carries an id, a group string, an optional drawable and flag, and a list of `Hole` shapes:
 * centred rectangles, corner rectangles, point paths, circles or hexagons. Most coordinates lie
 * between 0 and 512. `getLayoutName` then uses the `layoutNames` table, indexed by hole count, and
 * clamps the count with the registry's `getMaxHoleCount`.
 */
package com.ixneren.collagemaker.lib;

import static com.ixneren.collagemaker.lib.R.drawable.*;

import com.ixneren.common.android.collagemaker.LayoutRegistry;
import com.ixneren.common.android.collagemaker.model.Hole;
import com.ixneren.common.android.collagemaker.model.Layout;

/**
 * All registration happens in the static initializer, so every layout below is added once per
 * class load. Keep each id unique, because `layoutNames` and other callers refer to layouts by
 * these strings.
 */
public class LayoutCatalog extends LayoutRegistry {

    /**
     * Indexed by hole count. Entry n names a layout registered below that has exactly n holes. For
     * example, index 3 is "rect_3_ubb", which has three `newRectCenter` holes, and index 0 is the
     * hole-free "0" layout. If a new size is added here, the matching layout must also be
     * registered, and the clamp in `getLayoutName` must not let the index pass the array's last
     * slot (currently 9).
     */
    private static final String[] layoutNames =
            {"0",
                    "rect_1",
                    "rect_2_h",
                    "rect_3_ubb",
                    "rect_4_sq",
                    "rect_5_23v",
                    "rect_6_33h",
                    "rect_7_4br",
                    "rect_8_24",
                    "rect_9_33"
            };

    static {
        // This entry has an empty group string and no holes, and it is the one `layoutNames[0]`
        // points to. That gives a hole count of zero a valid name.
        addLayout(new Layout("0", "", layout_0, false));

        // A single hole with all four values 256. Read as centre plus half-size, it fills the
        // whole 0..512 square. The same reading fits every `newRectCenter` layout that follows,
        // whose cells tile that square.
        addLayout(new Layout("rect_1", "rect", l_rect_1, true,
                Hole.newRectCenter(256, 256, 256, 256)));
        // Two cells stacked vertically. The centres at y 128 and 384, with half-height 128, split
        // the height at 256. The next layout is the same split turned sideways.
        addLayout(new Layout("rect_2_v", "rect", l_rect_2_v, true,
                Hole.newRectCenter(256, 128, 256, 128),
                Hole.newRectCenter(256, 384, 256, 128)));
        // Side by side: x 0..256 and 256..512. This id is the default for two holes in
        // `layoutNames`.
        addLayout(new Layout("rect_2_h", "rect", l_rect_2_h, true,
                Hole.newRectCenter(128, 256, 128, 256),
                Hole.newRectCenter(384, 256, 128, 256)));
        // Thirds of 512 do not come out as whole numbers. The values 85, 256 and 427 with
        // half-size 85 give bands of roughly 0..170, 171..341 and 342..512. Every three-way split
        // in this file uses these same three centres.
        addLayout(new Layout("rect_3_v", "rect", l_rect_3_v, true,
                Hole.newRectCenter(256, 85, 256, 85),
                Hole.newRectCenter(256, 256, 256, 85),
                Hole.newRectCenter(256, 427, 256, 85)));
        addLayout(new Layout("rect_3_h", "rect", l_rect_3_h, true,
                Hole.newRectCenter(85, 256, 85, 256),
                Hole.newRectCenter(256, 256, 85, 256),
                Hole.newRectCenter(427, 256, 85, 256)));
        // One full-width cell on top (centre 256,128) and two half-width cells below (centres 128
        // and 384 at y 384). This is the three-hole default in `layoutNames`.
        addLayout(new Layout("rect_3_ubb", "rect", l_rect_3_ubb, true,
                Hole.newRectCenter(256, 128, 256, 128),
                Hole.newRectCenter(128, 384, 128, 128),
                Hole.newRectCenter(384, 384, 128, 128)));
        // The mirror of the layout above: two small cells on top and one wide cell at the bottom.
        // The list order puts the small cells first, so hole indices do not follow any
        // left-to-right rule across layouts.
        addLayout(new Layout("rect_3_uub", "rect", l_rect_3_uub, true,
                Hole.newRectCenter(128, 128, 128, 128),
                Hole.newRectCenter(384, 128, 128, 128),
                Hole.newRectCenter(256, 384, 256, 128)));
        // A tall left cell (half-height 256) and two stacked right cells. The next layout swaps
        // the sides, and it lists the two small cells first.
        addLayout(new Layout("rect_3_lrr", "rect", l_rect_3_lrr, true,
                Hole.newRectCenter(128, 256, 128, 256),
                Hole.newRectCenter(384, 128, 128, 128),
                Hole.newRectCenter(384, 384, 128, 128)));
        addLayout(new Layout("rect_3_rrl", "rect", l_rect_3_rrl, true,
                Hole.newRectCenter(128, 128, 128, 128),
                Hole.newRectCenter(128, 384, 128, 128),
                Hole.newRectCenter(384, 256, 128, 256)));
        // Like rect_3_lrr, but the right column is split unevenly. The top cell at y 85 with half
        // 85 spans 0..170. The bottom cell's centre 342 - 1 = 341 with half 171 spans 170..512, so
        // the two meet at about 170.
        addLayout(new Layout("rect_3_lrr2", "rect", l_rect_3_lrr2, true,
                Hole.newRectCenter(128, 256, 128, 256),
                Hole.newRectCenter(384, 85, 128, 85),
                Hole.newRectCenter(384, 342 - 1, 128, 171)));

        // A 2x2 grid of quarter cells, and the four-hole default in `layoutNames`. Its holes run
        // left to right, top to bottom.
        addLayout(new Layout("rect_4_sq", "rect", l_rect_4_sq, true,
                Hole.newRectCenter(128, 128, 128, 128),
                Hole.newRectCenter(384, 128, 128, 128),
                Hole.newRectCenter(128, 384, 128, 128),
                Hole.newRectCenter(384, 384, 128, 128)));
        // The same four centres as rect_4_sq, but the half-size is 116 instead of 128. That leaves
        // 12 units of margin around each cell's quarter, about 24 between neighbouring cells. The
        // fourth constructor argument is false here, unlike the surrounding rect layouts.
        addLayout(new Layout("rect_4_sqs", "rect", l_rect_4_sqs, false,
                Hole.newRectCenter(128, 128, 116, 116),
                Hole.newRectCenter(384, 128, 116, 116),
                Hole.newRectCenter(128, 384, 116, 116),
                Hole.newRectCenter(384, 384, 116, 116)));
        // Three narrow top cells (the thirds centres 85/256/427, half-height 128) over one
        // full-width bottom cell.
        addLayout(new Layout("rect_4_uuub", "rect", l_rect_4_uuub, true,
                Hole.newRectCenter(85, 128, 85, 128),
                Hole.newRectCenter(256, 128, 85, 128),
                Hole.newRectCenter(427, 128, 85, 128),
                Hole.newRectCenter(256, 384, 256, 128)));
        // The same arrangement as rect_4_uuub, but with a 1:2 height split. The top row uses
        // half-height 85 (0..170) and the bottom cell uses centre 342 with half 171 (171..513).
        addLayout(new Layout("rect_4_uuub2", "rect", l_rect_4_uuub2, true,
                Hole.newRectCenter(85, 85, 85, 85),
                Hole.newRectCenter(256, 85, 85, 85),
                Hole.newRectCenter(427, 85, 85, 85),
                Hole.newRectCenter(256, 342, 256, 171)));
        // The vertical mirror of rect_4_uuub: one wide top cell over three narrow bottom cells.
        addLayout(new Layout("rect_4_ubbb", "rect", l_rect_4_ubbb, true,
                Hole.newRectCenter(256, 128, 256, 128),
                Hole.newRectCenter(85, 384, 85, 128),
                Hole.newRectCenter(256, 384, 85, 128),
                Hole.newRectCenter(427, 384, 85, 128)));
        // One wide top cell, centre 170 with half 170, covering 0..340. Three narrow bottom cells
        // sit at centre 426 with half 86, covering 340..512. The heights are uneven, about two
        // thirds to one third.
        addLayout(new Layout("rect_4_ubbb2", "rect", l_rect_4_ubbb2, true,
                Hole.newRectCenter(256, 170, 256, 170),
                Hole.newRectCenter(85, 426, 85, 86),
                Hole.newRectCenter(256, 426, 85, 86),
                Hole.newRectCenter(427, 426, 85, 86)));
        // A tall left cell and three stacked right cells at the thirds centres. The next layout
        // swaps the sides and lists the stacked cells first.
        addLayout(new Layout("rect_4_lrrr", "rect", l_rect_4_lrrr, true,
                Hole.newRectCenter(128, 256, 128, 256),
                Hole.newRectCenter(384, 85, 128, 85),
                Hole.newRectCenter(384, 256, 128, 85),
                Hole.newRectCenter(384, 427, 128, 85)));
        addLayout(new Layout("rect_4_rrrl", "rect", l_rect_4_rrrl, true,
                Hole.newRectCenter(128, 85, 128, 85),
                Hole.newRectCenter(128, 256, 128, 85),
                Hole.newRectCenter(128, 427, 128, 85),
                Hole.newRectCenter(384, 256, 128, 256)));
        // Two columns whose rows are split at different heights. The left column has centre 160
        // with half 160 (0..320) over centre 416 with half 96 (320..512). The right column inverts
        // this: 0..192 over 192..512.
        addLayout(new Layout("rect_4_unevenv", "rect", l_rect_4_unevenv, true,
                Hole.newRectCenter(128, 160, 128, 160),
                Hole.newRectCenter(128, 416, 128, 96),
                Hole.newRectCenter(384, 96, 128, 96),
                Hole.newRectCenter(384, 352, 128, 160)));
        // The transpose of rect_4_unevenv. The top row splits its width at 320 and the bottom row
        // at 192, so the two rows share no vertical edge.
        addLayout(new Layout("rect_4_unevenh", "rect", l_rect_4_unevenh, true,
                Hole.newRectCenter(160, 128, 160, 128),
                Hole.newRectCenter(416, 128, 96, 128),
                Hole.newRectCenter(96, 384, 96, 128),
                Hole.newRectCenter(352, 384, 160, 128)));

        // Two half-width cells on top over three one-third cells below. This is the five-hole
        // default in `layoutNames`.
        addLayout(new Layout("rect_5_23v", "rect", l_rect_5_23v, true,
                Hole.newRectCenter(128, 128, 128, 128),
                Hole.newRectCenter(384, 128, 128, 128),
                Hole.newRectCenter(85, 384, 85, 128),
                Hole.newRectCenter(256, 384, 85, 128),
                Hole.newRectCenter(427, 384, 85, 128)));
        // The reverse stacking of rect_5_23v: thirds on top, halves at the bottom.
        addLayout(new Layout("rect_5_32v", "rect", l_rect_5_32v, true,
                Hole.newRectCenter(85, 128, 85, 128),
                Hole.newRectCenter(256, 128, 85, 128),
                Hole.newRectCenter(427, 128, 85, 128),
                Hole.newRectCenter(128, 384, 128, 128),
                Hole.newRectCenter(384, 384, 128, 128)));
        // Three rows of about a third each. The middle row is a single full-width cell (half-width
        // 256), and the top and bottom rows are split into halves.
        addLayout(new Layout("rect_5_212v", "rect", l_rect_5_212v, true,
                Hole.newRectCenter(128, 85, 128, 85),
                Hole.newRectCenter(384, 85, 128, 85),
                Hole.newRectCenter(256, 256, 256, 85),
                Hole.newRectCenter(128, 427, 128, 85),
                Hole.newRectCenter(384, 427, 128, 85)));
        // One full-width top band, then two rows of two cells each.
        addLayout(new Layout("rect_5_122v", "rect", l_rect_5_122v, true,
                Hole.newRectCenter(256, 85, 256, 85),
                Hole.newRectCenter(128, 256, 128, 85),
                Hole.newRectCenter(384, 256, 128, 85),
                Hole.newRectCenter(128, 427, 128, 85),
                Hole.newRectCenter(384, 427, 128, 85)));
        // The column-wise counterpart of rect_5_23v. The left column is split into halves and the
        // right column into thirds.
        addLayout(new Layout("rect_5_23h", "rect", l_rect_5_23h, true,
                Hole.newRectCenter(128, 128, 128, 128),
                Hole.newRectCenter(128, 384, 128, 128),
                Hole.newRectCenter(384, 85, 128, 85),
                Hole.newRectCenter(384, 256, 128, 85),
                Hole.newRectCenter(384, 427, 128, 85)));
        // The left column is split into thirds and the right column into halves. This mirrors
        // rect_5_23h.
        addLayout(new Layout("rect_5_32h", "rect", l_rect_5_32h, true,
                Hole.newRectCenter(128, 85, 128, 85),
                Hole.newRectCenter(128, 256, 128, 85),
                Hole.newRectCenter(128, 427, 128, 85),
                Hole.newRectCenter(384, 128, 128, 128),
                Hole.newRectCenter(384, 384, 128, 128)));
        // A large bottom-right cell (centre 342,341, half 171,170, about 171..512 on both axes)
        // listed first. It is followed by a tall left cell spanning y 0..342 and three small cells
        // of about 170 units along the top and bottom-left. The large cell's half-width of 171
        // makes its right edge land at 513.
        addLayout(new Layout("rect_5_sqbr", "rect", l_rect_5_sqbr, true,
                Hole.newRectCenter(342, 341, 171, 170),
                Hole.newRectCenter(85, 171, 85, 171),
                Hole.newRectCenter(256, 85, 85, 85),
                Hole.newRectCenter(427, 85, 85, 85),
                Hole.newRectCenter(85, 427, 85, 85)));
        // A large top-left cell covering 0..342 on both axes, a tall right cell (centre 342, half
        // 171) and three small corner cells filling the rest.
        addLayout(new Layout("rect_5_sqtl", "rect", l_rect_5_sqtl, true,
                Hole.newRectCenter(171, 171, 171, 171),
                Hole.newRectCenter(427, 85, 85, 85),
                Hole.newRectCenter(427, 342, 85, 171),
                Hole.newRectCenter(85, 427, 85, 85),
                Hole.newRectCenter(256, 427, 85, 85)));

        // Three quarter cells, with the bottom-right quarter split into two rows. 256 + 256 / 2 -
        // 64 is 320, and + 64 is 448. With half-height 64 these give bands 256..384 and 384..512
        // inside that quarter.
        addLayout(new Layout("rect_5_4sbrh", "rect", l_rect_5_4sbrh, true,
                Hole.newRectCenter(128, 128, 128, 128),
                Hole.newRectCenter(384, 128, 128, 128),
                Hole.newRectCenter(128, 384, 128, 128),
                Hole.newRectCenter(384, 256 + 256 / 2 - 64, 128, 64),
                Hole.newRectCenter(384, 256 + 256 / 2 + 64, 128, 64)));
        // The same as rect_5_4sbrh, but the bottom-right quarter is split into two columns at x
        // 320 and 448 instead of two rows.
        addLayout(new Layout("rect_5_4sbrv", "rect", l_rect_5_4sbrv, true,
                Hole.newRectCenter(128, 128, 128, 128),
                Hole.newRectCenter(384, 128, 128, 128),
                Hole.newRectCenter(128, 384, 128, 128),
                Hole.newRectCenter(256 + 256 / 2 - 64, 384, 64, 128),
                Hole.newRectCenter(256 + 256 / 2 + 64, 384, 64, 128)));


        // Two rows of three cells each, using the thirds centres for x and the halves for y.
        addLayout(new Layout("rect_6_33v", "rect", l_rect_6_33v, true,
                Hole.newRectCenter(85, 128, 85, 128),
                Hole.newRectCenter(256, 128, 85, 128),
                Hole.newRectCenter(427, 128, 85, 128),
                Hole.newRectCenter(85, 384, 85, 128),
                Hole.newRectCenter(256, 384, 85, 128),
                Hole.newRectCenter(427, 384, 85, 128)));
        // Three rows of two cells each. This is the six-hole default in `layoutNames`.
        addLayout(new Layout("rect_6_33h", "rect", l_rect_6_33h, true,
                Hole.newRectCenter(128, 85, 128, 85),
                Hole.newRectCenter(384, 85, 128, 85),
                Hole.newRectCenter(128, 256, 128, 85),
                Hole.newRectCenter(384, 256, 128, 85),
                Hole.newRectCenter(128, 427, 128, 85),
                Hole.newRectCenter(384, 427, 128, 85)));
        // Two large upper cells (centre 170, half 170, covering 0..340) over four narrow cells.
        // The narrow cells are centred at 64, 192, 320 and 448 with half-width 64, which quarters
        // the width.
        addLayout(new Layout("rect_6_24v", "rect", l_rect_6_24v, true,
                Hole.newRectCenter(128, 170, 128, 170),
                Hole.newRectCenter(384, 170, 128, 170),
                Hole.newRectCenter(64, 426, 64, 86),
                Hole.newRectCenter(192, 426, 64, 86),
                Hole.newRectCenter(320, 426, 64, 86),
                Hole.newRectCenter(448, 426, 64, 86)));
        // The transpose of rect_6_24v: two wide cells on the left and four short cells in the
        // right column at 340..512.
        addLayout(new Layout("rect_6_24h", "rect", l_rect_6_24h, true,
                Hole.newRectCenter(170, 128, 170, 128),
                Hole.newRectCenter(170, 384, 170, 128),
                Hole.newRectCenter(426, 64, 86, 64),
                Hole.newRectCenter(426, 192, 86, 64),
                Hole.newRectCenter(426, 320, 86, 64),
                Hole.newRectCenter(426, 448, 86, 64)));

        // The top-left and bottom-right quarters stay whole. The top-right quarter is split into
        // columns at x 320 and 448, and the bottom-left quarter into columns at x 64 and 192.
        addLayout(new Layout("rect_6_1x1rv", "rect", l_rect_6_1x1rv, true,
                Hole.newRectCenter(128, 128, 128, 128),
                Hole.newRectCenter(384, 384, 128, 128),
                Hole.newRectCenter(256 + 256 / 2 - 64, 128, 64, 128),
                Hole.newRectCenter(256 + 256 / 2 + 64, 128, 64, 128),
                Hole.newRectCenter(64, 384, 64, 128),
                Hole.newRectCenter(192, 384, 64, 128)
        ));
        // The same diagonal pair of whole quarters as rect_6_1x1rv, but both split quarters use
        // rows. 256 / 2 - 64 is 64 and 256 / 2 + 64 is 192 for the top-right quarter. The
        // bottom-left quarter uses 320 and 448.
        addLayout(new Layout("rect_6_1x1rh", "rect", l_rect_6_1x1rh, true,
                Hole.newRectCenter(128, 128, 128, 128),
                Hole.newRectCenter(384, 384, 128, 128),
                Hole.newRectCenter(384, 256 / 2 - 64, 128, 64),
                Hole.newRectCenter(384, 256 / 2 + 64, 128, 64),
                Hole.newRectCenter(128, 256 + 256 / 2 - 64, 128, 64),
                Hole.newRectCenter(128, 256 + 256 / 2 + 64, 128, 64)
        ));
        // The top-right quarter is split into rows and the bottom-left quarter into columns. The
        // next layout is the opposite combination.
        addLayout(new Layout("rect_6_1x1rhv", "rect", l_rect_6_1x1rhv, true,
                Hole.newRectCenter(128, 128, 128, 128),
                Hole.newRectCenter(384, 384, 128, 128),
                Hole.newRectCenter(384, 256 / 2 - 64, 128, 64),
                Hole.newRectCenter(384, 256 / 2 + 64, 128, 64),
                Hole.newRectCenter(64, 384, 64, 128),
                Hole.newRectCenter(192, 384, 64, 128)
        ));
        addLayout(new Layout("rect_6_1x1rvh", "rect", l_rect_6_1x1rvh, true,
                Hole.newRectCenter(128, 128, 128, 128),
                Hole.newRectCenter(384, 384, 128, 128),
                Hole.newRectCenter(256 + 256 / 2 - 64, 128, 64, 128),
                Hole.newRectCenter(256 + 256 / 2 + 64, 128, 64, 128),
                Hole.newRectCenter(128, 256 + 256 / 2 - 64, 128, 64),
                Hole.newRectCenter(128, 256 + 256 / 2 + 64, 128, 64)
        ));


        // Three whole quarters, with the bottom-right quarter cut into a 2x2 grid of 128-unit
        // cells at 320 and 448 on both axes. This is the seven-hole default in `layoutNames`. The
        // next three layouts move the subdivided quarter to the bottom-left, top-right and
        // top-left corners by swapping 256 + 256 / 2 for 256 / 2 on the affected axis.
        addLayout(new Layout("rect_7_4br", "rect", l_rect_7_4br, true,
                        Hole.newRectCenter(128, 128, 128, 128),
                        Hole.newRectCenter(384, 128, 128, 128),
                        Hole.newRectCenter(128, 384, 128, 128),
                        Hole.newRectCenter(256 + 256 / 2 - 64, 256 + 256 / 2 - 64, 64, 64),
                        Hole.newRectCenter(256 + 256 / 2 + 64, 256 + 256 / 2 - 64, 64, 64),
                        Hole.newRectCenter(256 + 256 / 2 - 64, 256 + 256 / 2 + 64, 64, 64),
                        Hole.newRectCenter(256 + 256 / 2 + 64, 256 + 256 / 2 + 64, 64, 64)
                )
        );

        addLayout(new Layout("rect_7_4bl", "rect", l_rect_7_4bl, true,
                        Hole.newRectCenter(128, 128, 128, 128),
                        Hole.newRectCenter(384, 128, 128, 128),
                        Hole.newRectCenter(384, 384, 128, 128),
                        Hole.newRectCenter(256 / 2 - 64, 256 + 256 / 2 - 64, 64, 64),
                        Hole.newRectCenter(256 / 2 + 64, 256 + 256 / 2 - 64, 64, 64),
                        Hole.newRectCenter(256 / 2 - 64, 256 + 256 / 2 + 64, 64, 64),
                        Hole.newRectCenter(256 / 2 + 64, 256 + 256 / 2 + 64, 64, 64)
                )
        );

        addLayout(new Layout("rect_7_4tr", "rect", l_rect_7_4tr, true,
                        Hole.newRectCenter(128, 128, 128, 128),
                        Hole.newRectCenter(128, 384, 128, 128),
                        Hole.newRectCenter(384, 384, 128, 128),
                        Hole.newRectCenter(256 + 256 / 2 - 64, 256 / 2 - 64, 64, 64),
                        Hole.newRectCenter(256 + 256 / 2 + 64, 256 / 2 - 64, 64, 64),
                        Hole.newRectCenter(256 + 256 / 2 - 64, 256 / 2 + 64, 64, 64),
                        Hole.newRectCenter(256 + 256 / 2 + 64, 256 / 2 + 64, 64, 64)
                )
        );

        addLayout(new Layout("rect_7_4tl", "rect", l_rect_7_4tl, true,
                        Hole.newRectCenter(384, 128, 128, 128),
                        Hole.newRectCenter(128, 384, 128, 128),
                        Hole.newRectCenter(384, 384, 128, 128),
                        Hole.newRectCenter(256 / 2 - 64, 256 / 2 - 64, 64, 64),
                        Hole.newRectCenter(256 / 2 + 64, 256 / 2 - 64, 64, 64),
                        Hole.newRectCenter(256 / 2 - 64, 256 / 2 + 64, 64, 64),
                        Hole.newRectCenter(256 / 2 + 64, 256 / 2 + 64, 64, 64)
                )
        );

        // One whole quarter at the bottom right, with each of the other three quarters split into
        // two rows of half-height 64. That gives 1 + 3 × 2 = 7 holes. The next three layouts place
        // the whole quarter in the other corners.
        addLayout(new Layout("rect_7_brh", "rect", l_rect_7_brh, true,
                        Hole.newRectCenter(384, 384, 128, 128),
                        Hole.newRectCenter(128, 256 / 2 - 64, 128, 64),
                        Hole.newRectCenter(128, 256 / 2 + 64, 128, 64),
                        Hole.newRectCenter(384, 256 / 2 - 64, 128, 64),
                        Hole.newRectCenter(384, 256 / 2 + 64, 128, 64),
                        Hole.newRectCenter(128, 256 + 256 / 2 - 64, 128, 64),
                        Hole.newRectCenter(128, 256 + 256 / 2 + 64, 128, 64)
                )
        );

        addLayout(new Layout("rect_7_blh", "rect", l_rect_7_blh, true,
                        Hole.newRectCenter(128, 384, 128, 128),
                        Hole.newRectCenter(128, 256 / 2 - 64, 128, 64),
                        Hole.newRectCenter(128, 256 / 2 + 64, 128, 64),
                        Hole.newRectCenter(384, 256 / 2 - 64, 128, 64),
                        Hole.newRectCenter(384, 256 / 2 + 64, 128, 64),
                        Hole.newRectCenter(384, 256 + 256 / 2 - 64, 128, 64),
                        Hole.newRectCenter(384, 256 + 256 / 2 + 64, 128, 64)
                )
        );

        addLayout(new Layout("rect_7_trh", "rect", l_rect_7_trh, true,
                        Hole.newRectCenter(384, 128, 128, 128),
                        Hole.newRectCenter(128, 256 / 2 - 64, 128, 64),
                        Hole.newRectCenter(128, 256 / 2 + 64, 128, 64),
                        Hole.newRectCenter(128, 256 + 256 / 2 - 64, 128, 64),
                        Hole.newRectCenter(128, 256 + 256 / 2 + 64, 128, 64),
                        Hole.newRectCenter(384, 256 + 256 / 2 - 64, 128, 64),
                        Hole.newRectCenter(384, 256 + 256 / 2 + 64, 128, 64)
                )
        );

        addLayout(new Layout("rect_7_tlh", "rect", l_rect_7_tlh, true,
                        Hole.newRectCenter(128, 128, 128, 128),
                        Hole.newRectCenter(384, 256 / 2 - 64, 128, 64),
                        Hole.newRectCenter(384, 256 / 2 + 64, 128, 64),
                        Hole.newRectCenter(128, 256 + 256 / 2 - 64, 128, 64),
                        Hole.newRectCenter(128, 256 + 256 / 2 + 64, 128, 64),
                        Hole.newRectCenter(384, 256 + 256 / 2 - 64, 128, 64),
                        Hole.newRectCenter(384, 256 + 256 / 2 + 64, 128, 64)
                )
        );

        // The column version of rect_7_brh. The bottom-right quarter stays whole, and every other
        // quarter is split into two 128-unit-wide columns. The three layouts after it move the
        // whole quarter around the corners in the same way.
        addLayout(new Layout("rect_7_brv", "rect", l_rect_7_brv, true,
                        Hole.newRectCenter(384, 384, 128, 128),
                        Hole.newRectCenter(64, 128, 64, 128),
                        Hole.newRectCenter(192, 128, 64, 128),
                        Hole.newRectCenter(256 + 256 / 2 - 64, 128, 64, 128),
                        Hole.newRectCenter(256 + 256 / 2 + 64, 128, 64, 128),
                        Hole.newRectCenter(64, 384, 64, 128),
                        Hole.newRectCenter(192, 384, 64, 128)
                )
        );

        addLayout(new Layout("rect_7_blv", "rect", l_rect_7_blv, true,
                        Hole.newRectCenter(128, 384, 128, 128),
                        Hole.newRectCenter(64, 128, 64, 128),
                        Hole.newRectCenter(192, 128, 64, 128),
                        Hole.newRectCenter(256 + 256 / 2 - 64, 128, 64, 128),
                        Hole.newRectCenter(256 + 256 / 2 + 64, 128, 64, 128),
                        Hole.newRectCenter(256 + 256 / 2 - 64, 384, 64, 128),
                        Hole.newRectCenter(256 + 256 / 2 + 64, 384, 64, 128)
                )
        );

        addLayout(new Layout("rect_7_trv", "rect", l_rect_7_trv, true,
                        Hole.newRectCenter(384, 128, 128, 128),
                        Hole.newRectCenter(64, 128, 64, 128),
                        Hole.newRectCenter(192, 128, 64, 128),
                        Hole.newRectCenter(256 + 256 / 2 - 64, 384, 64, 128),
                        Hole.newRectCenter(256 + 256 / 2 + 64, 384, 64, 128),
                        Hole.newRectCenter(64, 384, 64, 128),
                        Hole.newRectCenter(192, 384, 64, 128)
                )
        );

        addLayout(new Layout("rect_7_tlv", "rect", l_rect_7_tlv, true,
                        Hole.newRectCenter(128, 128, 128, 128),
                        Hole.newRectCenter(256 + 256 / 2 - 64, 128, 64, 128),
                        Hole.newRectCenter(256 + 256 / 2 + 64, 128, 64, 128),
                        Hole.newRectCenter(256 + 256 / 2 - 64, 384, 64, 128),
                        Hole.newRectCenter(256 + 256 / 2 + 64, 384, 64, 128),
                        Hole.newRectCenter(64, 384, 64, 128),
                        Hole.newRectCenter(192, 384, 64, 128)
                )
        );

        // A 4x2 grid with column centres 64, 192, 320, 448 and two rows of half-height 128. This
        // is the eight-hole default in `layoutNames`.
        addLayout(new Layout("rect_8_24", "rect", l_rect_8_24, true,
                        Hole.newRectCenter(64, 128, 64, 128),
                        Hole.newRectCenter(192, 128, 64, 128),
                        Hole.newRectCenter(320, 128, 64, 128),
                        Hole.newRectCenter(448, 128, 64, 128),
                        Hole.newRectCenter(64, 384, 64, 128),
                        Hole.newRectCenter(192, 384, 64, 128),
                        Hole.newRectCenter(320, 384, 64, 128),
                        Hole.newRectCenter(448, 384, 64, 128)
                )
        );


        // The transpose of rect_8_24: two columns and four rows of height 128.
        addLayout(new Layout("rect_8_42", "rect", l_rect_8_42, true,
                        Hole.newRectCenter(128, 64, 128, 64),
                        Hole.newRectCenter(384, 64, 128, 64),
                        Hole.newRectCenter(128, 192, 128, 64),
                        Hole.newRectCenter(384, 192, 128, 64),
                        Hole.newRectCenter(128, 320, 128, 64),
                        Hole.newRectCenter(384, 320, 128, 64),
                        Hole.newRectCenter(128, 448, 128, 64),
                        Hole.newRectCenter(384, 448, 128, 64)
                )
        );

        // A 3x2 grid on the thirds and halves centres. The top-left cell is split into two rows (y
        // 64 and 192) and the bottom-right cell into two rows (y 320 and 448), giving 6 + 2 = 8
        // holes.
        addLayout(new Layout(
                "rect_8_33tlhbrh", "rect", l_rect_8_33tlhbrh, true,
                Hole.newRectCenter(85, 64, 85, 64),
                Hole.newRectCenter(85, 192, 85, 64),
                Hole.newRectCenter(256, 128, 85, 128),
                Hole.newRectCenter(427, 128, 85, 128),
                Hole.newRectCenter(85, 384, 85, 128),
                Hole.newRectCenter(256, 384, 85, 128),
                Hole.newRectCenter(427, 256 + 256 / 2 - 64, 85, 64),
                Hole.newRectCenter(427, 256 + 256 / 2 + 64, 85, 64)
        ));

        // The same idea as the layout above, but the extra row splits are in the top-right and
        // bottom-left cells.
        addLayout(new Layout(
                "rect_8_33trhblh", "rect", l_rect_8_33trhblh, true,
                Hole.newRectCenter(85, 128, 85, 128),
                Hole.newRectCenter(256, 128, 85, 128),
                Hole.newRectCenter(427, 256 / 2 - 64, 85, 64),
                Hole.newRectCenter(427, 256 / 2 + 64, 85, 64),
                Hole.newRectCenter(85, 256 + 256 / 2 - 64, 85, 64),
                Hole.newRectCenter(85, 256 + 256 / 2 + 64, 85, 64),
                Hole.newRectCenter(256, 384, 85, 128),
                Hole.newRectCenter(427, 384, 85, 128)
        ));


        // One large cell, centre 320 with half 192, covering 128..512 on both axes. It is framed
        // by seven 128-unit cells along the top row and the left column. The following three
        // layouts move the large cell to the other corners.
        addLayout(new Layout("rect_8_largebr", "rect", l_rect_8_largebr, true,
                        Hole.newRectCenter(64, 64, 64, 64),
                        Hole.newRectCenter(192, 64, 64, 64),
                        Hole.newRectCenter(320, 64, 64, 64),
                        Hole.newRectCenter(448, 64, 64, 64),
                        Hole.newRectCenter(64, 192, 64, 64),
                        Hole.newRectCenter(64, 320, 64, 64),
                        Hole.newRectCenter(64, 448, 64, 64),
                        Hole.newRectCenter(320, 320, 192, 192)
                )
        );

        addLayout(new Layout("rect_8_largetr", "rect", l_rect_8_largetr, true,
                        Hole.newRectCenter(64, 448, 64, 64),
                        Hole.newRectCenter(192, 448, 64, 64),
                        Hole.newRectCenter(320, 448, 64, 64),
                        Hole.newRectCenter(448, 448, 64, 64),
                        Hole.newRectCenter(64, 64, 64, 64),
                        Hole.newRectCenter(64, 192, 64, 64),
                        Hole.newRectCenter(64, 320, 64, 64),
                        Hole.newRectCenter(320, 192, 192, 192)
                )
        );

        addLayout(new Layout("rect_8_largebl", "rect", l_rect_8_largebl, true,
                        Hole.newRectCenter(64, 64, 64, 64),
                        Hole.newRectCenter(192, 64, 64, 64),
                        Hole.newRectCenter(320, 64, 64, 64),
                        Hole.newRectCenter(448, 64, 64, 64),
                        Hole.newRectCenter(448, 192, 64, 64),
                        Hole.newRectCenter(448, 320, 64, 64),
                        Hole.newRectCenter(448, 448, 64, 64),
                        Hole.newRectCenter(192, 320, 192, 192)
                )
        );

        addLayout(new Layout("rect_8_largetl", "rect", l_rect_8_largetl, true,
                        Hole.newRectCenter(64, 448, 64, 64),
                        Hole.newRectCenter(192, 448, 64, 64),
                        Hole.newRectCenter(320, 448, 64, 64),
                        Hole.newRectCenter(448, 448, 64, 64),
                        Hole.newRectCenter(448, 64, 64, 64),
                        Hole.newRectCenter(448, 192, 64, 64),
                        Hole.newRectCenter(448, 320, 64, 64),
                        Hole.newRectCenter(192, 192, 192, 192)
                )
        );

        // A 3x3 grid using the thirds centres on both axes. This is the nine-hole default and the
        // last entry in `layoutNames`.
        addLayout(new Layout("rect_9_33", "rect", l_rect_9_33, true,
                Hole.newRectCenter(85, 85, 85, 85),
                Hole.newRectCenter(256, 85, 85, 85),
                Hole.newRectCenter(427, 85, 85, 85),
                Hole.newRectCenter(85, 256, 85, 85),
                Hole.newRectCenter(256, 256, 85, 85),
                Hole.newRectCenter(427, 256, 85, 85),
                Hole.newRectCenter(85, 427, 85, 85),
                Hole.newRectCenter(256, 427, 85, 85),
                Hole.newRectCenter(427, 427, 85, 85)
        ));

        // Three columns whose upper half is one tall row (centre 128, half 128) and whose lower
        // half is two short rows at y 320 and 448.
        addLayout(new Layout("rect_9_333t", "rect", l_rect_9_333t, true,
                        Hole.newRectCenter(85, 128, 85, 128),
                        Hole.newRectCenter(256, 128, 85, 128),
                        Hole.newRectCenter(427, 128, 85, 128),
                        Hole.newRectCenter(85, 320, 85, 64),
                        Hole.newRectCenter(256, 320, 85, 64),
                        Hole.newRectCenter(427, 320, 85, 64),
                        Hole.newRectCenter(85, 448, 85, 64),
                        Hole.newRectCenter(256, 448, 85, 64),
                        Hole.newRectCenter(427, 448, 85, 64)
                )
        );

        // The mirror of rect_9_333t: two short rows on top (y 64 and 192) and one tall row below.
        addLayout(new Layout("rect_9_333b", "rect", l_rect_9_333b, true,
                        Hole.newRectCenter(85, 64, 85, 64),
                        Hole.newRectCenter(256, 64, 85, 64),
                        Hole.newRectCenter(427, 64, 85, 64),
                        Hole.newRectCenter(85, 192, 85, 64),
                        Hole.newRectCenter(256, 192, 85, 64),
                        Hole.newRectCenter(427, 192, 85, 64),
                        Hole.newRectCenter(85, 384, 85, 128),
                        Hole.newRectCenter(256, 384, 85, 128),
                        Hole.newRectCenter(427, 384, 85, 128)
                )
        );

        //diagonal

        addLayout(new Layout("diagonal_2_d2trbl", "diagonal", l_diagonal_2_d2trbl, true,
                Hole.newPath(0, 0, 511, 0, 0, 511),
                Hole.newPath(511, 0, 511, 511, 0, 511)
        ));
        // `newPath` takes a flat list of x,y pairs, and the diagonal layouts use 0..511 rather
        // than 512 as the far edge. Here the square is cut along the line (0,0)-(511,511). The two
        // triangles share that edge, just as the preceding layout cuts along (511,0)-(0,511).
        addLayout(new Layout("diagonal_2_d2tlbr", "diagonal", l_diagonal_2_d2tlbr, true,
                Hole.newPath(0, 0, 511, 511, 0, 511),
                Hole.newPath(0, 0, 511, 0, 511, 511)
        ));

        // Two quadrilaterals split by a slanted line from (170,0) at the top to (340,511) at the
        // bottom. The next layout uses the opposite slant, 340 to 170.
        addLayout(new Layout("diagonal_2_d2tb1", "diagonal", l_diagonal_2_d2tb1, true,
                Hole.newPath(0, 0, 170, 0, 340, 511, 0, 511),
                Hole.newPath(170, 0, 511, 0, 511, 511, 340, 511)
        ));
        addLayout(new Layout("diagonal_2_d2tb2", "diagonal", l_diagonal_2_d2tb2, true,
                Hole.newPath(0, 0, 340, 0, 170, 511, 0, 511),
                Hole.newPath(340, 0, 511, 0, 511, 511, 170, 511)
        ));

        // The same kind of slanted cut, but horizontal: the line runs from (0,170) on the left
        // edge to (511,340) on the right edge. Both holes list that shared edge.
        addLayout(new Layout("diagonal_2_d2lr1", "diagonal", l_diagonal_2_d2lr1, true,
                Hole.newPath(0, 0, 0, 170, 511, 340, 511, 0),
                Hole.newPath(0, 170, 0, 511, 511, 511, 511, 340)
        ));
        addLayout(new Layout("diagonal_2_d2lr2", "diagonal", l_diagonal_2_d2lr2, true,
                Hole.newPath(0, 0, 0, 340, 511, 170, 511, 0),
                Hole.newPath(0, 340, 0, 511, 511, 511, 511, 170)
        ));

        // Three vertical bands separated by two parallel slanted lines. One runs from x 150 at the
        // top to 190 at the bottom, and the other from 320 to 360. Each middle-band vertex matches
        // a vertex of a neighbour. The next layout tilts the lines the other way.
        addLayout(new Layout("diagonal_3_d3vlns1", "diagonal", l_diagonal_3_d3vlns1, true,
                Hole.newPath(0, 0, 150, 0, 190, 511, 0, 511),
                Hole.newPath(150, 0, 190, 511, 360, 511, 320, 0),
                Hole.newPath(320, 0, 511, 0, 511, 511, 360, 511)
        ));
        addLayout(new Layout("diagonal_3_d3vlns2", "diagonal", l_diagonal_3_d3vlns2, true,
                Hole.newPath(0, 0, 190, 0, 150, 511, 0, 511),
                Hole.newPath(190, 0, 150, 511, 320, 511, 360, 0),
                Hole.newPath(360, 0, 511, 0, 511, 511, 320, 511)
        ));

        // The horizontal counterpart of the slanted bands. The lines run from y 150 to 190 and
        // from 320 to 360 across the width.
        addLayout(new Layout("diagonal_3_d3hlns1", "diagonal", l_diagonal_3_d3hlns1, true,
                Hole.newPath(0, 0, 511, 0, 511, 190, 0, 150),
                Hole.newPath(0, 150, 511, 190, 511, 360, 0, 320),
                Hole.newPath(0, 320, 511, 360, 511, 511, 0, 511)
        ));
        addLayout(new Layout("diagonal_3_d3hlns2", "diagonal", l_diagonal_3_d3hlns2, true,
                Hole.newPath(0, 0, 511, 0, 511, 150, 0, 190),
                Hole.newPath(0, 190, 511, 150, 511, 320, 0, 360),
                Hole.newPath(0, 360, 511, 320, 511, 511, 0, 511)
        ));

        // A middle triangle with its apex at (256,0) and its base from x 130 to 380 on the bottom
        // edge, flanked by two quadrilaterals that reuse those three points. The next layout turns
        // the same idea sideways with the apex at (511,256).
        addLayout(new Layout("diagonal_3_d3pyr1", "diagonal", l_diagonal_3_d3pyr1, true,
                Hole.newPath(0, 0, 256, 0, 130, 511, 0, 511),
                Hole.newPath(256, 0, 130, 511, 380, 511),
                Hole.newPath(256, 0, 511, 0, 511, 511, 380, 511)
        ));
        addLayout(new Layout("diagonal_3_d3pyr2", "diagonal", l_diagonal_3_d3pyr2, true,
                Hole.newPath(0, 0, 511, 0, 511, 256, 0, 130),
                Hole.newPath(0, 130, 511, 256, 0, 380),
                Hole.newPath(0, 380, 511, 256, 511, 511, 0, 511)
        ));


        // A top-left triangle above the (511,0)-(0,511) diagonal. The lower half is split into a
        // bottom triangle and a right triangle that meet at the centre (256,256).
        addLayout(new Layout("diagonal_3_d3t1", "diagonal", l_diagonal_3_d3t1, true,
                Hole.newPath(0, 0, 511, 0, 0, 511),
                Hole.newPath(0, 511, 256, 256, 511, 511),
                Hole.newPath(511, 511, 511, 0, 256, 256)
        ));
        // A small centre diamond between two notched side shapes. The +1 terms move the diamond's
        // top and left vertices to 256 and 129. They also place the right shape at x 256, one unit
        // from the left shape's 255, so the vertices of neighbouring holes differ by a unit.
        addLayout(new Layout("diagonal_3_d3diamond1", "diagonal", l_diagonal_3_d3diamond1, true,
                Hole.newPath(0, 0, 255, 0, 255, 128, 128, 255, 255, 384, 255, 511, 0, 511),
                Hole.newPath(255 + 1, 128 + 1, 128 + 1, 255, 255 + 1, 384, 384, 256),
                Hole.newPath(255 + 1, 0, 255 + 1, 128, 385, 256, 256, 385, 255 + 1, 511, 511, 511, 511, 0)
        ));

        // Four triangles, one per edge of the square, all meeting at the centre (256,256).
        addLayout(new Layout("diagonal_4_d4x", "diagonal", l_diagonal_4_d4x, true,
                Hole.newPath(0, 0, 511, 0, 256, 256),
                Hole.newPath(511, 0, 256, 256, 511, 511),
                Hole.newPath(511, 511, 256, 256, 0, 511),
                Hole.newPath(0, 511, 256, 256, 0, 0)
        ));
        // (511 * 2) / 3 uses integer division and gives 340. Everything above y 340 is split into
        // three bands by lines slanting from x 200→160 and 370→330. A single full-width band
        // covers 340..511.
        addLayout(new Layout("diagonal_4_d4hsln1", "diagonal", l_diagonal_4_d4hsln1, true,
                Hole.newPath(0, 0, 200, 0, 160, (511 * 2) / 3, 0, (511 * 2) / 3),
                Hole.newPath(200, 0, 160, (511 * 2) / 3, 330, (511 * 2) / 3, 370, 0),
                Hole.newPath(370, 0, 330, (511 * 2) / 3, 511, (511 * 2) / 3, 511, 0),
                Hole.newPath(0, (511 * 2) / 3, 511, (511 * 2) / 3, 511, 511, 0, 511)
        ));

        // Four quadrilaterals arranged around the shared interior point (250,250). Each one
        // touches a different edge point (0,102), (408,0), (511,408) or (102,511), which gives a
        // pinwheel of four holes.
        addLayout(new Layout("diagonal_4_rot1", "diagonal", l_diagonal_4_rot1, true,
                Hole.newPath(0, 0, 0, 102, 250, 250, 408, 0),
                Hole.newPath(0, 102, 0, 511, 102, 511, 250, 250),
                Hole.newPath(250, 250, 408, 0, 511, 0, 511, 408),
                Hole.newPath(511, 408, 250, 250, 102, 511, 511, 511)
        ));


        // Four corner triangles cut off by lines between edge midpoints, with the centre diamond
        // listed last. The diamond's vertices (256,0), (511,256), (256,511) and (0,256) are the
        // ones the triangles use.
        addLayout(new Layout("diagonal_5_d5diamond1", "diagonal", l_diagonal_5_d5diamond1, true,
                Hole.newPath(0, 0, 256, 0, 0, 256),
                Hole.newPath(256, 0, 511, 0, 511, 256),
                Hole.newPath(511, 256, 511, 511, 256, 511),
                Hole.newPath(256, 511, 0, 511, 0, 256),
                Hole.newPath(256, 0, 511, 256, 256, 511, 0, 256)
        ));

        // A 2-column by 3-row grid whose inner points are moved off-grid. The shared vertices
        // (244,176) and (269,341) each appear in up to four holes, so neighbouring cells still
        // meet along common edges.
        addLayout(new Layout("diagonal_6_d6xrisxros1", "diagonal", l_diagonal_6_d6xrisxros1, true,
                Hole.newPath(0, 0, 216, 0, 244, 176, 0, 200),
                Hole.newPath(216, 0, 511, 0, 511, 150, 244, 176),
                Hole.newPath(0, 200, 244, 176, 269, 341, 0, 330),
                Hole.newPath(244, 176, 511, 150, 511, 350, 269, 341),
                Hole.newPath(0, 330, 269, 341, 296, 511, 0, 511),
                Hole.newPath(269, 341, 511, 350, 511, 511, 296, 511)
        ));

        // The same 2x3 scheme as the previous layout with different inner points, (256,172) and
        // (235,348), so the rows and the column line tilt the other way.
        addLayout(new Layout("diagonal_6_d6xrisxros2", "diagonal", l_diagonal_6_d6xrisxros2, true,
                Hole.newPath(0, 0, 276, 0, 256, 172, 0, 155),
                Hole.newPath(276, 0, 511, 0, 511, 188, 256, 172),
                Hole.newPath(0, 155, 256, 172, 235, 348, 0, 360),
                Hole.newPath(256, 172, 511, 188, 511, 333, 235, 348),
                Hole.newPath(0, 360, 235, 348, 216, 511, 0, 511),
                Hole.newPath(235, 348, 511, 333, 511, 511, 216, 511)
        ));


        // An irregular 2-column by 4-row grid. The interior vertices (261,130), (245,263) and
        // (231,383) are shared by the cells above and below and on both sides, so no gaps open
        // between cells.
        addLayout(new Layout("diagonal_8_d8xrisxros1", "diagonal", l_diagonal_8_d8xrisxros1, true,
                Hole.newPath(0, 0, 276, 0, 261, 130, 0, 113),
                Hole.newPath(276, 0, 511, 0, 511, 146, 261, 130),
                Hole.newPath(0, 113, 261, 130, 245, 263, 0, 276),
                Hole.newPath(261, 130, 511, 146, 511, 249, 245, 263),
                Hole.newPath(0, 276, 245, 263, 231, 383, 0, 372),
                Hole.newPath(245, 263, 511, 249, 511, 397, 231, 383),
                Hole.newPath(0, 372, 231, 383, 216, 511, 0, 511),
                Hole.newPath(231, 383, 511, 397, 511, 511, 216, 511)
        ));

        // The second four-row irregular grid. Its middle interior vertex sits exactly at
        // (256,256), with (236,126) and (276,386) above and below it.
        addLayout(new Layout("diagonal_8_d8xrisxros2", "diagonal", l_diagonal_8_d8xrisxros2, true,
                Hole.newPath(0, 0, 216, 0, 236, 126, 0, 108),
                Hole.newPath(216, 0, 511, 0, 511, 148, 236, 126),
                Hole.newPath(0, 108, 236, 126, 256, 256, 0, 236),
                Hole.newPath(236, 126, 511, 148, 511, 276, 256, 256),
                Hole.newPath(0, 236, 256, 256, 276, 386, 0, 364),
                Hole.newPath(256, 256, 511, 276, 511, 404, 276, 386),
                Hole.newPath(0, 364, 276, 386, 296, 511, 0, 511),
                Hole.newPath(276, 386, 511, 404, 511, 511, 296, 511)
        ));

        // One large circle at the centre with radius 220. Circle layouts pass false as the fourth
        // argument, as the star and heart layouts do.
        addLayout(new Layout("circle_1_c", "circle", l_circle_1_c, false,
                Hole.newCircle(256, 256, 220)));
        // 512 - 128 is 384, which mirrors the first centre across x 256. The vertical version
        // below does the same on the y axis.
        addLayout(new Layout("circle_2_h", "circle", l_circle_2_h, false,
                Hole.newCircle(128, 256, 110),
                Hole.newCircle(512 - 128, 256, 110)));

        addLayout(new Layout("circle_2_v", "circle", l_circle_2_v, false,
                Hole.newCircle(256, 128, 110),
                Hole.newCircle(256, 512 - 128, 110)));

        // Two circles of unequal size. The small one is lower left at (140,372), and the larger
        // one is at (296,216), where 216 + 80 = 296.
        addLayout(new Layout("circle_2_d1", "circle", l_circle_2_d1, false,
                Hole.newCircle(140, 372, 110),
                Hole.newCircle(216 + 80, 216, 180)));


        // Mixes shapes: a circle on top and a `newRectCenter` square below at y 384. The next
        // layout widens that rectangle's horizontal value from 110 to 180.
        addLayout(new Layout("circle_2_vrect", "circle", l_circle_2_vrect, false,
                Hole.newCircle(256, 128, 110),
                Hole.newRectCenter(256, 512 - 128, 110, 110)));
        addLayout(new Layout("circle_2_vrect2", "circle", l_circle_2_vrect2, false,
                Hole.newCircle(256, 128, 110),
                Hole.newRectCenter(256, 512 - 128, 180, 110)));

        // Three circles on a triangle. 80 + 50 = 130 and 512 - 80 - 50 = 382 place the two lower
        // circles symmetrically about x 256 at y 365, and the third sits at (256,155). The next
        // layout flips it vertically.
        addLayout(new Layout("circle_3_eqtri1", "circle", l_circle_3_eqtri1, false,
                Hole.newCircle(80 + 50, 365, 110),
                Hole.newCircle(512 - 80 - 50, 365, 110),
                Hole.newCircle(256, 155, 110)
        ));
        addLayout(new Layout("circle_3_eqtri2", "circle", l_circle_3_eqtri2, false,
                Hole.newCircle(80 + 50, 155, 110),
                Hole.newCircle(512 - 80 - 50, 155, 110),
                Hole.newCircle(256, 365, 110)
        ));
        // The same two lower circles as circle_3_eqtri1, with a larger top circle of radius 170
        // centred at y 256 - 56 = 200.
        addLayout(new Layout("circle_3_lgtri1", "circle", l_circle_3_lgtri1, false,
                Hole.newCircle(80 + 50, 365, 110),
                Hole.newCircle(512 - 80 - 50, 365, 110),
                Hole.newCircle(256, 256 - 56, 170)
        ));
        // Two upper circles mirrored about x 256 over one wide rectangle at y 384.
        addLayout(new Layout("circle_3_2vrect", "circle", l_circle_3_2vrect, false,
                Hole.newCircle(128, 128, 100),
                Hole.newCircle(512 - 128, 128, 100),
                Hole.newRectCenter(256, 512 - 128, 200, 110)
        ));

        addLayout(new Layout("circle_4_eq", "circle", l_circle_4_eq, false,
                Hole.newCircle(128, 128, 110),
                Hole.newCircle(384, 128, 110),
                Hole.newCircle(128, 384, 110),
                Hole.newCircle(384, 384, 110)
        ));
        // The triangle of circle_3_eqtri1 (256 + 109 = 365) plus a fourth circle at the exact
        // centre (256,256).
        addLayout(new Layout("circle_4_tri", "circle", l_circle_4_tri, false,
                Hole.newCircle(130, 256 + 109, 110),
                Hole.newCircle(512 - 130, 256 + 109, 110),
                Hole.newCircle(256, 155, 110),
                Hole.newCircle(256, 256, 110)
        ));

        // The four quarter-centre circles of circle_4_eq plus one more at (256,256).
        addLayout(new Layout("circle_5_eq", "circle", l_circle_5_eq, false,
                Hole.newCircle(128, 128, 110),
                Hole.newCircle(384, 128, 110),
                Hole.newCircle(128, 384, 110),
                Hole.newCircle(384, 384, 110),
                Hole.newCircle(256, 256, 110)
        ));

        // The star paths list outer and inner vertices alternately. This five-pointed star has ten
        // pairs, with the top point at (256,0). The next four layouts use 6, 7, 8 and 9 points.
        addLayout(new Layout("star_1_p5", "star", l_star_1_p5, false,
                Hole.newPath(499, 177, 378, 296, 406, 463, 256, 384, 106, 463, 134, 296, 13, 177, 181, 152, 256, 0, 331, 152)
        ));
        addLayout(new Layout("star_1_p6", "star", l_star_1_p6, false,
                Hole.newPath(503, 190, 411, 297, 437, 437, 297, 411, 190, 503, 143, 369, 9, 322, 101, 215, 75, 75, 215, 101, 322, 9, 369, 143)
        ));
        addLayout(new Layout("star_1_p7", "star", l_star_1_p7, false,
                Hole.newPath(506, 199, 431, 296, 456, 416, 334, 418, 256, 512, 178, 418, 56, 416, 81, 296, 6, 199, 115, 144, 145, 25, 256, 76, 367, 25, 397, 144)
        ));
        addLayout(new Layout("star_1_p8", "star", l_star_1_p8, false,
                Hole.newPath(507, 206, 452, 295, 469, 398, 367, 422, 306, 507, 217, 452, 114, 469, 90, 367, 5, 306, 60, 217, 43, 114, 145, 90, 206, 5, 295, 60, 398, 43, 422, 145)
        ));
        // A nine-pointed star. 512 / 2 is 256, which puts the top outer vertex at x 256, y 0.
        addLayout(new Layout("star_1_p9", "star", l_star_1_p9, false,
                Hole.newPath(508, 212, 478, 295, 478, 384, 401, 428, 344, 497, 256, 481, 168, 497, 111, 428, 34, 384, 34, 295, 4, 212, 61, 144, 91, 60, 179, 45, 512 / 2, 0, 333, 45, 421, 60, 451, 144)
        ));
        // Two stars in one layout: a large nine-point star to the lower right and a small
        // five-point star to the upper left.
        addLayout(new Layout("star_2_p9_p5", "star", l_star_2_p9_p5, false,
                Hole.newPath(497, 289, 478, 348, 476, 410, 423, 443, 382, 489, 320, 480, 258, 489, 217, 443, 164, 410, 162, 348, 143, 289, 181, 240, 204, 182, 265, 170, 320, 140, 375, 170, 436, 182, 459, 240),
                Hole.newPath(205, 89, 177, 142, 169, 201, 110, 190, 51, 201, 43, 142, 15, 89, 69, 63, 110, 20, 151, 63)
        ));
        // Four copies of one ten-vertex star, one per quarter. The top-right and bottom-right
        // copies add 256 to x, and the lower pair add 256 to y, as the paired coordinates show
        // (for example 128,0 becomes 384,256).
        addLayout(new Layout("star_4_p4_eq", "star", l_star_4_p4_eq, false,
                Hole.newPath(250, 88, 208, 154, 203, 232, 128, 212, 53, 232, 48, 154, 6, 88, 78, 60, 128, 0, 178, 60),
                Hole.newPath(506, 88, 464, 154, 459, 232, 384, 212, 309, 232, 304, 154, 262, 88, 334, 60, 384, 0, 434, 60),
                Hole.newPath(250, 344, 208, 410, 203, 488, 128, 468, 53, 488, 48, 410, 6, 344, 78, 316, 128, 256, 178, 316),
                Hole.newPath(506, 344, 464, 410, 459, 488, 384, 468, 309, 488, 304, 410, 262, 344, 334, 316, 384, 256, 434, 316)
        ));
        // The same quarter-by-quarter copying as star_4_p4_eq, applied to a star with 18 vertices,
        // so each copy is shifted by 256 on x, y or both.
        addLayout(new Layout("star_4_p9_eq", "star", l_star_4_p9_eq, false,
                Hole.newPath(254, 106, 229, 146, 239, 192, 194, 206, 172, 248, 128, 230, 84, 248, 62, 206, 17, 192, 27, 146, 2, 106, 39, 77, 46, 30, 93, 32, 128, 0, 163, 32, 210, 30, 217, 77),
                Hole.newPath(510, 106, 485, 146, 495, 192, 450, 206, 428, 248, 384, 230, 340, 248, 318, 206, 273, 192, 283, 146, 258, 106, 295, 77, 302, 30, 349, 32, 384, 0, 419, 32, 466, 30, 473, 77),
                Hole.newPath(254, 362, 229, 402, 239, 448, 194, 462, 172, 504, 128, 486, 84, 504, 62, 462, 17, 448, 27, 402, 2, 362, 39, 333, 46, 286, 93, 288, 128, 256, 163, 288, 210, 286, 217, 333),
                Hole.newPath(510, 362, 485, 402, 495, 448, 450, 462, 428, 504, 384, 486, 340, 504, 318, 462, 273, 448, 283, 402, 258, 362, 295, 333, 302, 286, 349, 288, 384, 256, 419, 288, 466, 286, 473, 333)
        ));

        // A single heart outline traced clockwise from the top notch at (256,116). The path starts
        // and ends at that same point and passes the bottom tip (256,480).
        addLayout(new Layout("heart_1_c", "heart", l_heart_1_c, false,
                Hole.newPath(256, 116, 275, 87, 299, 62, 325, 45, 348, 36, 369, 32, 390, 33, 409, 36, 436, 47, 455, 62, 474, 85, 488, 114, 496, 147, 500, 175, 500, 194, 498, 211, 488, 241, 478, 262, 461, 289, 441, 315, 422, 337, 400, 359, 373, 386, 335, 420, 296, 451, 256, 480, 256, 480, 216, 451, 177, 420, 139, 386, 112, 359, 90, 337, 71, 315, 51, 289, 34, 262, 24, 241, 14, 211, 12, 194, 12, 175, 16, 147, 24, 114, 38, 85, 57, 62, 76, 47, 103, 36, 122, 33, 143, 32, 164, 36, 187, 45, 213, 62, 237, 87, 256, 116)
        ));
        // Splits the heart from the layout above into halves along x 256. The left path mirrors
        // the right one point by point as 512 - x: 275 becomes 237, 299 becomes 213 and so on.
        // Both halves start at the notch and end at the tip.
        addLayout(new Layout("heart_2_half", "heart", l_heart_2_half, false,
                Hole.newPath(256, 116, 275, 87, 299, 62, 325, 45, 348, 36, 369, 32, 390, 33, 409, 36, 436, 47, 455, 62, 474, 85, 488, 114, 496, 147, 500, 175, 500, 194, 498, 211, 488, 241, 478, 262, 461, 289, 441, 315, 422, 337, 400, 359, 373, 386, 335, 420, 296, 451, 256, 480),
                Hole.newPath(256, 116, 237, 87, 213, 62, 187, 45, 164, 36, 143, 32, 122, 33, 103, 36, 76, 47, 57, 62, 38, 85, 24, 114, 16, 147, 12, 175, 12, 194, 14, 211, 24, 241, 34, 262, 51, 289, 71, 315, 90, 337, 112, 359, 139, 386, 177, 420, 216, 451, 256, 480)
        ));
        // Each half from heart_2_half continues from the tip back up through the same six zig-zag
        // points, from (247,413) to (225,146). The two holes therefore share a jagged dividing
        // line instead of the straight one at x 256.
        addLayout(new Layout("heart_2_broken", "heart", l_heart_2_broken, false,
                Hole.newPath(256, 116, 275, 87, 299, 62, 325, 45, 348, 36, 369, 32, 390, 33, 409, 36, 436, 47, 455, 62, 474, 85, 488, 114, 496, 147, 500, 175, 500, 194, 498, 211, 488, 241, 478, 262, 461, 289, 441, 315, 422, 337, 400, 359, 373, 386, 335, 420, 296, 451, 256, 480, 247, 413, 268, 347, 234, 241, 267, 185, 225, 146),
                Hole.newPath(256, 116, 237, 87, 213, 62, 187, 45, 164, 36, 143, 32, 122, 33, 103, 36, 76, 47, 57, 62, 38, 85, 24, 114, 16, 147, 12, 175, 12, 194, 14, 211, 24, 241, 34, 262, 51, 289, 71, 315, 90, 337, 112, 359, 139, 386, 177, 420, 216, 451, 256, 480, 247, 413, 268, 347, 234, 241, 267, 185, 225, 146)
        ));


        // The only registration with just an id and a group and no hole arguments.
        addLayout(new Layout("floating_templates_layout_id", "floating_templates_generic_theme"));


        // From here on, layouts use the constructor without the drawable and the boolean. The
        // group strings name the template each layout belongs to. This one has a single
        // axis-aligned quadrilateral.
        addLayout(new Layout("template_board_1", "template_board",
                Hole.newPath(61, 77, 452, 77, 452, 466, 61, 466)
        ));

        // Each board quadrilateral has slightly tilted corners, for example (382,28) against
        // (391,241). The trailing comments tag each hole by its place in the board.
        addLayout(new Layout("template_board_2", "template_board",
                        Hole.newPath(27, 42, 382, 28, 391, 241, 33, 254), //tl
                        Hole.newPath(131, 256, 487, 272, 477, 486, 121, 472) //br
                )
        );

        addLayout(new Layout("template_board_3", "template_board",
                        Hole.newPath(50, 37, 246, 37, 246, 235, 50, 235), //tl
                        Hole.newPath(265, 37, 462, 37, 462, 235, 265, 235), //tr
                        Hole.newPath(48, 251, 461, 246, 463, 486, 51, 490)
                )
        );

        addLayout(new Layout("template_board_4", "template_board",
                        Hole.newPath(29, 39, 241, 39, 241, 252, 29, 252), //tl
                        Hole.newPath(262, 39, 474, 39, 474, 252, 262, 252), //tr
                        Hole.newPath(26, 274, 238, 263, 249, 475, 37, 487), //bl
                        Hole.newPath(267, 249, 479, 266, 464, 478, 253, 462) //br
                )
        );

        addLayout(new Layout("template_board_5", "template_board",
                        Hole.newPath(84, 25, 240, 25, 240, 182, 84, 182), //tl
                        Hole.newPath(256, 25, 412, 25, 412, 182, 256, 182), //tr
                        Hole.newPath(70, 194, 225, 185, 234, 342, 77, 350), //ml
                        Hole.newPath(260, 180, 417, 192, 405, 348, 249, 338), //mc
                        Hole.newPath(93, 352, 406, 352, 406, 490, 93, 490) //bc
                )
        );

        // The right-column hole starts at x 335 + 13 = 348, which is 13 units right of the
        // mid-centre hole's 335. It runs down to y 289, alongside the top and middle rows.
        addLayout(new Layout("template_board_6", "template_board",
                        Hole.newPath(32, 23, 180, 23, 180, 171, 32, 171), //tl
                        Hole.newPath(194, 23, 343, 23, 343, 171, 194, 171), //tr
                        Hole.newPath(29, 187, 177, 178, 185, 326, 37, 334), //ml
                        Hole.newPath(200, 169, 346, 181, 335, 327, 187, 317), //mc
                        Hole.newPath(335 + 13, 23, 488, 23, 488, 289, 335 + 13, 289), //mr
                        Hole.newPath(110, 340, 423, 340, 423, 480, 110, 480) //bc
                )
        );


        // The three wall layouts grow by one hole each. Each keeps the same large tilted
        // quadrilateral first and then adds the small (75,317) frame and the (75,89) frame.
        // Existing hole indices therefore stay stable from one layout to the next.
        addLayout(new Layout("template_wall_1", "template_wall",
                Hole.newPath(266, 160, 437, 158, 440, 375, 268, 377))
        );
        addLayout(new Layout("template_wall_2", "template_wall",
                Hole.newPath(266, 160, 437, 158, 440, 375, 268, 377),
                Hole.newPath(75, 317, 134, 317, 134, 407, 75, 407)
        ));
        addLayout(new Layout("template_wall_3", "template_wall",
                Hole.newPath(266, 160, 437, 158, 440, 375, 268, 377),
                Hole.newPath(75, 317, 134, 317, 134, 407, 75, 407),
                Hole.newPath(75, 89, 134, 89, 134, 180, 75, 180)
        ));
        // Four equal 64×98 frames, set symmetrically at x 117 and 337 and y 95 and 343.
        addLayout(new Layout("template_wall_4", "template_wall",
                Hole.newPath(117, 95, 181, 95, 181, 193, 117, 193), //tl
                Hole.newPath(337, 95, 400, 95, 400, 193, 337, 193), //tr
                Hole.newPath(117, 343, 181, 343, 181, 442, 117, 442), //bl
                Hole.newPath(337, 343, 400, 343, 400, 442, 337, 442) //br
        ));
        // Four small frames and one large frame at the upper right. The list order follows the
        // trailing tags rather than reading order.
        addLayout(new Layout("template_wall_5", "template_wall",
                Hole.newPath(67, 97, 127, 97, 127, 187, 67, 187), //l1
                Hole.newPath(67, 324, 127, 324, 127, 414, 67, 414), //l2
                Hole.newPath(239, 364, 297, 364, 297, 454, 239, 454), //c3
                Hole.newPath(399, 364, 458, 364, 458, 454, 399, 454), //r3
                Hole.newPath(237, 75, 458, 75, 458, 250, 237, 250) //r2
        ));
        addLayout(new Layout("template_wall_6", "template_wall",
                Hole.newPath(66, 102, 126, 102, 126, 193, 66, 193),
                Hole.newPath(226, 102, 286, 102, 286, 193, 226, 193),
                Hole.newPath(392, 102, 452, 102, 452, 193, 392, 193),
                Hole.newPath(66, 316, 126, 316, 126, 407, 66, 407),
                Hole.newPath(226, 316, 286, 316, 286, 407, 226, 407),
                Hole.newPath(392, 316, 452, 316, 452, 407, 392, 407)
        ));

        // The `newRectCorners` arguments read as two corner points, here from (71,89) to
        // (429,447).
        addLayout(new Layout("template_wanted_1", "template_wanted",
                Hole.newRectCorners(71, 89, 429, 447)
        ));
        // Two side-by-side portraits. The sums 232 + 14 = 246 and 262 + 6 = 268 leave a 22-unit
        // gap between the right edge of the first and the left edge of the second.
        addLayout(new Layout("template_wanted_2", "template_wanted",
                Hole.newRectCorners(62, 114, 232 + 14, 400),
                Hole.newRectCorners(262 + 6, 114, 434 + 20, 400)
        ));
        addLayout(new Layout("template_wanted_3", "template_wanted",
                Hole.newRectCorners(82, 96, 435, 264),
                Hole.newRectCorners(82, 282, 244, 446),
                Hole.newRectCorners(262 + 10, 282, 435, 446)
        ));
        // A tall left frame beside three stacked right frames. The right column's bounds are 406 +
        // 4 = 410. The row limits 171 + 31 = 202 and 89 + 124 = 213 leave an 11-unit gap between
        // the first and second frames.
        addLayout(new Layout("template_wanted_4", "template_wanted",
                Hole.newRectCorners(79, 89, 283, 446),
                Hole.newRectCorners(296, 89, 406 + 4, 171 + 31),
                Hole.newRectCorners(296, 89 + 124, 406 + 4, 325),
                Hole.newRectCorners(296, 334, 406 + 4, 446)
        ));
        // Two stacked left frames and three stacked right frames. The right column ends at 406 + 5
        // = 411 and its first row ends at y 202.
        addLayout(new Layout("template_wanted_5", "template_wanted",
                Hole.newRectCorners(86, 90, 280, 261),
                Hole.newRectCorners(86, 274, 280, 446),
                Hole.newRectCorners(296, 90, 406 + 5, 171 + 31),
                Hole.newRectCorners(296, 212, 406 + 5, 324),
                Hole.newRectCorners(296, 334, 406 + 5, 446)
        ));
        // Two columns of three. The sums give the left column x 89..249 and the right column x
        // 260..418, and the rows y 80..205, 212..336 and 343..468.
        addLayout(new Layout("template_wanted_6", "template_wanted",
                Hole.newRectCorners(89, 80, 249, 171 + 34),
                Hole.newRectCorners(89, 212, 249, 336),
                Hole.newRectCorners(89, 80 + 263, 249, 468),
                Hole.newRectCorners(85 + 175, 80, 406 + 12, 171 + 34),
                Hole.newRectCorners(85 + 175, 212, 406 + 12, 336),
                Hole.newRectCorners(85 + 175, 80 + 263, 406 + 12, 468)
        ));


        // A single circle placed left of centre at (126,194). The two-circle variant stacks
        // circles at y 98 and 290.
        addLayout(new Layout("template_valentines_1_1", "template_valentines_1",
                Hole.newCircle(126, 194, 120)
        ));
        addLayout(new Layout("template_valentines_1_2", "template_valentines_1",
                Hole.newCircle(100, 98, 90),
                Hole.newCircle(100, 290, 90)
        ));

        // Two circles mirrored about x 256 (112 and 400) at the same height.
        addLayout(new Layout("template_uandme_2", "template_uandme",
                Hole.newCircle(112, 190, 90),
                Hole.newCircle(400, 190, 90)
        ));


        // The hexagon layouts pass a centre and one size value, using `newHexagonH` or
        // `newHexagonV`. This one is a single hexagon centred in the square with the value 245.
        addLayout(new Layout("template_birthday_1_1", "template_birthday_1",
                Hole.newHexagonH(256, 256, 245)
        ));

        addLayout(new Layout("template_birthday_1_2", "template_birthday_1",
                Hole.newHexagonH(149, 194, 145),
                Hole.newHexagonH(375, 333, 145)
        ));

        addLayout(new Layout("template_birthday_1_3", "template_birthday_1",
                Hole.newHexagonV(130, 149, 143),
                Hole.newHexagonV(383, 149, 143),
                Hole.newHexagonV(256, 366, 143)
        ));

        // Two columns of hexagons, x 169 and 169 + 176 = 345, with y stepping 105, 206, 308, 409.
        // Each hexagon is offset half a step from its neighbour in the other column.
        addLayout(new Layout("template_birthday_1_4", "template_birthday_1",
                Hole.newHexagonH(169, 105, 110),
                Hole.newHexagonH(169 + 176, 206, 110),
                Hole.newHexagonH(169, 308, 110),
                Hole.newHexagonH(169 + 176, 409, 110)
        ));
        // Three vertical hexagons in a row at x 88, 256 and 256 + 168 = 424, y 170. Two more sit
        // below at x 172 and 340, y 170 + 170 = 340, halfway between the upper ones.
        addLayout(new Layout("template_birthday_1_5", "template_birthday_1",
                Hole.newHexagonV(88, 170, 97),
                Hole.newHexagonV(256, 170, 97),
                Hole.newHexagonV(256 + 168, 170, 97),
                Hole.newHexagonV(256 - 84, 170 + 170, 97),
                Hole.newHexagonV(256 + 84, 170 + 170, 97)
        ));
        // Six hexagons arranged in a ring. The sums give centres (104,167), (257,79), (410,167),
        // (410,344), (257,433) and (104,344), with the top and bottom ones 177 + 89 apart from the
        // upper side pair.
        addLayout(new Layout("template_birthday_1_6", "template_birthday_1",
                Hole.newHexagonH(104, 167, 102),
                Hole.newHexagonH(257, 79, 102),
                Hole.newHexagonH(257 + 153, 167, 102),
                Hole.newHexagonH(257 + 153, 167 + 177, 102),
                Hole.newHexagonH(257, 167 + 89 + 177, 102),
                Hole.newHexagonH(257 - 153, 167 + 177, 102)
        ));

        // The float literals are fifths of 512: 102.4 is 512/5, 204.8 is two fifths, 307.2 three
        // fifths and 409.6 four fifths. The integer arguments 0 and 512 widen to float. This one
        // is the middle three fifths on both axes.
        addLayout(new Layout(
                "templates_xmas_2015_6_1",
                "templates_xmas_2015_6",
                Hole.newRectCorners(102.4f, 102.4f, 409.6f, 409.6f)
        ));
        // Two rectangles that overlap on neither axis: the top-right block x 307.2..512, y
        // 0..204.8, and a lower-left block from y 204.8 down to 512.
        addLayout(new Layout(
                "templates_xmas_2015_6_2",
                "templates_xmas_2015_6",
                Hole.newRectCorners(307.2f, 0, 512, 204.8f),
                Hole.newRectCorners(0, 204.8f, 307.2f, 512)
        ));
        addLayout(new Layout(
                "templates_xmas_2015_6_3",
                "templates_xmas_2015_6",
                Hole.newRectCorners(0, 0, 204.8f, 204.8f),
                Hole.newRectCorners(0, 307.2f, 204.8f, 512),
                Hole.newRectCorners(307.2f, 204.8f, 512, 409.6f)
        ));
        // Four corner blocks, each two fifths of 512 on a side, leaving a one-fifth cross between
        // them. The three-hole layout above uses the same left pair plus a right block at y
        // 204.8..409.6.
        addLayout(new Layout(
                "templates_xmas_2015_6_4",
                "templates_xmas_2015_6",
                Hole.newRectCorners(0, 0, 204.8f, 204.8f),
                Hole.newRectCorners(0, 307.2f, 204.8f, 512),
                Hole.newRectCorners(307.2f, 0, 512, 204.8f),
                Hole.newRectCorners(307.2f, 307.2f, 512, 512)
        ));

        // One six-point polygon: a tilted quadrilateral with an extra step at (130,194)-(206,189)
        // on its upper left.
        addLayout(new Layout(
                "template_holes_love_layout_1",
                "template_holes_love",
                Hole.newPath(205, 163, 434, 150, 452, 409, 144, 427, 130, 194, 206, 189)
        ));
        addLayout(new Layout(
                "template_holes_love_layout_2",
                "template_holes_love",
                Hole.newPath(29, 278, 222, 281, 220, 448, 22, 444),
                Hole.newPath(287, 45, 483, 50, 481, 216, 283, 211)
        ));
        // Three tilted frames. The fourth layout repeats these same three paths and adds a fourth
        // at the lower right, so hole indices 0 to 2 match between the two.
        addLayout(new Layout(
                "template_holes_love_layout_3",
                "template_holes_love",
                Hole.newPath(25, 44, 221, 32, 231, 199, 34, 210),
                Hole.newPath(26, 277, 222, 282, 219, 449, 22, 444),
                Hole.newPath(288, 45, 484, 49, 481, 217, 283, 213)
        ));
        addLayout(new Layout(
                "template_holes_love_layout_4",
                "template_holes_love",
                Hole.newPath(25, 44, 221, 32, 231, 199, 34, 210),
                Hole.newPath(26, 277, 222, 282, 219, 449, 22, 444),
                Hole.newPath(288, 45, 484, 49, 481, 217, 283, 213),
                Hole.newPath(279, 289, 475, 282, 483, 449, 286, 455)
        ));


    }

    /**
     * Needs the static block to have run. It clamps with `Math.min`, so a count above
     * `getMaxHoleCount()` maps to that value's entry. For example, if the maximum is 9, both 9 and
     * 12 return "rect_9_33". The value is only bounded from above, so a negative count reaches the
     * array as is and the lookup throws `ArrayIndexOutOfBoundsException`.
     */
    public String getLayoutName(int holeCount) {
        // clamp to the largest hole count the registry supports
        holeCount = Math.min(holeCount, getMaxHoleCount());

        // The lookup is valid only while the clamped count stays within 0..9, the indices
        // `layoutNames` has entries for.
        return layoutNames[holeCount];
    }
}
