/*
 * Base undo state that names a bitmap and a frame by their ids. The two-argument constructor also
 * stamps the creation time; the empty constructor leaves the ids null and the time 0.
 */
package com.ixneren.common.android.undo;

import com.ixneren.common.Proguard;

public class ImageState implements Proguard.Keep, UndoState {
  protected String bitmapId; 
  protected String frameId;
  protected long timestamp;
  
  public ImageState(){
    
  }
  
  public ImageState(String bitmapId, String frameId) {
    this.bitmapId = bitmapId;
    this.frameId = frameId;
    this.timestamp = System.currentTimeMillis();
  }
  
  public String getBitmapId() {
    return bitmapId;
  }
  
  public String getFrameId() {
    return frameId;
  }
  
  public long getTimestamp() {
    return timestamp;
  }
}
