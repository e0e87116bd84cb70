/*
 * A static registry mapping integer row type ids to a RowType that carries the factory for its
 * holders. GridRow resolves its type here when it is constructed, and the grid adapter looks up
 * the factory here when it creates holders.
 */
package com.ixneren.common.android.gallerygrid;

import java.util.HashMap;
import java.util.Map;

public class RowTypes {

	public static final int HEADER_ROW_TYPE = 0;
	public static final int GALLERY_ROW_TYPE = 1;
	public static final int RATE_ROW_TYPE = 2;
	public static final int EMPTY_ROW_TYPE = 3;
	public static final int GENERIC_ROW_TYPE = 4;
	public static final int PROMOTE_APP_ROW_TYPE = 5;
	public static final int REMOVE_ADS_ROW_TYPE = 8;

	/**
	 * Unknown ids give null from get, since the map holds only the ids put into it.
	 */
	private static Map<Integer, RowType> rowTypes = new HashMap<>();

	static {
		rowTypes.put(HEADER_ROW_TYPE, new RowType(HEADER_ROW_TYPE, new GalleryHeaderFactory()));
		rowTypes.put(GALLERY_ROW_TYPE, new RowType(GALLERY_ROW_TYPE, new GalleryRowFactory()));
		rowTypes.put(RATE_ROW_TYPE, new RowType(RATE_ROW_TYPE, new RateFactory()));
		rowTypes.put(EMPTY_ROW_TYPE, new RowType(EMPTY_ROW_TYPE, new EmptyRowFactory()));
		rowTypes.put(GENERIC_ROW_TYPE, new RowType(GENERIC_ROW_TYPE, new GenericRowFactory()));
		rowTypes.put(PROMOTE_APP_ROW_TYPE, new RowType(PROMOTE_APP_ROW_TYPE, new PromotedAppFactory()));
		rowTypes.put(REMOVE_ADS_ROW_TYPE, new RowType(REMOVE_ADS_ROW_TYPE, new RemoveAdsFactory()));
	}

	/**
	 * Registers a row type with the factory that creates its holders.
	 */
	public static void register(int typeId, RowFactory factory) {
		// Reusing an existing id replaces its entry. Rows resolve their RowType in the GridRow
		// constructor, so a type must be registered before rows of that id are created.
		rowTypes.put(typeId, new RowType(typeId, factory));
	}

	public static RowType get(int rowTypeId) {
		return rowTypes.get(rowTypeId);
	}
}
