/*
 * Gives access to one UndoStack kept in a field.
 */
package com.ixneren.common.android.undo;

public class UndoStackHolder {
  private static final String TAG = "a";
  private UndoStack undoStack;

  public UndoStack getUndoStack() {
    return undoStack;
  }
}
