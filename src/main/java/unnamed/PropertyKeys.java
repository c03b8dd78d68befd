/*
 * Defines a fixed set of shared saver keys, each pairing a save-side function with a restore-side
 * function. Two holder kinds are built: MultiTypeHolder, which also takes a trailing byte, and
 * NonNullSaver, which takes only the two functions. Each function is either a SaveFunction or
 * SharedSaveFunction, or a RestoreFunction or SharedRestoreFunction, constructed with a byte
 * selector; one key instead uses the default singleton functions. All keys are created once in the
 * static initializer and are final, so every caller shares the same instances. evaluateOrFalse
 * runs a saver over a value and falls back to Boolean.FALSE.
 */
package unnamed;

public abstract class PropertyKeys {
    /**
     * Keys 01 to 15, 20, 21 and 25 to 27 are MultiTypeHolder instances; the others are
     * NonNullSaver. Each is assigned exactly once in the static block below.
     */
    public static final MultiTypeHolder ConstantKey01;
    public static final MultiTypeHolder ConstantKey02;
    public static final MultiTypeHolder ConstantKey03;
    public static final MultiTypeHolder ConstantKey04;
    public static final MultiTypeHolder ConstantKey05;
    public static final MultiTypeHolder ConstantKey06;
    public static final MultiTypeHolder ConstantKey07;
    public static final MultiTypeHolder ConstantKey08;
    public static final MultiTypeHolder ConstantKey09;
    public static final MultiTypeHolder ConstantKey10;
    public static final MultiTypeHolder ConstantKey11;
    public static final MultiTypeHolder ConstantKey12;
    public static final MultiTypeHolder ConstantKey13;
    public static final MultiTypeHolder ConstantKey14;
    public static final MultiTypeHolder ConstantKey15;
    public static final NonNullSaver ConstantKey16;
    public static final NonNullSaver ConstantKey17;
    public static final NonNullSaver ConstantKey18;
    public static final NonNullSaver ConstantKey19;
    public static final MultiTypeHolder ConstantKey20;
    public static final MultiTypeHolder ConstantKey21;
    public static final NonNullSaver ConstantKey22;
    public static final NonNullSaver ConstantKey23;
    public static final NonNullSaver ConstantKey24;
    public static final MultiTypeHolder ConstantKey25;
    public static final MultiTypeHolder ConstantKey26;
    public static final MultiTypeHolder ConstantKey27;
    public static final NonNullSaver ConstantKey28;
    public static final NonNullSaver ConstantKey29;
    public static final NonNullSaver ConstantKey30;

