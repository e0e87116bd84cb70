package com.ixneren.photosuite.editor.tool;

import android.view.View;
import android.view.ViewGroup;

/** Exposes access to the parent view for a tool.
 */
public interface ToolHost {
    /**
     * The marching-ants loop posts its redraws on this view, so it must be non-null while a
     * selection animates.
     */
    View getView();
    void invalidate();
    ViewGroup getSecondaryToolbarContainer();
}
