package com.ixneren.common.android.gallerygrid;

/**
 * Type of row that will be used to manipulate list
 */
public class RowType {

	private final RowFactory factory;

	private final int id;

	/**
	 * Package-private: instances are made by RowTypes, which pairs each id with a factory.
	 */
	RowType(int id, RowFactory factory) {
		this.id = id;
		this.factory = factory;
	}

	RowFactory getFactory() {
		return factory;
	}

	int getId() {
		return id;
	}

}
