/*
 * A snapshot state holding one value; reads in a composition are tracked and writes recompose.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function1;

/**
 * Each MutableState member hands on to the wrapped state.
 */
public final class StateCell implements MutableState<Object> {
    public final MutableState<Object> state;

    public StateCell(Object value) {
        // With structural equality, setting a value equal to the current one, such as "a" again
        // while holding "a", is no change and triggers no recomposition.
        this.state = SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public Object getValue() {
        return state.getValue();
    }

    @Override
    public void setValue(Object value) {
        state.setValue(value);
    }

    @Override
    public Object component1() {
        return state.component1();
    }

    @Override
    public Function1<Object, kotlin.Unit> component2() {
        // Together with component1 this lets callers destructure the cell as (value, setter).
        return state.component2();
    }
}
