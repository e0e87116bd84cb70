/*
 * Holds the editing state of one image: the original and edited image paths, an undo stack, a
 * movie title, a frame id and a timing option. The timing option is kept as its id string and
 * turned back into a TimingOption through TimingOption.fromId on every read, so the stored form
 * stays a plain string that DocumentJson can write and read.
 */
package com.ixneren.photosuite.editor.model;

import com.ixneren.common.Proguard;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.undo.UndoStack;

/**
 * The document represents the current state of editing an image.
 * 
 * The document contains:
 * <ul>
 * <li>Undo/redo stack</li>
 * <li>Editor options, such as frame, video title etc.</li>
 * </ul>
 * 
 * when serializing a document to json, make sure that it deserializes OK by using the {@link DocumentJson} class.
 * 
 */


public class Document implements Proguard.Keep {
  private String originalImagePath;
  private String editedImagePath;
  
  private UndoStack undoStack;
  
  private String movieTitle;
  private String frameId= null;
  private String timingOptionId = TimingOption.NORMAL.getId();

  /**
   * Creates the undo stack; the public constructor chains here, so a document built with it starts
   * with its own new stack.
   */
  private Document() {
    undoStack = new UndoStack();
  }

  /**
   * Note the order: the edited path comes first, the original second.
   */
  public Document(String editedImagePath, String originalImagePath) {
    this();
    this.editedImagePath = editedImagePath;
    this.originalImagePath = originalImagePath;
  }
  
  public String getOriginalImagePath() {
    return originalImagePath;
  }
  
  public String getFrameId() {
    return frameId;
  }

  public void setMovieTitle(String movieTitle) {
    this.movieTitle = movieTitle;
  }

  public String getMovieTitle() {
    return movieTitle;
  }

  public void setFrameId(String frameId) {
    this.frameId = frameId;
  }

  public String getEditedImagePath() {
    return editedImagePath;
  }
  
  public void setEditedImagePath(String editedImagePath) {
    this.editedImagePath = editedImagePath;
  }

  public UndoStack getUndoStack() {
    return undoStack;
  }
  
  
  public void setTimingOption(TimingOption timingOption) {
    this.timingOptionId = timingOption.getId();
  }

  public TimingOption getTimingOption() {
    return TimingOption.fromId(timingOptionId);
  }



  public enum TimingOption {
    NORMAL("normal"),
    SHORT("short");
    
    private String id;
    
    private TimingOption(String id) {
      this.id = id;
    }
    
    public String getId(){
      return id;
    }
    
    /**
     * Linear search over the constants; an unknown or null id matches none, is reported through
     * Logger2.failAssertion, and NORMAL is returned if that call comes back.
     */
    public static TimingOption fromId(String id) {
      for (TimingOption timingOption : values()) {
        if (timingOption.getId().equals(id)) {
          return timingOption;
        }      
      }
      
      Logger2.failAssertion("Invalid timing value: " + id);
      
      return NORMAL;
    }
    
  }
}
