/*
 * One setter a composable layout runs on its layout node (node, value), handing on to Compose
 * UI's.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class NodeSetter implements Function2 {
    private final Function2 setter;

    public NodeSetter(Function2 setter) {
        this.setter = setter;
    }

    @Override
    public Object invoke(Object node, Object value) {
        return setter.invoke(node, value);
    }
}