    static {
        new MultiTypeHolder(new SharedSaveFunction((byte) 19), new SharedRestoreFunction((byte) 12), (byte) 0);
        // Save and restore selectors are chosen independently per key; here the save side gets 26
        // and the restore side gets 24, and every MultiTypeHolder gets a trailing byte of 0.
        ConstantKey01 = new MultiTypeHolder(new SharedSaveFunction((byte) 26), new SharedRestoreFunction((byte) 24), (byte) 0);
        ConstantKey02 = new MultiTypeHolder(new SaveFunction((byte) 8), new RestoreFunction((byte) 6), (byte) 0);
        ConstantKey03 = new MultiTypeHolder(new SaveFunction((byte) 15), new RestoreFunction((byte) 8), (byte) 0);
        ConstantKey04 = new MultiTypeHolder(new SaveFunction((byte) 17), new RestoreFunction((byte) 9), (byte) 0);
        ConstantKey05 = new MultiTypeHolder(new SharedSaveFunction((byte) 24), new SharedRestoreFunction((byte) 21), (byte) 0);
        ConstantKey06 = new MultiTypeHolder(new SaveFunction((byte) 5), new RestoreFunction((byte) 2), (byte) 0);
        ConstantKey07 = new MultiTypeHolder(new SaveFunction((byte) 16), new RestoreFunction((byte) 10), (byte) 0);
        ConstantKey08 = new MultiTypeHolder(new SaveFunction((byte) 18), new RestoreFunction((byte) 11), (byte) 0);
        // A key may mix a plain SaveFunction with a SharedRestoreFunction, as this one does; the
        // two sides are not required to come from the same family.
        ConstantKey09 = new MultiTypeHolder(new SaveFunction((byte) 19), new SharedRestoreFunction((byte) 11), (byte) 0);
        ConstantKey10 = new MultiTypeHolder(new SharedSaveFunction((byte) 20), new SharedRestoreFunction((byte) 13), (byte) 0);
        ConstantKey11 = new MultiTypeHolder(new SharedSaveFunction((byte) 21), new SharedRestoreFunction((byte) 14), (byte) 0);
        ConstantKey12 = new MultiTypeHolder(new SharedSaveFunction((byte) 22), new SharedRestoreFunction((byte) 15), (byte) 0);
        ConstantKey13 = new MultiTypeHolder(new SharedSaveFunction((byte) 23), new SharedRestoreFunction((byte) 16), (byte) 0);
        ConstantKey14 = new MultiTypeHolder(new SharedSaveFunction((byte) 25), new SharedRestoreFunction((byte) 17), (byte) 0);
        new MultiTypeHolder(new SharedSaveFunction((byte) 27), new SharedRestoreFunction((byte) 18), (byte) 0);
        ConstantKey15 = new MultiTypeHolder(new SharedSaveFunction((byte) 28), new SharedRestoreFunction((byte) 19), (byte) 0);
        // This is the only key built from the DefaultSaveFunction and DefaultRestoreFunction
        // singletons rather than from selector-constructed functions.
        ConstantKey16 = new NonNullSaver(DefaultSaveFunction.INSTANCE, DefaultRestoreFunction.INSTANCE);
        // NonNullSaver receives just the save and restore functions, without the extra byte that
        // MultiTypeHolder takes.
        ConstantKey17 = new NonNullSaver(new SharedSaveFunction((byte) 29), new SharedRestoreFunction((byte) 20));
        ConstantKey18 = new NonNullSaver(new SaveFunction((byte) 0), new SharedRestoreFunction((byte) 22));
        ConstantKey19 = new NonNullSaver(new SaveFunction((byte) 1), new SharedRestoreFunction((byte) 23));
        ConstantKey20 = new MultiTypeHolder(new SaveFunction((byte) 2), new SharedRestoreFunction((byte) 25), (byte) 0);
        ConstantKey21 = new MultiTypeHolder(new SaveFunction((byte) 3), new SharedRestoreFunction((byte) 26), (byte) 0);
        ConstantKey22 = new NonNullSaver(new SaveFunction((byte) 4), new SharedRestoreFunction((byte) 27));
        ConstantKey23 = new NonNullSaver(new SaveFunction((byte) 6), new SharedRestoreFunction((byte) 28));
        ConstantKey24 = new NonNullSaver(new SaveFunction((byte) 7), new SharedRestoreFunction((byte) 29));
        ConstantKey25 = new MultiTypeHolder(new SaveFunction((byte) 9), new RestoreFunction((byte) 0), (byte) 0);
        ConstantKey26 = new MultiTypeHolder(new SaveFunction((byte) 10), new RestoreFunction((byte) 1), (byte) 0);
        ConstantKey27 = new MultiTypeHolder(new SaveFunction((byte) 11), new RestoreFunction((byte) 3), (byte) 0);
        ConstantKey28 = new NonNullSaver(new SaveFunction((byte) 12), new RestoreFunction((byte) 4));
        ConstantKey29 = new NonNullSaver(new SaveFunction((byte) 13), new RestoreFunction((byte) 5));
        ConstantKey30 = new NonNullSaver(new SaveFunction((byte) 14), new RestoreFunction((byte) 7));
    }

    /**
     * Returns saver.save(scope, value) when value is non-null and the save result is non-null;
     * otherwise returns Boolean.FALSE, so callers never receive null. For example, a null value
     * gives FALSE without calling the saver, and a save that returns null also gives FALSE.
     */
    public static final Object evaluateOrFalse(Object value, ValueSaver saver, SaveScope scope) {
        if (value != null) {
            Object saved = saver.save(scope, value);
            if (saved != null) {
                return saved;
            }
        }
        return Boolean.FALSE;
    }
}
