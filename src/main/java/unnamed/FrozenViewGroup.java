/*
 * ViewGroup that acts empty and fixed: it reports no children, ignores layout requests and
 * measures to 0 by 0. Returning null from invalidateChildInParent stops invalidation from
 * travelling upward. Children are drawn only through drawChildWith, which takes the Android Canvas
 * held by an AndroidCanvas.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.compose.ui.graphics.AndroidCanvas_androidKt;

@SuppressWarnings("ALL")
public abstract class FrozenViewGroup extends ViewGroup {
	public FrozenViewGroup(Context context) {
		super(context);
	}

	public final void drawChildWith(androidx.compose.ui.graphics.Canvas canvas, View child, long drawingTime) {
		// canvas must be an AndroidCanvas, or getNativeCanvas throws ClassCastException.
		super.drawChild(AndroidCanvas_androidKt.getNativeCanvas(canvas), child, drawingTime);
	}

	@Override
	public int getChildCount() {
		return 0;
	}

	@Override
	public final void requestLayout() {
	}

	@Override
	public final void forceLayout() { return; }

	@Override
	public final ViewParent invalidateChildInParent(int[] location, Rect dirty) {
		return null;
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		return;
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
