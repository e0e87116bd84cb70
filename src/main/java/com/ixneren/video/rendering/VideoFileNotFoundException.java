/*
 * Rendering error for a missing video file, keeping its path and passing a fixed identifier string
 * to the superclass.
 */
package com.ixneren.video.rendering;

public class VideoFileNotFoundException extends VideoRenderException {
    private String path;

    public VideoFileNotFoundException(String videoPath) {
        super("File not found: " + videoPath, "UserVideoFileNotFound", null);
        this.path = videoPath;
    }
}
