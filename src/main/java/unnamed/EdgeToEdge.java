/*
 * Edge-to-edge defaults: the navigation bar scrims of androidx and the window setup picked once
 * by SDK level.
 */
package unnamed;

public final class EdgeToEdge {
    public static final int lightScrim = androidx.activity.EdgeToEdge.getDefaultLightScrim();
    public static final int darkScrim = androidx.activity.EdgeToEdge.getDefaultDarkScrim();
    public static BaseImpl impl;

    private EdgeToEdge() {
    }
}
