/*
 * Holds an asset's id, type, URI and a string-valued attribute map, and builds one from JSON.
 * fromJson reads id, type, assetUri.uri and every key of the attributes object, logs the raw text
 * and error on any failure, and returns null in that case.
 */
package com.ixneren.content.assets;

import com.ixneren.common.MultiTypeMap;
import com.ixneren.common.android.LogSink;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.model.AssetUri;

import java.util.Iterator;

import org.json.JSONObject;

public class Asset {

	public static final String ATTRIBUTE_NATURAL_WIDTH = "naturalWidth";
	public static final String ATTRIBUTE_MONOCHROME = "monochrome";

	private static final String TAG = Asset.class.getSimpleName();
	private String id;
	private String type;
	private AssetUri assetUri;
	private MultiTypeMap attributes;

	/**
	 * Package-private so fromJson can create an empty instance and fill its fields directly.
	 */
	Asset() {
	}

	public Asset(String id, String type, AssetUri assetUri,
			MultiTypeMap attributes) {
		this.id = id;
		this.type = type;
		this.assetUri = assetUri;
		this.attributes = attributes;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public AssetUri getAssetUri() {
		return assetUri;
	}

	public void setAssetUri(AssetUri assetUri) {
		this.assetUri = assetUri;
	}

	public MultiTypeMap getAttributes() {
		return attributes;
	}

	public void setAttributes(MultiTypeMap attributes) {
		this.attributes = attributes;
	}

	public String[] getTags() {
		// Reads the "tags" entry of attributes, so attributes must be set before calling.
		return attributes.getStringArray("tags");
	}

	@Override
	public String toString() {
		return String.format(
				"Asset [id=%s, type=%s, assetUri=%s, attributes=%s]", id, type,
				assetUri, attributes);
	}

	public static Asset fromJson(String json) {
		Asset result = new Asset();
		try {
			JSONObject o = new JSONObject(json);

			result.id = o.getString("id");
			result.assetUri = AssetUri.fromString(o.getJSONObject("assetUri")
					.getString("uri"));
			result.type = o.getString("type");
			JSONObject jAttributes = o.getJSONObject("attributes");
			MultiTypeMap attributes = new MultiTypeMap();
			Iterator<String> iter = jAttributes.keys();
			while (iter.hasNext()) {
				String key = iter.next();
				Object value = jAttributes.get(key);
				// Every value is stored as text through String.valueOf, so a number 12 is kept as
				// "12" and a nested object as its JSON text.
				attributes.put(key, String.valueOf(value));
			}
			result.attributes = attributes;
			return result;
		} catch (Throwable e) {
			final LogSink logSink = AppLog.getLogger();
			logSink.logMessage("json: " + json);
			logSink.logException(e);
			Logger2.logWarning(TAG, "Error parsing asset: " + e.getMessage());
		}

		return null;
	}

}
