/*
 * At class load, builds a list holding one AndroidDispatcherFactory and copies it through
 * SequencesKt.toList. Any failure while creating the provider is rethrown as a
 * ServiceConfigurationError that carries the cause.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

@SuppressWarnings("ALL")
public abstract class ServiceRegistry {
	public static final List PROVIDERS;

	static {
		Iterator iterator;
		try {
			iterator = Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
		} catch (Throwable e) {
			throw new ServiceConfigurationError(e.getMessage(), e);
		}
		PROVIDERS = SequencesKt.toList(SequencesKt.asSequence(iterator));
	}
}
