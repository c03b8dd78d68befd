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
    public ViewTransformer(ArrayList arrayList, ArrayList arrayList2) {
        int size = arrayList.size();
        this.locationBuffer = new int[size];
        this.matrixBuffer = new float[size];
        for (int i = 0; i < size; i++) {
            this.locationBuffer[i] = ((Integer) arrayList.get(i)).intValue();
            this.matrixBuffer[i] = ((Float) arrayList2.get(i)).floatValue();
        }
    }

    @Override
    public void calculateMatrix(View view, float[] fArr) {
        MatrixOps.resetToIdentity(fArr);
        accumulateTransform(view, fArr);
    }

    public void accumulateTransform(View view, float[] fArr) {
        ViewParent parent = view.getParent();
        boolean z = parent instanceof View;
        float[] fArr2 = this.matrixBuffer;
        if (z) {
            // Ancestors are applied first, so the result composes from the root down to this view.
            accumulateTransform((View) parent, fArr);
            // Scroll is subtracted and the view's offset in its parent is added; for example, left
            // 10 with scrollX 4 shifts content by 6 in x.
            float fLeft = -(float) view.getScrollX();
            float fTop = -(float) view.getScrollY();
            MatrixOps.resetToIdentity(fArr2);
            MatrixOps.translate(fArr2, fLeft, fTop);
            SharedUtils.multiplyMatrix(fArr, fArr2);
            float fLeft2 = view.getLeft();
            float fTop2 = view.getTop();
            MatrixOps.resetToIdentity(fArr2);
            MatrixOps.translate(fArr2, fLeft2, fTop2);
            SharedUtils.multiplyMatrix(fArr, fArr2);
        } else {
            // The topmost View has no View parent, so its window position from getLocationInWindow
            // takes the place of a parent offset.
            int[] iArr = this.locationBuffer;
            view.getLocationInWindow(iArr);
            float fLeft3 = -(float) view.getScrollX();
            float fTop3 = -(float) view.getScrollY();
            MatrixOps.resetToIdentity(fArr2);
            MatrixOps.translate(fArr2, fLeft3, fTop3);
            SharedUtils.multiplyMatrix(fArr, fArr2);
            float fLeft4 = iArr[0];
            float fTop4 = iArr[1];
            MatrixOps.resetToIdentity(fArr2);
            MatrixOps.translate(fArr2, fLeft4, fTop4);
            SharedUtils.multiplyMatrix(fArr, fArr2);
        }
        Matrix matrix = view.getMatrix();
        // The view's own transform, such as rotation, scale and translation, is applied last, and
        // skipped when it is the identity.
        if (!matrix.isIdentity()) {
            AndroidMatrixUtils.copyMatrix(matrix, fArr2);
            SharedUtils.multiplyMatrix(fArr, fArr2);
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
