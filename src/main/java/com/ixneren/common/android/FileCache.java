/*
 * Stores streams as files under a named folder in the app's external cache directory. Files are
 * spread over ten bucket folders chosen from the key's hashCode, and each is named "_" plus the
 * hex form of FormatUtils.hash(key). store, contains, getFilePath and remove all derive the same
 * path from the key. evictOlderThan sweeps the ten buckets by file modification time.
 */
package com.ixneren.common.android;

import android.content.Context;

import com.ixneren.common.FileUtils;
import com.ixneren.common.FormatUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileCache {
  private String baseDir;

  public FileCache(Context appContext, String dirName) throws IOException {
    File storageDir = appContext.getExternalCacheDir();
    
    // getExternalCacheDir returns null when external storage is unavailable, and construction then
    // fails with IOException.
    if (storageDir==null) {
      throw new IOException("No external storage available.");
    }
    
    this.baseDir = storageDir.getAbsolutePath() + "/" + dirName + "/";
  }
  
  public boolean store(InputStream inputStream, String key){
    // The bucket folder must exist before copying into it.
    ensureBucketDir(key);
    String filePath = buildFilePath(key);
    
    try {
      FileUtils.copyStreamToFile(filePath, inputStream);
      
    } catch (IOException e) {
      // delete the file to avoid future issues
      new File(filePath).delete();
      
      return false;
    }
    
    return true;
  }
  
  /**
   * The path is returned whether or not the file exists yet.
   */
  public String getFilePath(String key) {
    return buildFilePath(key);
  }
  

  public boolean contains(String key) {
    String filePath = buildFilePath(key);
    return new File(filePath).exists();
  }
  
  public void remove(String key){
    String filePath = buildFilePath(key);
    new File(filePath).delete();
  }
  
  private String buildFilePath(String key) {
    return getBucketDir(key) + "/_" + Long.toHexString(FormatUtils.hash(key));
  }
  
  private String getBucketDir(String key) {
    // The remainder lies in −9..9, and abs maps it to the bucket range 0..9 that evictOlderThan
    // loops over; for example, hashCode −23 gives −3, which becomes bucket 3.
    int bucketNum = Math.abs(key.hashCode() % 10);
    return getBucketPath(bucketNum);
  }
  
  private void ensureBucketDir(String key) {
    File bucketDir = new File(getBucketDir(key));
    bucketDir.mkdirs();
  }
  
  private String getBucketPath(int bucketNum) {
    return baseDir + "_" + bucketNum;
  }
  
  /**
   * Remove all files older than the given age in millis.
   */
  public void evictOlderThan(long maxAgeInMillis){
    for (int i=0; i<10; i++){
      deleteOlderThan(new File(getBucketPath(i)), maxAgeInMillis);
    }
  }
  
  /**
   * Recurses into subfolders, deleting only files whose modification time is before the cutoff;
   * folders themselves are kept.
   */
  private static void deleteOlderThan(File dir, long maxAgeInMillis) {
    if(!dir.exists() || !dir.isDirectory() || dir.list()==null){
      return;
    }
    
    long minTime = System.currentTimeMillis() - maxAgeInMillis;
    
    for (String filename : dir.list()){
      File file = new File(dir, filename);
      if (file.isDirectory()){
        deleteOlderThan(file, maxAgeInMillis);
      } else if (file.lastModified() < minTime){
        file.delete();
      }
    }
  }

}
