/*
 * Holds one deferred task whose invoke either runs a single-row workspec update or draws an icon,
 * depending on kind. Kinds 0 and 1 take the WorkDatabaseConnection database passed to invoke and bind timestamp and the id
 * string into an UPDATE of schedule_requested_at or last_enqueue_time. The statement is closed
 * whatever happens. Kind 2 takes an IconDrawScope and draws the stroked icon chosen by the IconKind
 * ordinal, with every shape laid out on a 24-unit grid scaled to the scope. The two fields are
 * shared: for icons, timestamp carries the color and workSpecId carries the icon.
 */
package unnamed;

import android.graphics.Path;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkSpecTask implements Function1<Object, Object> {
    public final byte kind;
    public final long timestamp;
    public final Object workSpecId;

    /**
     * Icon form: kind is always 2, and the color is stored in the timestamp field.
     */
    public WorkSpecTask(IconKind icon, long color) {
        this.kind = (byte) 2;
        this.workSpecId = icon;
        this.timestamp = color;
    }

    /**
     * kind should be 0 or 1 here, because any other value reaches the icon branch, which casts the
     * stored String to IconKind.
     */
    public WorkSpecTask(long time, String id, byte kind) {
        this.kind = kind;
        this.timestamp = time;
        this.workSpecId = id;
    }

    @Override
    public final Object invoke(Object target) {
        Unit unit = Unit.INSTANCE;
        Object value = this.workSpecId;
        switch (this.kind) {
            case 0: {
                String id = (String) value;
                WorkDatabaseConnection db = (WorkDatabaseConnection) target;
                // getClass makes a null database fail before any statement is prepared.
                db.getClass();
                CompiledStatement statement = db.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
                try {
                    // The time fills placeholder 1 and the id fills placeholder 2, in query order.
                    // Note that bindLong takes the index first and bindString takes it second.
                    statement.bindLong(1, this.timestamp);
                    statement.bindString(id, 2);
                    statement.executeUpdateDelete();
                    // The result is the Integer built from ResultHelpers.getTotalChangedRows(db). The finally block closes the
                    // statement on this path and also when execution throws.
                    return Integer.valueOf(ResultHelpers.getTotalChangedRows(db));
                } finally {
                    statement.close();
                }
            }

            case 1: {
                String id = (String) value;
                WorkDatabaseConnection db = (WorkDatabaseConnection) target;
                db.getClass();
                CompiledStatement statement = db.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                try {
                    statement.bindLong(1, this.timestamp);
                    statement.bindString(id, 2);
                    statement.executeUpdateDelete();
                    // This update returns the unit value, not a number.
                    return unit;
                } finally {
                    statement.close();
                }
            }

            default: {
                IconKind icon = (IconKind) value;
                IconDrawScope scope = (IconDrawScope) target;
                // Every coordinate below is on a 24-unit grid. If PackedSizes.minDimension gives 48 for the scope,
                // scale is 2, so every point, radius and box doubles and the stroke's first value
                // becomes 3.6.
                float scale = PackedSizes.minDimension(scope.getSize()) / 24.0f;
                IconStroke stroke = new IconStroke(1.8f * scale, 0.0f, 1, 1, 18);
                int ordinal = icon.ordinal();
                long color = this.timestamp;
                switch (ordinal) {
                    case 0: {
                        IconPoint[] points = new IconPoint[3];
                        // A horizontal line from (5,12) to (19,12), plus a three-point polyline
                        // whose corner sits at the line's left end.
                        IconStrokes.drawLine(scope, color, stroke, scale, 5.0f, 12.0f, 19.0f, 12.0f);
                        points[0] = new IconPoint(10.0f, 7.0f);
                        points[1] = new IconPoint(5.0f, 12.0f);
                        points[2] = new IconPoint(10.0f, 17.0f);
                        IconStrokes.drawPolyline(scope, color, stroke, scale, points);
                        break;
                    }
                    case 1:
                        IconStrokes.drawPolyline(scope, color, stroke, scale, new IconPoint[]{new IconPoint(9.0f, 6.0f), new IconPoint(15.0f, 12.0f), new IconPoint(9.0f, 18.0f)});
                        break;
                    case 2:
                        // Two concentric rings of radius 7 and 3 around scope.getCenter(), followed by
                        // eight short spokes.
                        IconDrawScope.drawCircle(scope, color, scale * 7.0f, scope.getCenter(), stroke, 104);
                        IconDrawScope.drawCircle(scope, color, scale * 3.0f, scope.getCenter(), stroke, 104);
                        // Each spoke is the segment from (12,1) to (12,4), drawn after rotate is given
                        // i times 45 and the centre. i runs from 0 to 7, so the values are 0 to
                        // 315.
                        for (int i = 0; i < 8; i++) {
                            float degrees = i * 45.0f;
                            long center = scope.getCenter();
                            IconDrawContext context = scope.getDrawContext();
                            // The context state is saved before each spoke and restored after it,
                            // on both the normal path and the throwing path, so every spoke starts
                            // from the same saved state.
                            long saved = context.getSize();
                            context.getCanvas().save();
                            try {
                                ((IconDrawTransform) context.transform).rotate(degrees, center);
                                IconDrawScope.drawLine(scope, color, IconStrokes.offset(scale, 12.0f, 1.0f), IconStrokes.offset(scale, 12.0f, 4.0f), stroke.width, 1, 480);
                            } catch (Throwable th) {
                                TransformedDraws.restore(context, saved);
                                throw th;
                            }
                            context.getCanvas().restore();
                            context.setSize(saved);
                        }
                        break;
                    case 3:
                        IconDrawScope.drawCircle(scope, color, scale * 7.0f, IconStrokes.offset(scale, 10.0f, 10.0f), stroke, 104);
                        IconStrokes.drawLine(scope, color, stroke, scale, 15.5f, 15.5f, 21.0f, 21.0f);
                        break;
                    case 4: {
                        long origin = IconStrokes.offset(scale, 6.0f, 2.0f);
                        // Two floats are packed into one long: 12*scale in the high 32 bits and
                        // 20*scale in the low 32 bits. The corner radius below is packed the same
                        // way, with both halves equal.
                        long size = (((long) Float.floatToRawIntBits(12.0f * scale)) << 32) | (((long) Float.floatToRawIntBits(scale * 20.0f)) & 4294967295L);
                        float radius = scale * 2.0f;
                        IconDrawScope.drawRoundRect(scope, color, origin, size, (((long) Float.floatToRawIntBits(radius)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits(radius))), stroke, 224);
                        IconStrokes.drawLine(scope, color, stroke, scale, 10.0f, 18.0f, 14.0f, 18.0f);
                        break;
                    }
                    case 5: {
                        long origin = IconStrokes.offset(scale, 5.0f, 10.0f);
                        long size = (((long) Float.floatToRawIntBits(14.0f * scale)) << 32) | (((long) Float.floatToRawIntBits(scale * 12.0f)) & 4294967295L);
                        float radius = scale * 3.0f;
                        // This rounded rectangle gets a null stroke, unlike case 4. The small
                        // circle at (12,15) below uses IconColors.background in place of the icon color.
                        IconDrawScope.drawRoundRect(scope, color, origin, size, (((long) Float.floatToRawIntBits(radius)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits(radius))), null, 240);
                        scope.drawArc(color, 180.0f, 180.0f, IconStrokes.offset(scale, 8.0f, 2.0f), (((long) Float.floatToRawIntBits(8.0f * scale)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits(scale * 13.0f))), stroke);
                        IconDrawScope.drawCircle(scope, IconColors.background, scale, IconStrokes.offset(scale, 12.0f, 15.0f), null, 120);
                        break;
                    }
                    case 6:
                        IconStrokes.drawPolyline(scope, color, stroke, scale, new IconPoint[]{new IconPoint(5.0f, 12.0f), new IconPoint(10.0f, 17.0f), new IconPoint(20.0f, 6.0f)});
                        break;
                    case 7:
                        IconStrokes.drawLine(scope, color, stroke, scale, 6.0f, 6.0f, 18.0f, 18.0f);
                        IconStrokes.drawLine(scope, color, stroke, scale, 18.0f, 6.0f, 6.0f, 18.0f);
                        break;
                    case 8: {
                        IconPoint[] points = new IconPoint[6];
                        points[0] = new IconPoint(13.0f, 1.0f);
                        points[1] = new IconPoint(4.0f, 14.0f);
                        points[2] = new IconPoint(11.0f, 14.0f);
                        points[3] = new IconPoint(10.0f, 23.0f);
                        points[4] = new IconPoint(20.0f, 9.0f);
                        points[5] = new IconPoint(13.0f, 9.0f);
                        // The six points go to drawShape as one shape with both flags true, not to
                        // drawPolyline as in the other cases.
                        IconStrokes.drawShape(scope, color, stroke, scale, points, true, true);
                        break;
                    }
                    case 9: {
                        // The path starts at (12,23), runs through three builder.cubicTo segments back
                        // to (12,23) and is closed, then drawn with a null stroke. A radius-3
                        // circle in SubscriptionCardColors.background follows at (12,9).
                        IconPath builder = IconPaths.create();
                        Path path = builder.androidPath;
                        path.moveTo(scale * 12.0f, scale * 23.0f);
                        builder.cubicTo(8.0f * scale, 18.0f * scale, 3.0f * scale, 13.0f * scale, 3.0f * scale, scale * 9.0f);
                        builder.cubicTo(3.0f * scale, -2.0f * scale, 21.0f * scale, -2.0f * scale, 21.0f * scale, scale * 9.0f);
                        builder.cubicTo(21.0f * scale, 13.0f * scale, 16.0f * scale, 18.0f * scale, 12.0f * scale, 23.0f * scale);
                        path.close();
                        IconDrawScope.drawPath(scope, builder, color, null, 60);
                        IconDrawScope.drawCircle(scope, SubscriptionCardColors.background, 3.0f * scale, IconStrokes.offset(scale, 12.0f, 9.0f), null, 120);
                        break;
                    }
                    case 10: {
                        IconPoint[] points = new IconPoint[7];
                        points[0] = new IconPoint(12.0f, 2.0f);
                        points[1] = new IconPoint(20.0f, 5.0f);
                        points[2] = new IconPoint(19.0f, 15.0f);
                        points[3] = new IconPoint(12.0f, 22.0f);
                        points[4] = new IconPoint(5.0f, 15.0f);
                        points[5] = new IconPoint(4.0f, 5.0f);
                        // The last point repeats the first, so this polyline comes back to where
                        // it began.
                        points[6] = new IconPoint(12.0f, 2.0f);
                        IconStrokes.drawPolyline(scope, color, stroke, scale, points);
                        IconStrokes.drawPolyline(scope, color, stroke, scale, new IconPoint[]{new IconPoint(8.0f, 11.0f), new IconPoint(11.0f, 14.0f), new IconPoint(16.0f, 8.0f)});
                        break;
                    }
                    case 11: {
                        IconPoint[] points = new IconPoint[3];
                        long origin = IconStrokes.offset(scale, 4.0f, 4.0f);
                        float side = 16.0f * scale;
                        // drawArc gets 35 and 285 with a 16 by 16 box at (4,4). The three points after
                        // it then draw a corner at (20,10).
                        scope.drawArc(color, 35.0f, 285.0f, origin, (((long) Float.floatToRawIntBits(side)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits(side))), stroke);
                        points[0] = new IconPoint(20.0f, 4.0f);
                        points[1] = new IconPoint(20.0f, 10.0f);
                        points[2] = new IconPoint(14.0f, 10.0f);
                        IconStrokes.drawPolyline(scope, color, stroke, scale, points);
                        break;
                    }
                    case 12: {
                        IconPoint[] points = new IconPoint[4];
                        points[0] = new IconPoint(11.0f, 3.0f);
                        points[1] = new IconPoint(4.0f, 3.0f);
                        points[2] = new IconPoint(4.0f, 21.0f);
                        points[3] = new IconPoint(11.0f, 21.0f);
                        IconStrokes.drawPolyline(scope, color, stroke, scale, points);
                        IconStrokes.drawLine(scope, color, stroke, scale, 10.0f, 12.0f, 22.0f, 12.0f);
                        IconStrokes.drawPolyline(scope, color, stroke, scale, new IconPoint[]{new IconPoint(17.0f, 7.0f), new IconPoint(22.0f, 12.0f), new IconPoint(17.0f, 17.0f)});
                        break;
                    }
                    case 13:
                        IconStrokes.drawLine(scope, color, stroke, scale, 5.0f, 12.0f, 19.0f, 12.0f);
                        IconStrokes.drawLine(scope, color, stroke, scale, 12.0f, 5.0f, 12.0f, 19.0f);
                        break;
                    case 14:
                        IconDrawScope.drawCircle(scope, color, scale * 9.0f, scope.getCenter(), stroke, 104);
                        IconStrokes.drawLine(scope, color, stroke, scale, 12.0f, 11.0f, 12.0f, 17.0f);
                        IconDrawScope.drawCircle(scope, color, scale * 1.0f, IconStrokes.offset(scale, 12.0f, 7.0f), null, 120);
                        break;
                    case 15:
                        IconDrawScope.drawCircle(scope, color, scale * 4.0f, IconStrokes.offset(scale, 12.0f, 7.0f), stroke, 104);
                        scope.drawArc(color, 180.0f, 180.0f, IconStrokes.offset(scale, 4.0f, 14.0f), (((long) Float.floatToRawIntBits(16.0f * scale)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits(scale * 14.0f))), stroke);
                        break;
                    case 16: {
                        IconPoint[] points = new IconPoint[3];
                        long origin = IconStrokes.offset(scale, 2.0f, 4.0f);
                        long highBits = ((long) Float.floatToRawIntBits(scale * 20.0f)) << 32;
                        float radius = scale * 3.0f;
                        // Here 20*scale goes in the high bits and 16*scale in the low bits, the
                        // reverse proportion of case 4's box.
                        IconDrawScope.drawRoundRect(scope, color, origin, highBits | (4294967295L & ((long) Float.floatToRawIntBits(16.0f * scale))), (((long) Float.floatToRawIntBits(radius)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits(radius))), stroke, 224);
                        points[0] = new IconPoint(3.0f, 6.0f);
                        points[1] = new IconPoint(12.0f, 13.0f);
                        points[2] = new IconPoint(21.0f, 6.0f);
                        IconStrokes.drawPolyline(scope, color, stroke, scale, points);
                        break;
                    }
                    case 17: {
                        IconPath builder = IconPaths.create();
                        Path path = builder.androidPath;
                        // The path has two subpaths. The first starts and ends at (18,8); a second
                        // moveTo then begins a separate curve from (10,21) to (14,21). The whole
                        // path is drawn with the stroke.
                        path.moveTo(18.0f * scale, 8.0f * scale);
                        builder.cubicTo(18.0f * scale, 0.0f, 6.0f * scale, 0.0f, 6.0f * scale, 8.0f * scale);
                        builder.cubicTo(6.0f * scale, 14.0f * scale, 3.0f * scale, 15.0f * scale, 3.0f * scale, 17.0f * scale);
                        path.lineTo(21.0f * scale, 17.0f * scale);
                        builder.cubicTo(21.0f * scale, 15.0f * scale, 18.0f * scale, 14.0f * scale, 18.0f * scale, 8.0f * scale);
                        path.moveTo(10.0f * scale, 21.0f * scale);
                        builder.cubicTo(scale * 11.0f, 22.4f * scale, 13.0f * scale, 22.4f * scale, 14.0f * scale, 21.0f * scale);
                        IconDrawScope.drawPath(scope, builder, color, stroke, 52);
                        break;
                    }
                    case 18: {
                        IconPoint[] points = new IconPoint[3];
                        IconStrokes.drawLine(scope, color, stroke, scale, 12.0f, 4.0f, 12.0f, 20.0f);
                        points[0] = new IconPoint(6.0f, 14.0f);
                        points[1] = new IconPoint(12.0f, 20.0f);
                        points[2] = new IconPoint(18.0f, 14.0f);
                        IconStrokes.drawPolyline(scope, color, stroke, scale, points);
                        break;
                    }
                    default:
                        // Ordinals past 18 reach CoroutineFailures.unreachable and return null, not the unit value.
                        CoroutineFailures.unreachable();
                        return null;
                }
                return unit;
            }
        }
    }
}
