package com.ixneren.common.android;

/**
 * Holds one static PreferenceReader for the whole process. getReader returns null until setReader
 * is called.
 */
public class PreferenceRegistry {
    private static PreferenceReader reader;
    public static PreferenceReader getReader() {
        return  reader;
    }
    public static void setReader(PreferenceReader reader) {
        PreferenceRegistry.reader = reader;
    }
}
