/*
 * Checks the undo stack's history of editing states through saveState, undo, redo and
 * replaceLastState. Each test pushes states in order and asserts which state every call returns
 * and what getStates holds afterwards.
 */
package com.ixneren.common.android.undo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * Undo and redo of editing states.
 */
public class UndoStackTest {

  @Test
  public void undoRedoAndANewStepDropsTheRedoStates() {
    UndoStack stack = new UndoStack();
    ImageState opened = new ImageState("b0", "f0");
    CropImageState cropped = new CropImageState(opened, 100, 50, 0.5f, 0.5f, 0);
    DrawImageState drawn = new DrawImageState(cropped);
    stack.saveState(opened);
    // The opened state can't be undone.
    assertFalse(stack.hasUndo());
    assertNull(stack.undo());

    stack.saveState(cropped);
    stack.saveState(drawn);
    // With opened, cropped and drawn saved, the first undo steps back from drawn to cropped and
    // the second to opened, where hasUndo turns false.
    assertSame(cropped, stack.undo());
    assertSame(opened, stack.undo());
    assertFalse(stack.hasUndo());
    // Redo moves forward one step, to cropped, and drawn is still ahead, so hasRedo stays true.
    assertSame(cropped, stack.redo());
    assertTrue(stack.hasRedo());

    // A new step after undoing drops the redo state, which is handed back for release.
    MixImageState mixed = new MixImageState(cropped, 80, 40, 0.5f, 0.5f, 10, 1.2f);
    // saveState hands back the states it discards: here only drawn, the redo step still pending
    // after the redo above.
    List<UndoState> dropped = stack.saveState(mixed);
    assertEquals(Arrays.<UndoState>asList(drawn), dropped);
    assertFalse(stack.hasRedo());
    assertEquals(Arrays.<UndoState>asList(opened, cropped, mixed), stack.getStates());
    // The size-changing steps, nearest first.
    assertEquals(Arrays.<UndoState>asList(mixed, cropped), stack.getPreviousStatesOfType(SizeChangeImageState.class));
  }

  @Test
  public void replacingTheLastStepKeepsTheOneBefore() {
    UndoStack stack = new UndoStack();
    ImageState opened = new ImageState("b0", "f0");
    stack.saveState(opened);
    stack.saveState(new ImageState("b1", "f0"));
    ImageState replaced = new ImageState("b2", "f0");
    // The last state, b1, is swapped for b2 in place, so the list keeps two entries and one undo
    // returns opened.
    stack.replaceLastState(replaced);
    assertEquals(Arrays.<UndoState>asList(opened, replaced), stack.getStates());
    assertSame(opened, stack.undo());
  }
}
