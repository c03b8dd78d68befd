/*
 * Computes the matrix that maps a view's local coordinates to window coordinates into the given
 * 4x4 values.
 */
package unnamed;

import android.view.View;

public interface TransformCalculator {
    void calculateMatrix(View view, float[] matrix);
}
