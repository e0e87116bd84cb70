/*
 * Turns descriptor JSON text into an object holding its "type" string and its "files" list.
 */
package com.ixneren.photopicker;

import com.google.gson.Gson;
import com.ixneren.common.android.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the custom gallery json descriptor file
 */
public class CustomImagesDescriptor {
    // the type of images; read but currently not used.
    private String type;

    private String[] files;

    public String[] getFiles() {
        return files;
    }

    public static CustomImagesDescriptor parse(final String json) throws JSONException {
        CustomImagesDescriptor descriptor = new CustomImagesDescriptor();
        try {
            JSONObject obj = new JSONObject(json);
            descriptor.type = obj.getString("type");

            Gson gson = new Gson();
            // getString returns the files array as JSON text, which Gson parses into a String
            // array. A missing key on either read throws JSONException, which is logged with the
            // whole input and rethrown.
            descriptor.files = gson.fromJson(obj.getString("files"), String[].class);
        } catch (JSONException e){
            AppLog.getLogger().logMessage("json: " + json);

            throw e;
        }
        return descriptor;
    }
}
