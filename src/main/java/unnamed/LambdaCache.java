/*
 * Composable content remembered under a fixed key, as a popup's content names it (see Lambdas).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

public final class LambdaCache {
    private LambdaCache() {
    }

    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return Lambdas.composableLambda(key, block, composer);
    }
}
