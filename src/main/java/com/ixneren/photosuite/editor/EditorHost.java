/*
 * Lets tools reach the host's document, view, container and title, and ask the host to refresh or
 * clear its selection.
 */
package com.ixneren.photosuite.editor;

import android.view.View;
import android.view.ViewGroup;

import com.ixneren.photosuite.editor.model.Document;

public interface EditorHost {

  Document getDocument();
  View getView();
  void refresh();
  String getTitle();
  ViewGroup getContainer();
  void clearSelection();

}
