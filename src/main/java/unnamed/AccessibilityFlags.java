/*
 * Shared semantics property keys, each built from a name, a boolean flag and a merge function.
 */
package unnamed;

public abstract class AccessibilityFlags {
    public static final PropertyKey testTagsAsResourceId = new PropertyKey("TestTagsAsResourceId", false, MergeFunctions.testTagsMerge);
    public static final PropertyKey accessibilityClassName = new PropertyKey("AccessibilityClassName", true, MergeFunctions.classNameMerge);
}
