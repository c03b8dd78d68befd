/*
 * Kind 4: the text layout callback that does nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Both entry points ignore the value and return Unit for every kind, so the text layout result is
 * dropped.
 */
public final class MultiLambda implements Invokable, Function1<Object, kotlin.Unit> {
    public final byte kind;

    public MultiLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object call(Object value) {
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public kotlin.Unit invoke(Object value) {
        return kotlin.Unit.INSTANCE;
    }
}
