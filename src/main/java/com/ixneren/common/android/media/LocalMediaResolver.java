package com.ixneren.common.android.media;

import com.ixneren.common.android.ImageDownloader;

import java.io.File;

/**
 * Finds the copy of a photo that a document keeps in its own folder: photos picked from outside
 * are downloaded there under the name {@link ImageDownloader#buildLocalPath} gives them.
 */
public class LocalMediaResolver {

  /**
   * @return {@code path} when it already lies in the document folder, the path of the local copy
   *     when there is one, otherwise null.
   */
  public static String getLocalPath(String docPath, String path) {
    if (path == null || docPath == null) {
      return null;
    }
    if (path.startsWith(docPath)) {
      return path;
    }
    String localPath = ImageDownloader.buildLocalPath(docPath, path);
    return new File(localPath).exists() ? localPath : null;
  }
}
