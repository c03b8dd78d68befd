/*
 * Base for a serializable reference to a class member, described by its declaring class, name and
 * signature, with an optional bound receiver and a static flag.
 */
package unnamed;

import java.io.Serializable;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;

public abstract class MemberReference
implements KCallable,
Serializable {
    /**
     * Transient, so the cached resolver is never serialized and is empty after deserialization.
     */
    public transient KCallable cachedResolver;
    public final Object receiver;
    public final Class declaringClass;
    public final String memberName;
    public final String signature;
    public final boolean isStatic;

    public MemberReference(Object receiver, Class declaringClass, String memberName, String signature, boolean isStatic) {
        this.receiver = receiver;
        this.declaringClass = declaringClass;
        this.memberName = memberName;
        this.signature = signature;
        this.isStatic = isStatic;
    }

    /**
     * Returns this reference itself; the getClass call only throws if the factory is null.
     */
    public KCallable computeReflected() {
        ReflectionSupport factory = ReflectionSupport.FACTORY;
        factory.getClass();
        return this;
    }

    /**
     * For a static member the owner is the Kotlin package of the declaring class; otherwise
     * ReflectionSupport.classOf supplies it.
     */
    public final KDeclarationContainer resolve() {
        KDeclarationContainer owner;
        boolean isStatic = this.isStatic;
        Class clazz = this.declaringClass;
        if (isStatic) {
            ReflectionSupport factory = ReflectionSupport.FACTORY;
            factory.getClass();
            owner = Reflection.getOrCreateKotlinPackage(clazz);
        } else {
            owner = ReflectionSupport.classOf(clazz);
        }
        return owner;
    }
}
