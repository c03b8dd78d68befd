/*
 * View that hosts a replaceable renderer. setContent stores the renderer in a state cell and
 * creates the composition when the view is already attached. content reads that cell each time it
 * runs and renders whatever is there.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

public final class ComposeHostView extends ComposeViewBase {
    /** Holds the current ContentRenderer or null */
    public final StateCell contentState = StateFactory.mutableState(null);

    public boolean shouldCreateComposition;

    public ComposeHostView(Context context) {
        super(context);
    }

    public static void getShouldCreateCompositionOnAttachedToWindow$annotations() {}

    @Override
    public CharSequence getAccessibilityClassName() {
        return ComposeHostView.class.getName();
    }

    @Override
    public boolean getShouldCreateCompositionOnAttachedToWindow() {
        return shouldCreateComposition;
    }

    @Override
    public final void content(int changedFlags, Composer composer) {
        composer.startRestartGroup(420213850);
        // Bit 4 marks this view as changed and bit 2 as unchanged, and the result is ORed with the
        // caller's flags. For example, an unchanged view with changedFlags = 0 gives 2, so the second
        // argument to shouldExecute is false.
        final int changed = (composer.changed(this) ? 4 : 2) | changedFlags;
        if (composer.shouldExecute((changed & 3) != 0x2, changed & 1)) {
            final ContentRenderer contentRenderer = (ContentRenderer) this.contentState.getValue();
            if (contentRenderer == null) {
                // The empty case and the non-empty case use separate group keys, so the composer's
                // slots stay apart when the content switches between null and a renderer.
                composer.startReplaceGroup(-1238823553);
            }
            else {
                composer.startReplaceGroup(98585282);
                contentRenderer.render(composer, 0);
            }
            composer.endReplaceGroup();
        }
        else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Installs a ContentRestarter holding this view and changedFlags as the scope's rerun block.
            scope.updateScope(new ContentRestarter(this, changedFlags, (byte)2));
        }
    }

    public final void setContent(ContentRenderer content) {
        // Set first so that a view attached later also creates its composition on attach.
        shouldCreateComposition = true;
        contentState.setValue(content);
        if (isAttachedToWindow()) {
            if (parentReference == null && !isAttachedToWindow()) {
                Errors.illegalState("createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference.");
                return;
            }
            createComposition();
        }
    }
}
