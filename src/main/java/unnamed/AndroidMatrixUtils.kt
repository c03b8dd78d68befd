/*
 * Conversions from Android's 3x3 Matrix to Compose's 4x4 matrix values, for Java callers.
 */
package unnamed

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.setFrom

object AndroidMatrixUtils {
    @JvmStatic
    fun copyMatrix(matrix: android.graphics.Matrix, values: FloatArray) = Matrix(values).setFrom(matrix)
}
