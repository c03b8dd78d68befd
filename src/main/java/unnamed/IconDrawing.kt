/*
 * The drawing types WorkSpecTask's icon kind draws with, handing on to Compose's DrawScope: IconDrawScope is
 * the draw scope (size, centre, context; arcs, and as statics circles, lines, rounded rectangles
 * and paths, each with the default mask of DrawScope's call: a set bit leaves that parameter at
 * its default), IconStroke a round-capped stroke, IconPoint a point on the icon grid, IconPath a path being built, IconDrawContext
 * the draw context with its canvas (DrawCanvas) and transform (IconDrawTransform). Sizes, offsets and corner
 * radii travel packed in a long (x in the high 32 bits, y in the low).
 */
package unnamed

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

private fun high(packed: Long) = Float.fromBits((packed ushr 32).toInt())

private fun low(packed: Long) = Float.fromBits(packed.toInt())

fun packFloats(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

private fun offsetOf(packed: Long) = Offset(high(packed), low(packed))

private fun sizeOf(packed: Long) = Size(high(packed), low(packed))

private fun colorOf(value: Long) = Color(value.toULong())

private fun capOf(cap: Int) = when (cap) {
    1 -> StrokeCap.Round
    2 -> StrokeCap.Square
    else -> StrokeCap.Butt
}

private fun joinOf(join: Int) = when (join) {
    1 -> StrokeJoin.Round
    2 -> StrokeJoin.Bevel
    else -> StrokeJoin.Miter
}

/** A stroke of the given width; mask bit 1 leaves the miter at Stroke's default. */
class IconStroke(width: Float, miter: Float, cap: Int, join: Int, mask: Int) {
    @JvmField
    val width: Float = width

    @JvmField
    val style: Stroke = Stroke(
        width = width,
        miter = if (mask and 2 != 0) Stroke.DefaultMiter else miter,
        cap = capOf(cap),
        join = joinOf(join),
    )
}

class IconPoint(@JvmField val x: Float, @JvmField val y: Float)

class IconPath {
    @JvmField
    val path = androidx.compose.ui.graphics.Path()

    @JvmField
    val androidPath: android.graphics.Path = path.asAndroidPath()

    fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = path.cubicTo(x1, y1, x2, y2, x3, y3)
}

object IconPaths {
    @JvmStatic
    fun create(): IconPath = IconPath()
}

class IconDrawTransform(private val transform: DrawTransform) {
    fun rotate(degrees: Float, pivot: Long) = transform.rotate(degrees, offsetOf(pivot))
}

class DrawCanvas(private val context: DrawContext) {
    fun save() = context.canvas.save()

    fun restore() = context.canvas.restore()
}

class IconDrawContext(private val context: DrawContext) {
    @JvmField
    val transform: IconDrawTransform = IconDrawTransform(context.transform)

    fun getSize(): Long = packFloats(context.size.width, context.size.height)

    fun getCanvas(): DrawCanvas = DrawCanvas(context)

    fun setSize(size: Long) {
        context.size = sizeOf(size)
    }
}

object TransformedDraws {
    /** Restores the canvas and the context's size after a failed transformed draw. */
    @JvmStatic
    fun restore(context: IconDrawContext, size: Long) {
        context.getCanvas().restore()
        context.setSize(size)
    }
}

object PackedSizes {
    /** The smaller side of a packed size. */
    @JvmStatic
    fun minDimension(size: Long): Float = minOf(high(size), low(size))
}

class IconDrawScope(@JvmField val scope: DrawScope) {
    fun getSize(): Long = packFloats(scope.size.width, scope.size.height)

    fun getCenter(): Long = packFloats(scope.center.x, scope.center.y)

    fun getDrawContext(): IconDrawContext = IconDrawContext(scope.drawContext)

    fun drawArc(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, stroke: IconStroke) =
        scope.drawArc(colorOf(color), startAngle, sweepAngle, false, offsetOf(topLeft), sizeOf(size), style = stroke.style)

    companion object {
        private fun style(stroke: IconStroke?, defaulted: Boolean): DrawStyle = if (defaulted || stroke == null) Fill else stroke.style

        @JvmStatic
        fun drawCircle(scope: IconDrawScope, color: Long, radius: Float, center: Long, stroke: IconStroke?, mask: Int) =
            scope.scope.drawCircle(colorOf(color), radius, offsetOf(center), style = style(stroke, mask and 0x10 != 0))

        @JvmStatic
        fun drawLine(scope: IconDrawScope, color: Long, start: Long, end: Long, width: Float, cap: Int, mask: Int) =
            scope.scope.drawLine(colorOf(color), offsetOf(start), offsetOf(end), if (mask and 8 != 0) Stroke.HairlineWidth else width, if (mask and 0x10 != 0) Stroke.DefaultCap else capOf(cap))

        @JvmStatic
        fun drawRoundRect(scope: IconDrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, stroke: IconStroke?, mask: Int) =
            scope.scope.drawRoundRect(colorOf(color), offsetOf(topLeft), sizeOf(size), CornerRadius(high(cornerRadius), low(cornerRadius)), style(stroke, mask and 0x10 != 0))

        @JvmStatic
        fun drawPath(scope: IconDrawScope, path: IconPath, color: Long, stroke: IconStroke?, mask: Int) =
            scope.scope.drawPath(path.path, colorOf(color), style = style(stroke, mask and 8 != 0))
    }
}

/** Stroked shapes of the icons, given on the 24-unit grid and scaled by scale. */
object IconStrokes {
    @JvmStatic
    fun offset(scale: Float, x: Float, y: Float): Long = packFloats(x * scale, y * scale)

    @JvmStatic
    fun drawLine(scope: IconDrawScope, color: Long, stroke: IconStroke, scale: Float, x1: Float, y1: Float, x2: Float, y2: Float) =
        scope.scope.drawLine(colorOf(color), Offset(x1 * scale, y1 * scale), Offset(x2 * scale, y2 * scale), stroke.width, StrokeCap.Round)

    @JvmStatic
    fun drawPolyline(scope: IconDrawScope, color: Long, stroke: IconStroke, scale: Float, points: Array<IconPoint>) =
        drawShape(scope, color, stroke, scale, points, false, false)

    /** The points joined in order; closed joins the last to the first, filled fills the shape instead of stroking it. */
    @JvmStatic
    fun drawShape(scope: IconDrawScope, color: Long, stroke: IconStroke, scale: Float, points: Array<IconPoint>, closed: Boolean, filled: Boolean) {
        val path = androidx.compose.ui.graphics.Path()
        points.forEachIndexed { index, point ->
            if (index == 0) path.moveTo(point.x * scale, point.y * scale) else path.lineTo(point.x * scale, point.y * scale)
        }
        if (closed) path.close()
        scope.scope.drawPath(path, colorOf(color), style = if (filled) Fill else stroke.style)
    }
}

/**
 * Colours the icons cut holes with (the lock's keyhole, the pin's centre): the app's background;
 * IconColors.background is also the subscription card's icon tint. SubscriptionCardColors's others are the subscription card's:
 * accent (icon box, progress), track, text, highlightedTitle, secondary (secondary text and icons).
 */
object IconColors {
    @JvmField
    val background: Long = BrandColors.BACKGROUND
}

object SubscriptionCardColors {
    @JvmField
    val background: Long = BrandColors.BACKGROUND

    @JvmField
    val accent: Long = BrandColors.PRIMARY

    @JvmField
    val track: Long = BrandColors.SURFACE

    @JvmField
    val text: Long = BrandColors.ON_TERTIARY

    @JvmField
    val highlightedTitle: Long = BrandColors.PRIMARY

    @JvmField
    val secondary: Long = Colors.MUTED
}
