/*
 * The reflection factory that member references resolve through (the plain one, as no full
 * reflection library is present), and the Kotlin class of a Java class.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KDeclarationContainer;

public final class ReflectionSupport extends ReflectionFactory {
    public static final ReflectionSupport FACTORY = new ReflectionSupport();

    public static KDeclarationContainer classOf(Class clazz) {
        return Reflection.getOrCreateKotlinClass(clazz);
    }
}
