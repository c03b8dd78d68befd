/*
 * A value that pairs a back-press callback with an optional lifecycle owner; it is compared,
 * hashed and printed by both fields.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LifecycleOwner;

public final class OnBackPressedInfo extends OwnedInfo {
    public final OnBackPressedCallback callback;
    public final LifecycleOwner owner;

    public OnBackPressedInfo(OnBackPressedCallback callback, LifecycleOwner owner) {
        super();
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnBackPressedInfo)) {
            return false;
        }
        OnBackPressedInfo that = (OnBackPressedInfo) other;
        if (!StringUtils.areEqual(this.callback, that.callback)) {
            return false;
        }
        return StringUtils.areEqual(this.owner, that.owner);
    }

    @Override
    public final int hashCode() {
        // The callback must be non-null here, while a null owner adds 0, so an entry without an
        // owner hashes to the callback hash times 31.
        int result = this.callback.hashCode() * 31;
        LifecycleOwner owner = this.owner;
        return result + (owner == null ? 0 : owner.hashCode());
    }

    @Override
    public final String toString() {
        // Prints both fields in constructor order; a null owner is shown as null.
        StringBuilder builder = new StringBuilder();
        builder.append("OnBackPressedCallbackInfo(callback=");
        builder.append(this.callback);
        builder.append(", owner=");
        builder.append(this.owner);
        builder.append(')');
        return builder.toString();
    }
}
