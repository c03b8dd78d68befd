/*
 * A decay animation spec: the fling curve it applies to each dimension of a vector.
 */
package unnamed;

public final class RemoteCodec {
    public final CurveHolder decaySpec;

    public RemoteCodec(CurveHolder decaySpec) {
        this.decaySpec = decaySpec;
    }
}
