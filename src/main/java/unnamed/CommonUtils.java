/*
 * Static helpers for hash folding, string building, composer slot updates and closing resources.
 * Every calculateChecksum overload folds one value as (hash of value + result) * prime, but the
 * parameter order differs between overloads, so callers must match each signature. The close
 * helpers choose an action by runtime type and throw IllegalArgumentException for a type they do
 * not handle.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import androidx.compose.runtime.Composer;

import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import unnamed.local.Logger;
import unnamed.local.Notifier;
import unnamed.local.TimeFormat;

@SuppressWarnings("ALL")
public abstract class CommonUtils implements HashSource {
	public static int calculateChecksum(int result, int prime, PlatformObject value) {
		// A null value throws NullPointerException here, as it does in the String and Optional
		// overloads.
		return (value.hashCode() + result) * prime;
	}

	public static int calculateChecksum(int result, int prime, boolean value) {
		// With result 0 and prime 31, true gives (1231 + 0) * 31 = 38161.
		return (Boolean.hashCode(value) + result) * prime;
	}

	/**
	 * Here value comes first: calculateChecksum(5, 0, 31) gives (5 + 0) * 31 = 155.
	 */
	public static int calculateChecksum(int value, int result, int prime) {
		return (Integer.hashCode(value) + result) * prime;
	}

	public static int calculateChecksum(int result, int prime, long value) {
		return (Long.hashCode(value) + result) * prime;
	}

	public static int calculateChecksum(float value, int result, int prime) {
		return (Float.hashCode(value) + result) * prime;
	}

	public static int calculateChecksum(int result, int prime, String value) {
		return (value.hashCode() + result) * prime;
	}

	public static int calculateChecksum(Optional value, int result, int prime) {
		return (value.hashCode() + result) * prime;
	}

	public static Logger createLogger(String tag) {
		// Failures.failState runs with the tag first, and a Logger is returned only if that call
		// returns.
		Failures.failState(tag);
		return new Logger();
	}

	public static String concatArgs(int first, int second, String prefix, String infix) {
		// For example, concatArgs(3, 4, "(", ", ") gives "(3, 4".
		StringBuilder sb = new StringBuilder(prefix);
		sb.append(first);
		sb.append(infix);
		sb.append(second);
		return sb.toString();
	}

	public static String concatInt(String prefix, int value) {
		return new StringBuilder(prefix).append(value).toString();
	}

	public static String appendFloatChar(StringBuilder builder, float value, char ch) {
		// Appends to the caller's builder and returns its whole contents, not just the part added
		// here.
		builder.append(value);
		builder.append(ch);
		return builder.toString();
	}

	public static String appendIntChar(StringBuilder builder, int value, char ch) {
		builder.append(value);
		builder.append(ch);
		return builder.toString();
	}

	public static String appendStringChar(StringBuilder builder, String value, char ch) {
		builder.append(value);
		builder.append(ch);
		return builder.toString();
	}

	public static StringBuilder createBuilder(String prefix, int value, String suffix) {
		return new StringBuilder(prefix).append(value).append(suffix);
	}

	public static void checkIndices(int firstContained, int firstNonContained, int lastContained, int lastNonContained, int step) {
		// The checks run in order, so the first failing value stops the rest.
		CoroutineUtils.checkIndex(firstContained);
		CoroutineUtils.checkIndex(firstNonContained);
		CoroutineUtils.checkIndex(lastContained);
		CoroutineUtils.checkIndex(lastNonContained);
		CoroutineUtils.checkIndex(step);
	}

	public static void updateSlot(int index, Composer composer, int value, Key block) {
		// Stores index as the remembered value, then applies block with value.
		composer.updateRememberedValue(index);
		composer.apply(value, block);
	}

	public static void applyPair(int compositeKeyHash, Composer firstComposer, Key firstBlock, Composer secondComposer, Block secondBlock) {
		Updater.setCompositeKeyHash(firstComposer, compositeKeyHash, firstBlock);
		Updater.runInit(secondComposer, secondBlock);
	}

	public static void appendTimestamp(long elapsedMillis, StringBuilder builder, String suffix) {
		builder.append(TimeFormat.format(elapsedMillis));
		builder.append(suffix);
	}

	public static void resetTo(Timer timer, long newDelayNs) {
		// The state is reset before the new delay is scheduled.
		timer.state().reset();
		timer.schedule(newDelayNs);
	}

	public static void closeResource(Resource resource) throws java.lang.Exception {
		// AutoCloseable is checked before every other type.
		if (resource instanceof AutoCloseable) {
			resource.close();
			return;
		}
		if (resource instanceof ExecutorService == true) {
			ExecutorService executor = (ExecutorService) resource;
			// The common pool is never shut down.
			if (executor != ForkJoinPool.commonPool()) {
				boolean interrupted = executor.isTerminated();
				if (!interrupted) {
					// Stops new work, then waits in one-day steps until the executor terminates.
					// The first interrupt calls shutdownNow and later ones are ignored. Once it
					// has terminated, the thread's interrupt flag is set again if an interrupt
					// arrived.
					executor.shutdown();
					boolean terminated = false;
					while (!terminated)
						try {
							terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
						} catch (java.lang.InterruptedException e) {
							if (interrupted) continue;
							executor.shutdownNow();
							interrupted = true;
						}
					if (!interrupted) return;
					Thread.currentThread().interrupt();
				}
			}
			return;
		}
		if (resource instanceof TypedArray == true) {
			((TypedArray)resource).recycle();
			return;
		}
		if (resource instanceof MediaMetadataRetriever == true) {
			((MediaMetadataRetriever)resource).release();
			return;
		}
		// Anything left that is not a MediaDrm is rejected with IllegalArgumentException.
		if ((Object) resource instanceof MediaDrm == false) throw new IllegalArgumentException();
		((MediaDrm)(Object)resource).release();
	}

	/**
	 * Same type dispatch as closeResource, for a value typed as AutoCloseable.
	 */
	public static void closeAutoCloseable(AutoCloseable closeable) throws java.lang.Exception {
		if (closeable instanceof AutoCloseable) {
			closeable.close();
			return;
		}
		if (closeable instanceof ExecutorService == true) {
			ExecutorService executor = (java.util.concurrent.ExecutorService)closeable;
			if (executor != ForkJoinPool.commonPool()) {
				boolean interrupted = executor.isTerminated();
				if (!interrupted) {
					executor.shutdown();
					boolean terminated = false;
					while (!terminated) {
						try {
							terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
						} catch (java.lang.InterruptedException e) {
							if (interrupted) continue;
							executor.shutdownNow();
							interrupted = true;
						}
					}
					if (!interrupted) return;
					Thread.currentThread().interrupt();
				}
			}
			return;
		}
		if (closeable instanceof TypedArray == true) {
			((TypedArray)closeable).recycle();
			return;
		}
		if (closeable instanceof MediaMetadataRetriever == true) {
			((MediaMetadataRetriever)closeable).release();
			return;
		}
		if (closeable instanceof MediaDrm == false) throw new IllegalArgumentException();
		((MediaDrm)closeable).release();
	}

	public static void notifyIfNotNull(Object value) {
		// Notifier.fire runs only for a non-null argument.
		if (value == null) return;
		Notifier.fire();
	}
}
