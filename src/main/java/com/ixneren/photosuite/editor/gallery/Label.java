/*
 * Wraps a private label string, exposed read-only through getLabel.
 */
package com.ixneren.photosuite.editor.gallery;

public class Label {
  private String label;
  

  public Label() {
  }

  public String getLabel() {
    return label;
  }
  
}
