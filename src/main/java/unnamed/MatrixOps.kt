/*
 * Compose 4x4 matrix operations on bare float arrays, for Java callers (the library's Matrix is a
 * value class whose methods Java cannot name).
 */
package unnamed

import androidx.compose.ui.graphics.Matrix

object MatrixOps {
    @JvmStatic
    fun resetToIdentity(values: FloatArray) = Matrix(values).reset()

    @JvmStatic
    fun translate(values: FloatArray, x: Float, y: Float) = Matrix(values).translate(x, y)
}
