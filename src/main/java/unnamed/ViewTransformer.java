/*
 * Builds a matrix that maps a view's local coordinates to window coordinates by walking up the
 * view hierarchy. calculateMatrix resets the output to identity. accumulateTransform then recurses
 * to the topmost View ancestor first and, on the way back down, multiplies in each level's scroll
 * offset, its position and the view's own matrix. The int and float buffers are scratch space, so
 * all calls on one instance overwrite the same arrays.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;

public final class ViewTransformer implements TransformCalculator {
    public final float[] matrixBuffer;
    public final int[] locationBuffer;


    /**
     * Copies two parallel lists into the buffers; both lists need at least size elements, holding
     * Integer and Float values respectively.
     */
    public ViewTransformer(ArrayList intValues, ArrayList floatValues) {
        int size = intValues.size();
        this.locationBuffer = new int[size];
        this.matrixBuffer = new float[size];
        for (int i = 0; i < size; i++) {
            this.locationBuffer[i] = ((Integer) intValues.get(i)).intValue();
            this.matrixBuffer[i] = ((Float) floatValues.get(i)).floatValue();
        }
    }

    @Override
    public void calculateMatrix(View view, float[] matrix) {
        MatrixOps.resetToIdentity(matrix);
        accumulateTransform(view, matrix);
    }

    public void accumulateTransform(View view, float[] matrix) {
        ViewParent parent = view.getParent();
        boolean hasViewParent = parent instanceof View;
        float[] scratch = this.matrixBuffer;
        if (hasViewParent) {
            // Ancestors are applied first, so the result composes from the root down to this view.
            accumulateTransform((View) parent, matrix);
            // Scroll is subtracted and the view's offset in its parent is added; for example, left
            // 10 with scrollX 4 shifts content by 6 in x.
            float scrollX = -(float) view.getScrollX();
            float scrollY = -(float) view.getScrollY();
            MatrixOps.resetToIdentity(scratch);
            MatrixOps.translate(scratch, scrollX, scrollY);
            SharedUtils.multiplyMatrix(matrix, scratch);
            float left = view.getLeft();
            float top = view.getTop();
            MatrixOps.resetToIdentity(scratch);
            MatrixOps.translate(scratch, left, top);
            SharedUtils.multiplyMatrix(matrix, scratch);
        } else {
            // The topmost View has no View parent, so its window position from getLocationInWindow
            // takes the place of a parent offset.
            int[] location = this.locationBuffer;
            view.getLocationInWindow(location);
            float scrollX = -(float) view.getScrollX();
            float scrollY = -(float) view.getScrollY();
            MatrixOps.resetToIdentity(scratch);
            MatrixOps.translate(scratch, scrollX, scrollY);
            SharedUtils.multiplyMatrix(matrix, scratch);
            float windowX = location[0];
            float windowY = location[1];
            MatrixOps.resetToIdentity(scratch);
            MatrixOps.translate(scratch, windowX, windowY);
            SharedUtils.multiplyMatrix(matrix, scratch);
        }
        Matrix viewMatrix = view.getMatrix();
        // The view's own transform, such as rotation, scale and translation, is applied last, and
        // skipped when it is the identity.
        if (!viewMatrix.isIdentity()) {
            AndroidMatrixUtils.copyMatrix(viewMatrix, scratch);
            SharedUtils.multiplyMatrix(matrix, scratch);
        }
    }

    public ViewTransformer(int first, int second) {
        this.locationBuffer = new int[]{first, second};
        this.matrixBuffer = new float[]{0.0f, 1.0f};
    }

    public ViewTransformer(int first, int second, int third) {
        this.locationBuffer = new int[]{first, second, third};
        this.matrixBuffer = new float[]{0.0f, 0.5f, 1.0f};
    }

    public ViewTransformer(float[] matrixBuffer) {
        // Keeps a reference to the given array, so accumulateTransform writes into the caller's
        // array.
        this.matrixBuffer = matrixBuffer;
        this.locationBuffer = new int[2];
    }
}
