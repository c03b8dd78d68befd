/*
 * The app's icons, drawn as strokes on a 24-unit grid (WorkSpecTask kind 2 draws them by ordinal).
 */
package unnamed

enum class IconKind {
    Back, Chevron, Settings, Search, Device, Lock, Check, Close, Bolt, Pin, Shield, Refresh, Logout, Plus, Info,
    User, Mail, Bell, ArrowDown,
}
