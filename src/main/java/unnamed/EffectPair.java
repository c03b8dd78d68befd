/*
 * Immutable pair of an EffectSpec and the EffectTarget that goes with it.
 */
package unnamed;

public final class EffectPair {
    public final EffectSpec first;
    public final EffectTarget second;

    public EffectPair(EffectSpec first, EffectTarget second) {
        this.first = first;
        this.second = second;
    }
}
