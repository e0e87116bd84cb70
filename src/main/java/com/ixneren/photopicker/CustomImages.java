package com.ixneren.photopicker;

import android.content.Context;

import com.ixneren.common.FileUtils;
import com.ixneren.common.FormatUtils;
import com.ixneren.common.Json;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.FileDownloader;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.NetworkUtils;
import com.ixneren.common.android.PreferenceRegistry;
import com.ixneren.common.android.ResultCallback;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Utility to load custom images from a json descriptor
 */
public class CustomImages {

    /**
     * Loads a custom image descriptor from the server along with its content.
     *
     * If the json was downloaded before, the local copy is used.
     *
     * @param customImagesBucketUrl the CDN URL
     * @param appUserDir            a user-writable directory where we can save the descriptor file
     * @param customImagesId        a file identifier used as part of the name
     * @return the json content file or null if unable to load the descriptor file
     */
    public static String loadDescriptor(Context context,
                                        final String customImagesBucketUrl,
                                        final String appUserDir,
                                        final String customImagesId){

        // A remapped id is cached and fetched under its mapped file name.
        final String fileName = descriptorFileName(customImagesId);
        final String descriptorFile = FileUtils.joinPath(appUserDir, fileName);

        // check if we already have a local descriptor
        if (!FileUtils.exists(descriptorFile)){
            String descriptorUrl = FileUtils.joinPath(customImagesBucketUrl, TYPE, customImagesId, fileName);

            // Offline with no cached copy: returns null without trying.
            if (!NetworkUtils.isOnline(context)){
                return null;
            }

            // file doesn't exist - download:
            FileDownloader loader = new FileDownloader(descriptorUrl, descriptorFile, null, true,
                    new ResultCallback<String>(){
                        @Override
                        public void onFailure(Throwable t) {
                            Logger2.logError(TAG, "download Error: ", t);
                            AppLog.getLogger().logException(t);

                            // Deleting the partial file makes the next call retry the download
                            // instead of reading it.
                            FileUtils.deleteFile(descriptorFile);
                        }

                        @Override
                        public void onSuccess(String result) {
                        }

                        @Override
                        public void onStatus(int i) {

                        }

                        @Override
                        public void onProgress(int i) {

                        }
                    });

            // The existence check below expects the download to be over once run() returns.
            loader.run();
        }

        try {
            if(!FileUtils.exists(descriptorFile)){
                throw new IOException(descriptorFile + ": " + "File not found. Probably download error.");
            }

            String data = FileUtils.readFileToString(descriptorFile);
            // The file must contain "_eof":"eof"} to count as complete, so a truncated download
            // fails here. DOTALL lets the match span line breaks.
            Pattern p = Pattern.compile(".*\"_eof\":\"eof\"\\}.*", Pattern.DOTALL);
            if(!p.matcher(data).matches()){
                throw new IOException("Invalid file magic, expected: " + p.toString());
            }
            return data;
        } catch (Throwable t) {
            Logger2.logError(TAG, "Couldn't read custom image json:", t);
            AppLog.getLogger().logException(t);
            FileUtils.deleteFile(descriptorFile);
        }

        return null;
    }

    private static final String TAG = "c";
    // the relative path used for finding custom images (in the CDN bucket)
    private static final String TYPE = "custom_images";

    /**
     * returns the base URL of a custom images set in the bucket.
     *
     * @param customImagesBucketUrl the CDN URL
     * @param customImagesId        a file identifier used as part of the name
     * @return URL of the remote custom images directory
     */
    public static String getImagesDirUrl(final String customImagesBucketUrl,
                                          final String customImagesId){
        // Builds the directory from the raw id, not the mapped descriptor name.
        return FileUtils.joinPath(customImagesBucketUrl, TYPE, customImagesId);
    }


    private static String descriptorFileName(final String customImagesId) {
        return resolveDescriptorName(customImagesId) + ".json";
    }

    /**
     * Maps an image gallery ID to a descriptor file name, using the
     * "customImagesDescriptorFileNames" setting.
     *
     * @param customImagesId the image gallery ID
     * @return a name for fetching, or same name if no mapping.
     */
    private static String resolveDescriptorName(String customImagesId) {
        // The setting is a JSON object mapping gallery ids to descriptor names. An empty setting
        // or an unlisted id maps to itself.
        final String mappingData = PreferenceRegistry.getReader().getString("customImagesDescriptorFileNames");
        if(FormatUtils.isEmpty(mappingData)){
            return customImagesId;
        }

        Map json = Json.toMap(mappingData);
        String result = (String) json.get(customImagesId);

        if(result == null){
            return customImagesId;
        }
        return result;
    }
}
