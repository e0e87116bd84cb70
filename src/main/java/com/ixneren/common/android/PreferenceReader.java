/*
 * Typed, key-based read access to preference values, with one getter for each value type.
 */
package com.ixneren.common.android;

import java.util.Set;

public interface PreferenceReader {

    long getLong(String key);

    String getString(String key);

    boolean getBoolean(String key);

    int getInt(String key);

    float getFloat(String key);

    Set<String> getStringSet(String key);

}
