/*
 * Composable content under a fixed group key, handed on to the runtime's composable lambda.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableLambda implements ContentRenderer {
    public final androidx.compose.runtime.internal.ComposableLambda lambda;

    public ComposableLambda(int key, boolean tracked, Function2 block) {
        this.lambda = ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return lambda.invoke((androidx.compose.runtime.Composer) composer, (Integer) changed);
    }
}
