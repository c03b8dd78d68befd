/*
 * Supplies a new ConfigException, built with a null argument, on every get call.
 */
package unnamed;

import java.util.function.Supplier;

public final class ConfigExceptionSupplier implements Supplier {
    public final byte variant;

    public ConfigExceptionSupplier(byte variant) {
        this.variant = variant;
    }

    @Override
    public final Object get() {
        // Every variant value, including 0, produces the same kind of exception.
        switch (this.variant) {
            case 0:
                return new ConfigException(null);
            default:
                return new ConfigException(null);
        }
    }
}
