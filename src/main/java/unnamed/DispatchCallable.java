/*
 * Packs about twenty small actions into one Producer. The constructor stores two untyped operands
 * and a kind byte, and call() switches on the kind, casts the operands to the types that branch
 * expects and runs it. Most branches work by side effect and return CoroutineConstants.DONE. Kinds
 * 7, 8, 11, 13, 15 and 19 build and return a value. The operands must match the chosen kind, or
 * the casts throw ClassCastException, and any kind outside 0 to 20 falls to the default branch.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;
import android.view.textclassifier.TextClassification;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import kotlin.Unit;
import unnamed.dispatch.*;
import unnamed.dispatch.ColorValue;
import unnamed.dispatch.Counter;
import unnamed.dispatch.Invokable;
import unnamed.dispatch.Session;
import unnamed.dispatch.SyncState;
import unnamed.dispatch.Table;
import unnamed.dispatch.TextLayout;

public final class DispatchCallable implements Producer {
    /** Selects which of the actions below {@link #call()} runs. */
    public final byte kind;
    /**
     * First operand, whose runtime type depends on kind: for example a SyncState for kind 0 or a
     * Context for kind 17.
     */
    public final Object first;
    /**
     * Second operand, cast per kind just like first.
     */
    public final Object second;

    /**
     * Argument order differs from field order: the operands come first, in the order of their
     * fields, and the kind byte comes last.
     */
    public DispatchCallable(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // unnamed.Producer
    public final Object call() {
        switch (this.kind) {
            case 0:
                final SyncState syncState = (SyncState) this.first;
                // Kind 0 runs the second operand as a Producer and stores its result on the
                // SyncState, so the caller reads it back from syncState.result after call()
                // returns.
                syncState.result = ((Producer) this.second).call();
                return Unit.INSTANCE;
            // Kind 1 hands the second operand to the Dispatcher unchanged.
            case 1:
                ((Dispatcher) this.first).dispatch(this.second);
                return Unit.INSTANCE;
            // Kind 2 replaces the holder's producer; the earlier one is dropped without being run.
            case 2:
                ((ProducerHolder) this.first).producer = (Producer) this.second;
                return Unit.INSTANCE;
            case 3:
                final MeasureNode measureNode = (MeasureNode) this.first;
                final Measurable measurable = (Measurable) this.second;
                // Kind 3 measures with the node's current size and layout direction and caches the
                // outcome on the MeasureNode.
                measureNode.measured = measureNode.policy.measure(measurable.node.size(), measurable.getLayoutDirection(), measurable);
                return Unit.INSTANCE;
            case 4:
                final StoreOwner storeOwner = (StoreOwner) this.first;
                final Listener listener = (Listener) this.second;
                final Store store = storeOwner.store;
                // Removal and the emptiness check share one lock hold, so no listener can be added
                // between them. Release runs only when this call actually removed the last
                // listener, so removing an absent listener never releases.
                synchronized (store.lock) {
                    if (store.listeners.remove(listener) && store.listeners.isEmpty()) {
                        store.release();
                    }
                }
                return Unit.INSTANCE;
            case 5:
                Snapshot snapshot = (Snapshot) this.first;
                final ValueSetter valueSetter = (ValueSetter) this.second;
                // Kind 5 writes the snapshot only when its key or tag differs from the current
                // value, so an equal snapshot causes no set.
                if (!Ranges.equal(snapshot.key, ((Snapshot) valueSetter.getValue()).key) || !StringUtils.areEqual(snapshot.tag, ((Snapshot) valueSetter.getValue()).tag)) {
                    valueSetter.setValue(snapshot);
                }
                return Unit.INSTANCE;
            case 6:
                final Session session = (Session) this.first;
                final UUID id = (UUID) this.second;
                Queue queue = session.queue;
                // Kind 6 hands a Dispatch of mode 1 for the id to the session's queue, then asks
                // Notifier to schedule with the session's config, queue and schedulers.
                queue.execute(new Dispatch(session, id, (byte) 1));
                Notifier.schedule(session.config, session.queue, session.schedulers);
                return Unit.INSTANCE;
            case 7: {
                Walker walker = (Walker) this.first;
                Object target = this.second;
                Composition composition = walker.composition;
                Table table = composition.table;
                Location location = null;
                // Kind 7 scans the table group by group for the target, checking the group's node
                // first and then its slots. A Ref counts as a match when its value is the target.
                Reader reader = table.openReader();
                try {
                    search:
                    for (int group = 0; group < table.groupsSize; group++) {
                        if (reader.isNode(group)) {
                            Object node = reader.node(group);
                            if (node != target) {
                                Ref ref = node instanceof Ref ? (Ref) node : null;
                                if ((ref != null ? ref.value : null) == target) {
                                    // A node match records no slot, so the path is later traced to
                                    // the group itself.
                                    location = new Location(group, null);
                                    break;
                                }
                            } else {
                                location = new Location(group, null);
                                break;
                            }
                        }
                        int[] groups = reader.groups;
                        int slotStart = Groups.slotStart(groups, group);
                        int next = group + 1;
                        // The slot count is the next group's slot start, read at groups[next * 5 +
                        // 4], minus this group's start; the last group runs to slotsSize. For
                        // example, a start of 10 with groups[19] = 14 for group 2 gives 4 slots.
                        int slotCount = (next < reader.groupsSize ? groups[next * 5 + 4] : reader.slotsSize) - slotStart;
                        for (int slot = 0; slot < slotCount; slot++) {
                            Object value = reader.slot(group, slot);
                            if (value != target) {
                                Ref ref = value instanceof Ref ? (Ref) value : null;
                                if ((ref != null ? ref.value : null) != target) {
                                    continue;
                                }
                            }
                            location = new Location(group, slot);
                            // The labeled break leaves both loops at the first slot match, so an
                            // earlier group wins over a later one.
                            break search;
                        }
                    }
                } finally {
                    // The reader is closed even when a node or slot read throws.
                    reader.close();
                }
                List list;
                if (location != null) {
                    int group = location.group;
                    Integer slot = location.slot;
                    // A second reader is opened to trace the path, since the scanning reader is
                    // already closed.
                    Reader pathReader = table.openReader();
                    ArrayList path;
                    try {
                        path = Nodes.traceFrom(pathReader, group, slot);
                    } finally {
                        pathReader.close();
                    }
                    // The traced path is followed by the composition's extra entries. With no
                    // match the result wraps the empty value and no second reader is opened.
                    list = Lists.plus(path, composition.extraEntries());
                } else {
                    list = EmptyValues.INSTANCE;
                }
                return new ListResult(list);
            }
            case 8:
                // Kind 8 applies the transform to the color produced by the second operand and
                // packs the outcome into a ColorValue.
                return new ColorValue(ColorMath.pack(((Transform) this.first).apply((ColorTransform) ((Producer) this.second).call())));
            case 9:
                Channel channel = (Channel) this.first;
                final Message message = (Message) this.second;
                // Kind 9 enqueues the message on the channel's queue.
                channel.queue.enqueue(message);
                return Unit.INSTANCE;
            case 10:
                final SyncState stringState = (SyncState) this.first;
                // Kind 10 reads a string from the Source using the default pool and stores it on
                // the SyncState, as kind 0 does.
                stringState.result = StringUtils.fromSource((Source) this.second, Pool.DEFAULT);
                return Unit.INSTANCE;
            case 11:
                Chain chain = (Chain) this.first;
                Step step = (Step) this.second;
                // Kind 11 returns a new Combined of the chain and step, with Tags.NONE between
                // them.
                return new Combined(chain, Tags.NONE, step);
            case 12:
                Tracker tracker = (Tracker) this.first;
                final Callback callback = (Callback) this.second;
                // Kind 12 fires the callback only when the tracker's counter reads zero; otherwise
                // it does nothing.
                if (((Counter) tracker.counter).get() == 0) {
                    callback.call();
                }
                return Unit.INSTANCE;
            case 13: {
                Filter filter = (Filter) this.first;
                Set set = (Set) this.second;
                final Parsed parsed = filter.parsed();
                Object result = EmptyValues.INSTANCE;
                // While the filter's pending work is active the result stays the empty value.
                // Otherwise only string items found in the set are collected.
                if (!filter.pending.isActive()) {
                    Iterable<Item> items = parsed.items;
                    ArrayList<String> matches = new ArrayList<>();
                    for (Item item : items) {
                        Object value = item.value;
                        String str = value instanceof String ? (String) value : null;
                        // An item must also lie within [minStart, maxEnd]. With minStart 0 and
                        // maxEnd 10, an item at start 8 with length 3 ends at 11 and is dropped.
                        if (str == null || !set.contains(str) || item.start < parsed.minStart || item.start + item.length > parsed.maxEnd) {
                            str = null;
                        }
                        if (str != null) {
                            matches.add(str);
                        }
                    }
                    result = matches;
                }
                return result;
            }
            case 14: {
                Lookup lookup = (Lookup) this.first;
                Collector collector = (Collector) this.second;
                Object[] values = lookup.values;
                long[] metadata = lookup.metadata;
                // Kind 14 passes every occupied value to the collector. last indexes the final
                // metadata word visited; with fewer than two words the loop is skipped.
                int last = metadata.length - 2;
                // Visits every occupied slot, eight control bytes per metadata word.
                if (last >= 0) {
                    int word = 0;
                    while (true) {
                        long bits = metadata[word];
                        // Shifting ~bits left by 7 moves each byte's low bit into its high bit. A
                        // word whose eight bytes all have the high bit set and the low bit clear
                        // holds no occupied slot and is skipped.
                        if ((((~bits) << 7) & bits & 0x8080808080808080L) != 0x8080808080808080L) {
                            // count is 8 for every word before last and 7 for last itself. Before
                            // last, word - last is negative, its complement is non-negative and
                            // >>> 31 gives 0. At last, ~0 is -1 and >>> 31 gives 1.
                            int count = 8 - (~(word - last) >>> 31);
                            for (int slot = 0; slot < count; slot++) {
                                // A control byte below 128, with its high bit clear, marks an
                                // occupied slot; its value sits at index word * 8 + slot.
                                if ((bits & 255) < 128) {
                                    collector.add(values[(word << 3) + slot]);
                                }
                                bits >>= 8;
                            }
                            // A short count occurs only on the last word, so the scan ends there.
                            if (count != 8) {
                                break;
                            }
                        }
                        if (word == last) {
                            break;
                        }
                        word++;
                    }
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Range range = (Range) this.first;
                // Kind 15 returns the share of the start-to-end span still left at the observed
                // time, in milliseconds.
                long now = ((Number) ((Observable) this.second).getValue()).longValue();
                String end = range.end;
                float progress;
                // With no end the progress is 1; with an end but no start it is 0.
                if (end == null) {
                    progress = 1.0f;
                } else {
                    String start = range.start;
                    if (start == null) {
                        progress = 0.0f;
                    } else {
                        Object outcome;
                        try {
                            long startMillis = Instant.parse(start).toEpochMilli();
                            long endMillis = Instant.parse(end).toEpochMilli();
                            // Start 0, end 1000 and now 250 give 750 / 1000 = 0.75. A time past
                            // end clamps to 0, and an empty or reversed span gives 0.
                            outcome = endMillis <= startMillis ? 0.0f
                                    : (float) CoroutineUtils.clampDouble((double) (endMillis - now)
                                    / (endMillis - startMillis), 0.0, 1.0);
                        } catch (Throwable e) {
                            outcome = new Failure(e);
                        }
                        Float fallback = 0.0f;
                        // A parse failure is captured as a Failure and turned into 0.
                        progress = ((Number) (outcome instanceof Failure ? fallback : outcome)).floatValue();
                    }
                }
                return progress;
            }
            case 16:
                RequestCallback requestCallback = (RequestCallback) this.first;
                final ConnectivityManager connectivityManager = (ConnectivityManager) this.second;
                // Kind 16 drops this callback under the shared lock. When the last one leaves, it
                // unregisters the shared network callback and clears networkCallback and the
                // registered flag.
                synchronized (SharedNetworks.lock) {
                    Map map = SharedNetworks.callbacks;
                    map.remove(requestCallback);
                    if (map.isEmpty()) {
                        Logger.get().log(NetworkTags.TAG, "NetworkRequestConstraintController unregister shared callback");
                        connectivityManager.unregisterNetworkCallback(SharedNetworks.callback);
                        SharedNetworks.networkCallback = null;
                        SharedNetworks.registered = false;
                    }
                }
                return Unit.INSTANCE;
            case 17:
                final Context context = (Context) this.first;
                TextClassification textClassification = (TextClassification) this.second;
                final String text = textClassification.getText();
                // Kind 17 sends the classification's intent as an activity. The request code is
                // the text's hash code, or 0 when the text is null.
                final PendingIntent activity = PendingIntent.getActivity(context, text != null ? text.hashCode() : 0, textClassification.getIntent(), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                // From API 34 the intent is sent with options built through Compat, and a
                // cancelled intent is only logged. Below that, the cancellation is rethrown
                // unchecked through sneakyThrow.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        activity.send(Compat.options(ActivityOptions.makeBasic()).toBundle());
                    } catch (PendingIntent.CanceledException e) {
                        Log.e("TextClassification", "error sending pendingIntent: " + activity + " error: " + e);
                    }
                } else {
                    try {
                        activity.send();
                    } catch (PendingIntent.CanceledException e) {
                        throw sneakyThrow(e);
                    }
                }
                return Unit.INSTANCE;
            case 18:
                final TaskScope taskScope = (TaskScope) this.first;
                final Invokable invokable = (Invokable) this.second;
                // Kind 18 launches a Task of mode 13 wrapping the invokable in the scope, with
                // StartMode.UNDISPATCHED.
                Launcher.launch(taskScope, null, StartMode.UNDISPATCHED, new Task(invokable, null, (byte) 13), 1);
                return Unit.INSTANCE;
            case 19: {
                Editor editor = (Editor) this.first;
                long size = ((Anchor) ((ValueSetter) this.second).getValue()).value;
                Offset dragPosition = editor.dragPosition();
                // Two packed NaN floats: no position.
                long packed = 9205357640488583168L;
                if (dragPosition != null) {
                    long position = dragPosition.packedValue;
                    Paragraph paragraph = editor.currentText();
                    // Kind 19 returns no position unless there is a drag position, non-empty text
                    // and a dragging handle with a known mapping.
                    if (paragraph != null && paragraph.text.length() != 0) {
                        Handle handle = (Handle) editor.draggingHandle.getValue();
                        int mapping = handle == null ? -1 : HandleSwitchMaps.$SwitchMap$unnamed$Handle[handle.ordinal()];
                        if (mapping != -1) {
                            long selectionEdge;
                            // Mappings 1 and 2 take the selection's high 32 bits and mapping 3 its
                            // low 32 bits. Any other mapping is treated as unreachable.
                            if (mapping == 1 || mapping == 2) {
                                long selection = editor.fieldValue().selection;
                                int base = Ranges.baseIndex;
                                selectionEdge = selection >> 32;
                            } else if (mapping == 3) {
                                long selection = editor.fieldValue().selection;
                                int base = Ranges.baseIndex;
                                selectionEdge = selection & 4294967295L;
                            } else {
                                Errors.unreachable();
                                return null;
                            }
                            int offset = (int) selectionEdge;
                            TextLayoutHolder textLayoutHolder = editor.layoutHolder;
                            if (textLayoutHolder != null) {
                                TextLayout layout = textLayoutHolder.layoutResult();
                                if (layout != null) {
                                    TextLayoutHolder currentHolder = editor.layoutHolder;
                                    if (currentHolder != null) {
                                        Paragraph layoutText = currentHolder.source.text;
                                        if (layoutText != null) {
                                            // The offset is mapped into transformed text and
                                            // clamped to its length before its line is looked up.
                                            int lineOffset = CoroutineUtils.clampIndex(editor.offsetMapping.originalToTransformed(offset), 0, layoutText.text.length());
                                            // Only the x half, the high 32 bits, of the translated
                                            // drag position is used.
                                            float dragX = Float.intBitsToFloat((int) (layout.translate(position) >> 32));
                                            LineMetrics lineMetrics = layout.metrics;
                                            Bounds bounds = lineMetrics.bounds;
                                            int line = bounds.lineForOffset(lineOffset);
                                            float left = lineMetrics.lineLeft(line);
                                            float right = lineMetrics.lineRight(line);
                                            // x is clamped between the line's edges, ordered with
                                            // min and max because either edge may be the larger.
                                            float clampedX = CoroutineUtils.clampFloat(dragX, Math.min(left, right), Math.max(left, right));
                                            // If the drag x is more than half the anchor's width
                                            // (its high 32 bits) from the clamped x, the position
                                            // stays unset; a zero size skips this test. For
                                            // example, width 20, drag x 115 and right edge 100
                                            // give 15 > 10, so no position.
                                            if (Anchor.equal(size, 0L) || !(Math.abs(dragX - clampedX) > ((int) (size >> 32)) / 2)) {
                                                float top = bounds.lineTop(line);
                                                float centerY = (bounds.lineBottom(line) - top) / 2.0f + top;
                                                // Packs the clamped x into the high half and the
                                                // line's vertical center into the low half.
                                                packed = (long) Float.floatToRawIntBits(clampedX) << 32
                                                        | Float.floatToRawIntBits(centerY) & 0xffffffffL;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return new Offset(packed);
            }
            case 20:
                Invokable cancellable = (Invokable) this.first;
                final Receipt receipt = (Receipt) this.second;
                // Kind 20 cancels the invokable first, then releases the receipt.
                cancellable.cancel(null);
                Receipt.release(receipt);
                return Unit.INSTANCE;
            default:
                Map target = (Map) this.first;
                final LinkedHashMap linkedHashMap = (LinkedHashMap) this.second;
                // The default branch removes from target every key missing from the LinkedHashMap;
                // keySet writes through, so those entries leave target itself.
                target.keySet().retainAll(linkedHashMap.keySet());
                return Unit.INSTANCE;
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the checked exception propagates as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
