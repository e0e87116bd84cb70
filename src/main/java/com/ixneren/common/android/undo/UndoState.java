package com.ixneren.common.android.undo;

// Marker interface for states kept in an UndoStack.
public interface UndoState {

}
