/*
 * Drives three header buttons (undo, redo and show-all-changes). They follow the document's undo
 * stack, or the active plugin's own stack while in a plugin. updateButtons decides which buttons
 * apply, lays them out right to left from a base margin, and animates each one in, out, or
 * sideways to its new slot. When disabled, or inside a plugin that cannot close, every button
 * hides.
 */
package com.ixneren.photosuite.editor;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ixneren.common.Proguard;
import com.ixneren.common.android.undo.SizeChangeImageState;
import com.ixneren.common.android.undo.UndoStackHolder;
import com.ixneren.common.android.undo.UndoState;
import com.ixneren.photosuite.editor.tool.EditTool;
import com.ixneren.photosuite.editor.ui.ShowAllChangesButton;

import java.util.List;

/**
 * Manages the global undo/redo buttons - it deals with different edit plugins and undo stacks.
 */
public class UndoManager {
  private static final String TAG = "UndoManager";
  /**
   * Key built from the class name: com.ixneren.photosuite.editor.UndoManager.OPERATION.
   */
  public static final String OPERATION = UndoManager.class.getName() + ".OPERATION";

  private static final Interpolator showInterpolator = new DecelerateInterpolator();
  private static final Interpolator hideInterpolator = new AccelerateInterpolator();
  private static final Interpolator translateInterpolator = new AccelerateInterpolator();

  private boolean enabled;
  /**
   * The right margin of the rightmost button, and the step added for each visible button to its
   * left.
   */
  private int baseRightMargin;
  private int buttonSpacing;


  private UndoStackHolder undoStackHolder;

  private ShowAllChangesButton showAllChangesButton;

  private ImageButton undoButton;
  private ImageButton redoButton;

  private EditorView editorView;

  /**
   * Selects the stack updateButtons reads: the active plugin's when true, otherwise the holder's
   * document stack.
   */
  private boolean inPlugin;
  /**
   * While in a plugin, this counts as a change for the show-all button even when the plugin's undo
   * stack is empty.
   */
  private boolean hasPendingChanges;

  void setHasPendingChanges(boolean hasPendingChanges) {
    this.hasPendingChanges = hasPendingChanges;

    updateButtons();
  }

  public boolean isEnabled() {
    return enabled;
  }

  private void updateButtons() {
    boolean hasUndo = false;
    boolean hasRedo = false;
    boolean showAll = false;

    if (enabled) {
      if (inPlugin) {
        EditTool plugin = editorView.getActivePlugin();

        // A plugin that cannot close leaves all three flags false, so every button hides.
        if (plugin.canClose()) {
          showAll = plugin.getUndoStack().hasUndo() || hasPendingChanges;
          hasUndo = plugin.getUndoStack().hasUndo();
          hasRedo = plugin.getUndoStack().hasRedo();
        }

      } else {
        hasUndo = undoStackHolder.getUndoStack().hasUndo();
        hasRedo = undoStackHolder.getUndoStack().hasRedo();
        showAll = undoStackHolder.getUndoStack().hasUndo();
      }

    }

    boolean undoRedoVisible = hasUndo || hasRedo;
    // Show-all is visible whenever undo or redo is, so the undo pair never appears without it.
    // When only one of undo and redo applies, the other stays visible but disabled.
    boolean showAllVisible = showAll || undoRedoVisible;

    // Example with base 16 and spacing 48: show-all sits at 16, redo at 64 and undo at 112. When
    // nothing is visible, no margin grows.
    int margin = baseRightMargin;

    // order of buttons, right to left: showAll, redo, undo
    animateButton(showAllChangesButton, showAllVisible, margin);
    if (showAllVisible) {
      margin += buttonSpacing;
    }
    animateButton(redoButton, undoRedoVisible, margin);
    if (undoRedoVisible) {
      margin += buttonSpacing;
    }
    animateButton(undoButton, undoRedoVisible, margin);

    showAllChangesButton.setEnabled(showAll);
    undoButton.setEnabled(hasUndo);
    redoButton.setEnabled(hasRedo);
  }

  /**
   * A hidden button that appears scales up from its center in 200 ms. A visible button whose
   * margin changes slides from its old place over 200 ms. A button being hidden shrinks in 150 ms,
   * and a hidden button keeps its old margin. Example: a margin change from 64 to 112 starts the
   * translate 48 px to the right, where the button was.
   */
  private void animateButton(View button, boolean show, int rightMargin) {
    boolean wasVisible = button.getVisibility() == View.VISIBLE;
    if (show) {
      Animation animation = null;

      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
      int oldRightMargin = layoutParams.rightMargin;

      if (!wasVisible) {
        button.setVisibility(View.VISIBLE);
        animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(200);
        animation.setInterpolator(showInterpolator);
      }

      if (oldRightMargin != rightMargin) {
        layoutParams.rightMargin = rightMargin;
        button.requestLayout();

        if (wasVisible) {
          animation = new TranslateAnimation(rightMargin - oldRightMargin, 0, 0,0);
          animation.setDuration(200);
          animation.setInterpolator(translateInterpolator);
        }
      }

      if(animation != null) {
        button.clearAnimation();
        button.startAnimation(animation);
      }
    } else {
      if (wasVisible) {
        Animation animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(150);
        animation.setInterpolator(hideInterpolator);
        button.clearAnimation();
        button.startAnimation(animation);
        // INVISIBLE, not GONE, so the button keeps its layout space.
        button.setVisibility(View.INVISIBLE);
      }
    }
  }

  public static class InitialPluginState implements Proguard.Keep, UndoState {}

  /**
   * @return the previous states in the undo stack that changed the image size
   */
  public List<UndoState> getSizeChangeStates() {
    return undoStackHolder.getUndoStack().getPreviousStatesOfType(SizeChangeImageState.class);
  }

}
