/*
 * Copies an mp3 or m4a file into the sounds directory under a new random id that starts with
 * imported_. It detects the file's beats through the MediaPickerHost from
 * BaseApplication.getConfig, then writes the Sound as JSON next to the audio so that SoundCatalog
 * loads it later.
 */
package com.ixneren.collagemaker.lib;

import com.google.gson.Gson;
import com.ixneren.common.FileUtils;
import com.ixneren.common.RandomString;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.common.android.media.model.Sound;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class SoundImporter {
    private static final String logTag = "aa";

    public static boolean isImportedSound(Sound s) {
        return isImportedId(s.getId());
    }

    public static boolean isImportedId(String id) {
        return id.startsWith("imported_");
    }

    public String importSound(String externalPath, String title, int duration, String soundsDirPath) throws IOException {
        FileUtils.createDirectory(soundsDirPath, true);

        String extension = FileUtils.getExtension(externalPath);
        // The extension check ignores case, so MP3 or M4a also passes.
        if (!extension.equalsIgnoreCase("mp3") && !extension.equalsIgnoreCase("m4a")) {
            throw new UnsupportedEncodingException("Not an mp3 file");
        }

        String id = generateImportedId(title);
        String newFilePath = FileUtils.joinPath(soundsDirPath, id + "." + extension);
        String newFileJsonPath;
        int idx = 0;
        // Each collision draws a fresh random id and appends the counter, for example
        // imported_12345678 followed by imported_876543210, until no file has that name.
        while (FileUtils.exists(newFilePath)) {
            id = generateImportedId(title) + String.valueOf(idx);
            String newFilePathAlt = FileUtils.joinPath(soundsDirPath, id + "." + extension);
            Logger2.logError(logTag, "File already exist: " + newFilePath + " changing to: " + newFilePathAlt);
            newFilePath = newFilePathAlt;
            idx++;
        }

        // Beat detection runs before the copy, so a failure here leaves no audio file behind.
        int[] beats = BaseApplication.getConfig().detectBeats(duration, externalPath);

        FileUtils.copyFile(externalPath, newFilePath);

        // The JSON shares the final id, so deleteImportedSound can find it from the audio file
        // name.
        newFileJsonPath = FileUtils.joinPath(soundsDirPath, id + ".json");

        Sound sound = new Sound(id,
                title,
                AssetUri.fromExternal(FileUtils.getFileName(newFilePath)),
                duration,
                beats,
                true);

        FileUtils.writeStringToFile(newFileJsonPath, new Gson().toJson(sound));

        Logger2.logInfo(logTag, String.format("Imported: %s duration %d from: %s to %s",
                title, duration, externalPath, soundsDirPath));

        return id;
    }

    public String generateImportedId(String title) {
        return "imported_" + RandomString.generate(RandomString.CharSet.DIGITS, 8);
    }
}
