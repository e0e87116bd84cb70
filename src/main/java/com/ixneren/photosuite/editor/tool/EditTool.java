/*
 * Base class for editing tools that draw over a host view. The host forwards touches to
 * dispatchTouchEvent, which offers each event to the tool's touch handles before the tool's own
 * onUnhandledTouch. It forwards drawing to draw, which paints the tool's background, then an
 * optional dashed selection outline, then the handles. While an outline is animating, a
 * self-reposting task invalidates the host every 200 ms so that the dashes appear to march.
 * Subclasses override the empty callbacks to react to handle drags, tool state changes and
 * detaching.
 */
package com.ixneren.photosuite.editor.tool;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.undo.UndoStack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class EditTool {
    private static final String TAG = "b";
    
    public enum ToolMode {
        NONE,
        SINGLE_FINGER,
        ALL,
        BLOCK
        
    }

    private ToolHost host; 
    protected ToolHost getHost() {
        return host;
    }

    protected UndoStack undoStack; 
    
    /**
     * Package-private so that HideAnimationListener can remove this view from the toolbar
     * container.
     */
    View view;
    private View secondaryToolbar;

    private ToolMode touchMode = ToolMode.NONE;
    private int heightMode;
    
    private boolean dragging = false;
    private boolean pendingRedraw = false;
    private boolean enabled = true;
    private boolean visible = true;
    
    private boolean pathAnimating = false;      // Should a path be marching ants?
    private boolean animationRunning = false;
    
    private List<TouchHandle> handles = new ArrayList<TouchHandle>(); // List of touch handles to dispatch to
    
    private Path selectionPath = null;          // Selection outline to draw
    private Paint pathFillPaint = null;
    private Paint pathStrokePaint = null;
    private DashPathEffect[] dashPatterns = null; // Line patterns used to animate the marching ants
    
    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
    
    protected boolean isAnimationRunning() {
        return animationRunning;
    }
    
    /**
     * A tool with no secondary toolbar counts as hidden.
     */
    public boolean isSecondaryToolbarVisible() {
        if (secondaryToolbar == null) {
            return false;
        }
        
        return secondaryToolbar.getVisibility() == View.VISIBLE;
    }
    
    public final boolean isEnabled() {
        return enabled;
    }
    
    protected void invalidateHost() {
        if (host != null) {
            host.invalidate();
        }
    }

    /**
     * Handles are tried in list order, and the first one that returns true consumes the event, so
     * neither later handles nor onUnhandledTouch see it; where handles overlap, the earlier one
     * wins.
     */
    public final boolean dispatchTouchEvent(MotionEvent event) {
        for (TouchHandle handle : handles) {
            if (handle.onTouchEvent(event)) {
                return true;
            }
        }
        return onUnhandledTouch(event);
    }
    
    private static class RejectionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Tasks rejected after shutdown are dropped without logging; a rejection while the
            // executor is still running is logged.
            if (!executor.isShutdown()) {
                AppLog.getLogger().logException(new RejectedExecutionException("RejectedExecutionException and thread is not shutdown"));
            }
        }

    }
    
    private ExecutorService createExecutor() {
        // Uses one thread and an unbounded queue, so submitted tasks run one at a time in the
        // order they were submitted.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1,1,0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        executor.setRejectedExecutionHandler(new RejectionHandler());
        return executor;
    }
    
    private ExecutorService executor = createExecutor();

    private Runnable marchingAntsTask = new Runnable() {
        @Override
        public void run() {
            // The task stops rescheduling itself as soon as animation is turned off or the path is
            // cleared; restarting it requires a new post.
            if (!pathAnimating || selectionPath == null) {
                return;
            }
            if (!isAnimationRunning()) {
                return;
            }

            invalidateHost();
            
            View hostView = getHost().getView();
            // Removing pending copies first keeps at most one instance queued, so repeated starts
            // do not raise the redraw rate above one per 200 ms.
            hostView.removeCallbacks(marchingAntsTask);
            hostView.postDelayed(marchingAntsTask, 200);
            
        }
    };

    /** Pass on the drawing event from ToolManager */
    public final void draw(Canvas canvas) {
        // Layers are painted bottom to top: background, then selection outline, then handles, so
        // handles always appear above the outline.
        onDrawBackground(canvas);
        drawSelectionPath(canvas);

        for (TouchHandle handle : handles) {
            handle.draw(canvas);
        }
    }
    
    /**
     * Called when the secondary toolbar changes size.
     * 
     * While the toolbar is visible and the height mode is -1, the toolbar
     * container is laid out again with the new height.
     */
    public void onSecondaryToolbarResized(int oldHeight, int newHeight, int top, int bottom) {
        if (!isSecondaryToolbarVisible()) {
            return;
        }
        
        // A height mode of -1 makes the container follow the toolbar's new height, while other
        // modes leave its size unchanged. The container's layout params must be LinearLayout
        // params, or the cast throws.
        if (heightMode == -1) {
                final ViewGroup container = host.getSecondaryToolbarContainer();
                ViewGroup.LayoutParams params = container.getLayoutParams();
                ((LinearLayout.LayoutParams) params).height = newHeight;
                // The layout request is posted instead of made directly, so it runs after the
                // current layout pass.
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        container.requestLayout();
                    }
                });
        }
    }
    
    public void onDrawBackground(Canvas canvas) { }
    
    private void drawSelectionPath(Canvas canvas) {
        if (selectionPath != null) {
            int animationInterval = 200;
            // Chooses a dash pattern by clock time, moving to the next one every 200 ms and
            // cycling through all of them. Example: with 4 patterns the cycle is 800 ms, and a
            // remainder of 650 gives 650 / 200 = index 3. dashPatterns and both paints must be set
            // whenever selectionPath is non-null.
            int patternIndex = (int) (System.currentTimeMillis() % (animationInterval * dashPatterns.length)) / animationInterval;
            pathStrokePaint.setPathEffect(dashPatterns[patternIndex]);

            // The fill is drawn first so that the dashed stroke lies on top of it.
            canvas.drawPath(selectionPath, pathFillPaint);
            canvas.drawPath(selectionPath, pathStrokePaint);
        }
    }
    public void onDrawOverlay(float scale, float zoom, Canvas canvas) { }
    public void onToolStateChanged(int toolId, boolean state) { }
    public void onHandleAdded(TouchHandle handle) { }
    public void onHandleDragged(TouchHandle handle, float downCenterX, float downCenterY, float prevX, float prevY) { }
    public void onDetach() { }
    public boolean canClose() { return true; }
    public boolean onHandlesDraw(Canvas canvas) { return false; }
    public void onHandleRemoved(TouchHandle handle) { }
    public boolean onUnhandledTouch(MotionEvent event) { return false; }
    public ToolMode getTouchMode() {
        return touchMode;
    }
    
    public UndoStack getUndoStack() {
        return undoStack;
    }
}
