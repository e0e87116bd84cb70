package com.ixneren.photosuite.editor;

import com.ixneren.photosuite.editor.tool.EditTool;

/**
 * The editor surface as the undo buttons see it: the plugin (edit tool) open in it.
 */
public interface EditorView {
  EditTool getActivePlugin();
}
