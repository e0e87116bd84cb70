/*
 * Maps file extensions to audio reader factories and builds the matching reader for a file path.
 * The static block walks the registered factories once, filling the extension and MIME lists and
 * the extension-to-factory map. create checks that the file exists, looks up the factory by the
 * name's last dotted suffix, then gives the new reader its listener and file. The base class's own
 * getters return placeholder values.
 */
package com.fenrivex.soundfile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Base class for audio file readers; the implementation is chosen by the
 * file's extension.
 *
 */
public class SoundFile {
    public interface ProgressListener {
        public boolean reportProgress(double frac);
    }

    public interface SoundFileFactory {
        public String[] getSupportedExtensions();
        public String[] getSupportedMimeTypes();
        public SoundFile create();
    }
    /**
     * Static initializers run in textual order, so this array and the collections below exist
     * before the static block fills them.
     */
    private static SoundFileFactory[] factories = new SoundFileFactory[] {
            PrimaryFormatSoundFile.getFactory(),
            SecondaryFormatSoundFile.getFactory() };
    private static ArrayList<String> supportedMimeTypes = new ArrayList<String>();
    private static ArrayList<String> supportedExtensions = new ArrayList<String>();
    private static HashMap<String, SoundFileFactory> extensionToFactory = new HashMap<String, SoundFileFactory>();
    // Hexadecimal digit characters
    private static final char[] HEX_CHARS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    static {
        // If two factories claim the same extension, the list holds it twice and the map keeps the
        // later factory.
        for (SoundFileFactory factory : factories) {
            for (String extension : factory.getSupportedExtensions()) {
                supportedExtensions.add(extension);
                extensionToFactory.put(extension, factory);
            }
            Collections.addAll(supportedMimeTypes, factory.getSupportedMimeTypes());
        }
    }

    public static String[] getSupportedExtensions() {
        // Each call builds a new array, so callers can change it without touching the registry.
        return supportedExtensions.toArray(
                new String[supportedExtensions.size()]);
    }

    public static String[] getSupportedMimeTypes() {
        return supportedMimeTypes.toArray(
                new String[supportedMimeTypes.size()]);
    }

    public static SoundFile create(String fileName, ProgressListener progressListener)
            throws IOException {
        // First check that the file exists
        File f = new File(fileName);
        // A missing file is the only case that throws; a name without a usable or known extension
        // returns null below.
        if (!f.exists()) {
            throw new FileNotFoundException(fileName);
        }

        // Find the right subclass
        String[] components = f.getName().toLowerCase().split("\\.");
        if (components.length < 2) {
            return null;
        }
        SoundFileFactory factory = extensionToFactory.get(
                components[components.length - 1]);
        if (factory == null) {
            return null;
        }
        SoundFile soundFile = factory.create();
        // The listener is set before setFile, which is public, overridable and declared to throw
        // IOException, so it is already in place when that runs.
        soundFile.setProgressListener(progressListener);
        soundFile.setFile(f);

        return soundFile;
    }

    ProgressListener mProgressListener = null;
    File mFile;

    SoundFile() {
    }

    public void setFile(File file) throws IOException {
        mFile = file;
    }

    private void setProgressListener(ProgressListener progressListener) {
        mProgressListener = progressListener;
    }

    /**
     * The base class returns -1, 0, null or "Unknown" from these getters.
     */
    public int getSampleIndex(int mLoadingLastUpdateTime) {
        return -1;
    }

    public int getNumFrames() {
        return 0;
    }

    public int getSampleRate() {
        return 0;
    }

    public int[] getFrameGains() {
        return null;
    }

    public int getSamplesPerFrame() {
        return 0;
    }

    public int getAvgBitrateKbps() {
        return 0;
    }

    /** Subclasses return the name of their specific file type. */
    public String getFiletypeName() {
        return "Unknown";
    }
}
