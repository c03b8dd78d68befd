/*
 * Writes to the layout node being composed, as Compose's Updater does: a value is set only when
 * the node is new or the value differs from the one remembered for it. runInit is the init step of
 * newer Compose UI versions, which this one lacks: nothing runs.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class Updater {
    private Updater() {
    }

    public static void set(Composer composer, Function2 block, Object value) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    public static void setCompositeKeyHash(Composer composer, int hash, Function2 block) {
        set(composer, block, hash);
    }

    public static void runInit(Composer composer, Function1 block) {
    }

    public static String stringResource(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String stringResource(int id, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }
}
