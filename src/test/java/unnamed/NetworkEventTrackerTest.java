/*
 * Exercises NetworkEventTracker's event log and its diagnostics upload cycle, with
 * ConnectionTracker feeding it connect and close reports. An upload exists only after
 * applyServerResponse enables uploads. A response that also accepts the last upload removes that
 * upload's events from the log. Robolectric's clock drives the recorded durations and the
 * five-minute wait.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Connection events: what is recorded, and what the diagnostics upload sends and keeps. */
@RunWith(RobolectricTestRunner.class)
public class NetworkEventTrackerTest {
    private final NetworkEventTracker events = new NetworkEventTracker(ApplicationProvider.getApplicationContext());

    private JSONObject enable(boolean accepted) throws Exception {
        return new JSONObject().put("enabled", true).put("accepted", accepted);
    }

    @Test
    public void connectionEventsAreUploadedOnlyWhileEnabledAndAcceptedOnesLeaveTheLog() throws Exception {
        JSONObject network = events.describeNetwork();
        ConnectionTracker tracker = new ConnectionTracker(events, "de-1", network, events.sequence);
        // The 4500 ms before the connect shows up on the connected event as 4 whole seconds, as
        // checked below.
        ShadowSystemClock.advanceBy(Duration.ofMillis(4500));
        tracker.reportConnected();
        // Only the first connect and the first close become events: the upload holds two, and the
        // close is sent as disconnected whatever reason it was given.
        tracker.reportConnected();
        tracker.reportClosed("switched");
        tracker.reportClosed("failed");
        assertNull("uploads are off until the server enables them", events.takePendingUpload());

        // Uploads are enabled, but nothing is accepted yet.
        events.applyServerResponse(enable(false), null);
        DiagnosticsInfo upload = events.takePendingUpload();
        JSONArray sent = upload.payload.getJSONArray("events");
        assertEquals(2, sent.length());
        assertEquals("connected", sent.getJSONObject(0).getString("kind"));
        assertEquals(4, sent.getJSONObject(0).getLong("seconds"));
        assertEquals("disconnected", sent.getJSONObject(1).getString("kind"));
        assertEquals("de-1", events.pendingEvent.serverKey);

        events.recordEvent("attempt", "nl-1", null, network, false);
        // Accepting the first upload drops its two events, so the next upload carries only the new
        // attempt.
        events.applyServerResponse(enable(true), upload);
        DiagnosticsInfo next = events.takePendingUpload();
        assertEquals(1, next.events.size());
        assertEquals("attempt", ((JSONObject) next.events.get(0)).getString("kind"));

        events.applyServerResponse(enable(true), next);
        assertNull("an unchanged network with nothing new waits five minutes", events.takePendingUpload());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        assertTrue(events.takePendingUpload().events.isEmpty());

        // A response without the enabled flag turns uploads off again.
        events.applyServerResponse(new JSONObject(), null);
        assertNull(events.takePendingUpload());
    }

    @Test
    public void theLogKeepsTheNewest24AndClampsDurations() throws Exception {
        JSONObject network = events.describeNetwork();
        // Thirty events with nodes s0 to s29; the last one gets an oversized duration so the clamp
        // can be checked.
        for (int i = 0; i < 30; i++) events.recordEvent("attempt", "s" + i, i == 29 ? 10_000_000L : null, network, false);
        assertEquals(24, events.eventLog.count);
        // The log keeps the newest 24, s6 to s29, and one upload takes the oldest 12 of them.
        events.applyServerResponse(enable(false), null);
        DiagnosticsInfo upload = events.takePendingUpload();
        assertEquals(12, upload.events.size());
        assertEquals("s6", ((JSONObject) upload.events.get(0)).getString("node"));
        JSONObject last = null;
        for (Object event : events.eventLog) last = (JSONObject) event;
        // 604800 seconds is seven days, the cap applied to the oversized duration.
        assertEquals(604800L, last.getLong("seconds"));
        assertFalse(last.has("direct"));
    }

    @Test
    public void aTrackerFromBeforeTheLogWasResetRecordsNothing() throws Exception {
        ConnectionTracker tracker = new ConnectionTracker(events, "de-1", events.describeNetwork(), events.sequence);
        // Incrementing sequence after the tracker was made leaves the tracker's copy stale, and
        // its reports then add nothing to the log or to pendingEvent.
        events.sequence++;
        tracker.reportConnected();
        tracker.reportClosed("disconnected");
        assertEquals(0, events.eventLog.count);
        assertNull(events.pendingEvent);
    }
}
