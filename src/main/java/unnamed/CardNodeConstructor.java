/*
 * Makes a layout node, as the subscription card names the constructor (see NodeFactory).
 */
package unnamed;

public final class CardNodeConstructor implements NodeConstructor {
    @Override
    public Object invoke() {
        return NodeFactory.Companion.invoke();
    }
}
