/*
 * A handle for one queued value at an absolute index. Disposing it clears its slot in the queue's
 * buffer, but only if the slot still holds this ticket, and then asks the queue to clean up.
 */
package unnamed;

public final class QueueTicket
implements CancelHandle {
    public final TicketQueue queue;
    public final long index;
    public final Object value;
    public final WaitNode node;

    public QueueTicket(TicketQueue queue, long index, Object value, WaitNode node) {
        this.queue = queue;
        this.index = index;
        this.value = value;
        this.node = node;
    }

    @Override
    public final void dispose() {
        TicketQueue queue = this.queue;
        // Holding the queue's lock keeps the check and the clear together with any other queue
        // code that takes the same lock.
        synchronized (queue) {
            long index = this.index;
            // An index below the head has already been consumed, so nothing is left to clear.
            if (index < queue.headIndex()) return;
            Object[] buffer = queue.buffer;
            // Masking with length - 1 needs a buffer length that is a power of two; with length 8,
            // index 13 maps to slot 5.
            int slot = (int) index & buffer.length - 1;
            // only clear the slot if it still holds this ticket
            if (buffer[slot] != this) return;
            QueueSlots.set(buffer, index, QueueSlots.EMPTY);
            queue.cleanup();
        }
    }
}
