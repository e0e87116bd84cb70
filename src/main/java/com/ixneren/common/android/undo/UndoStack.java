/*
 * Keeps a linear history of UndoState objects, with visibleState marking the one shown. saveState
 * appends after that index and drops any redo states beyond it; undo and redo move the index and
 * return the state found there. The type lookups search backward or forward from the index. Each
 * change sets wasModified, which the caller reads and resets.
 */
package com.ixneren.common.android.undo;

import com.ixneren.common.Proguard;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UndoStack implements Proguard.Keep {
  private List<UndoState> stateList = new ArrayList<UndoState>();
  private int visibleState = -1; // index of the currently visible state in stateList.

  /**
   * Transient, so serializers that honour the modifier leave it out.
   */
  private transient boolean wasModified = false;
  
  public boolean isEmpty() {
    return stateList.isEmpty();
  }
    
  public boolean wasModified() {
    return wasModified;
  }
  
  public void setWasModified(boolean wasModified) {
    this.wasModified = wasModified;
  }
  
  /**
   * Copies the states up to and including the visible one, leaving out redo states.
   */
  public List<UndoState> getStates() {
    List<UndoState> states = new ArrayList<UndoState>();
    for (int i=0;i<=visibleState;i++) {
      states.add(stateList.get(i));
    }
    return states;
  }
  
  public boolean hasRedo() {
    return (visibleState < stateList.size()-1);
  }
  
  /**
   * Index 0 is the base state and cannot be undone, so a single state offers no undo.
   */
  public boolean hasUndo() {
    return (visibleState > 0);
  }
  
  public int getVisibleState() {
    return visibleState;
  }
  
  /**
   * Returns every removed state; afterwards both hasUndo and hasRedo are false.
   */
  public List<UndoState> clear() {
    wasModified = true;
    List<UndoState> returnList = new LinkedList<UndoState>(stateList);
    stateList.clear();
    visibleState = -1;
    return returnList;
  }
  
  /**
   * Pruned states come back newest first. With [A,B,C] shown at A, saving D returns [C,B] and
   * leaves [A,D].
   */
  public List<UndoState> saveState(UndoState state) {
    wasModified = true;
    List<UndoState> returnList = new LinkedList<UndoState>();
    if (stateList.size() > (visibleState+1)) { // prune redo states
      while (stateList.size()>(visibleState+1)) {
        returnList.add(stateList.remove(stateList.size()-1));
      }
    }
    stateList.add(state);
    visibleState = stateList.size()-1;
    return returnList;
  }
  

  /**
   * Undoing first makes saveState prune the old current state, so [A,B,C] becomes [A,B,D]. With
   * one state there is no undo, so D is appended.
   */
  public void replaceLastState(UndoState state) {
    if (hasUndo()) {
      undo();
    }
    saveState(state);
  }
  
  public UndoState undo() {
    if (hasUndo()) {
      wasModified = true;
      return stateList.get(--visibleState);
    }
    return null;
  }
  
  public UndoState redo() {
    if (hasRedo()) {
      wasModified = true;
      return stateList.get(++visibleState);
    }
    return null;
  }
  
  /**
   * Searches newest first, starting at the visible state.
   */
  public UndoState getPreviousStateOfType(Class<?> type) {
    for (int i=visibleState; i>=0; i--) {
      UndoState state = stateList.get(i);
      if (type.isInstance(state)) {
        return state;
      }
    }
    return null;
  }
  
  public List<UndoState> getPreviousStatesOfType(Class<?> type) {
    List<UndoState> states = new LinkedList<UndoState>();
    for (int i=visibleState; i>=0; i--) {
      UndoState state = stateList.get(i);
      if (type.isInstance(state)) {
        states.add(state);
      }
    }
    return states;
  }
  
  /**
   * Starts at the visible state itself, then moves into the redo states.
   */
  public UndoState getNextStateOfType(Class<?> type) {
    for (int i=visibleState; i < stateList.size(); i++) {
      UndoState state = stateList.get(i);
      if (type.isInstance(state)) {
        return state;
      }
    }
    return null;
  }
  
  
  public UndoState getFirstStateOfType(Class<?> type) {
    for (int i=0; i < stateList.size(); i++) {
      UndoState state = stateList.get(i);
      if (type.isInstance(state)) {
        return state;
      }
    }
    return null;
  }
  
  public UndoState getState(int index) {
    return stateList.get(index);
  }
}
