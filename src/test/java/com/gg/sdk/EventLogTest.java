/*
 * Checks the SDK's event-log pipeline against the backend. A record sent while the backend runs
 * reaches it and leaves no disk copy, records made while it is stopped stay as files under the
 * pipeline's cache dir, and a crash on a worker thread arrives as a record. cacheDir reads that
 * dir by reflection from LogFactory's static storage, and files snapshots its names, so each test
 * compares the names added since a baseline. Tests that stop the backend restart it in finally and
 * delete the files they added, because the cache dir and SDK singletons outlive each test.
 */
package com.gg.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gg.sdk.event.log.LogFactory;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

import backend.SdkBackend;

public class EventLogTest extends AppTestBase {

    /** The pipeline keeps unsent records under the cache dir of the context the first init gave it. */
    private static File cacheDir() throws ReflectiveOperationException {
        // cache is static, hence get(null); cacheDir is then looked up on the storage object's own
        // runtime class.
        Field cache = LogFactory.class.getDeclaredField("cache");
        cache.setAccessible(true);
        Object storage = cache.get(null);
        Field dir = storage.getClass().getDeclaredField("cacheDir");
        dir.setAccessible(true);
        return (File) dir.get(storage);
    }

    private static Set<String> files(File dir) {
        // The cache dir must exist here, since File.list returns null for a missing directory.
        return new HashSet<>(Arrays.asList(dir.list()));
    }

    private void awaitRecord(String eventType, Predicate<JSONObject> match) {
        // Polls every record the backend has received, so records left by earlier tests do no
        // harm; only one with this event type that also passes match ends the wait.
        await(eventType + " record", () -> backend.logRecords().stream()
                .anyMatch(r -> eventType.equals(r.optString("event_type")) && match.test(r)));
    }

    @Test
    public void sdkEventIsSentAndStaysCachedOnDiskUntilSent() throws Exception {
        initSdk();
        File dir = cacheDir();
        // Names already present, possibly from earlier tests, form the baseline; later checks look
        // only at names added since.
        Set<String> before = files(dir);
        String openId = loginGuest().getOpenId();
        assertEquals("ok", logout());
        awaitRecord("user_logout", r -> openId.equals(r.optString("open_id")));
        // Holds once every file is a baseline name, that is, the disk copy of the sent logout
        // record has been removed.
        await("the sent record's disk copy removed", () -> before.containsAll(files(dir)));

        loginGuest();
        Set<String> cached = new HashSet<>();
        // With the backend stopped the next logout record cannot be sent, so its disk copy has to
        // stay.
        backend.stop();
        try {
            assertEquals("ok", logout());
            await("the record cached on disk", () -> !before.containsAll(files(dir)));
            // Counting a second later checks that the record stays cached as exactly one file, not
            // just at the moment it first appeared.
            Thread.sleep(1100);
            cached = files(dir);
            cached.removeAll(before);
            assertEquals("one unsent record cached", 1, cached.size());
        } finally {
            // Restarted in finally so the following steps and later tests get a running backend
            // even if an assertion above failed.
            backend = SdkBackend.start();
        }
        try {
            // A new record made after the restart shows that sending works again.
            GGCoreFactory.getDataLog().commitSDKEvent("after_outage", new JSONObject().put("mark", "e26"));
            awaitRecord("after_outage", r -> "e26".equals(r.optString("mark")));
            Set<String> kept = new HashSet<>(before);
            kept.addAll(cached);
            // kept allows the baseline plus the unsent record, so this waits only for the new
            // record's copy to go; the next assertion checks that the unsent file was not removed
            // with it.
            await("the later record's disk copy removed", () -> kept.containsAll(files(dir)));
            assertTrue("the unsent record stays on disk", files(dir).containsAll(cached));
        } finally {
            // Removes the unsent record's file so later tests neither send it nor count it.
            for (String name : cached) {
                new File(dir, name).delete();
            }
        }
    }

    @Test
    public void twoRecordsMadeInTheSameSecondWhileTheServiceIsDownAreBothCached() throws Exception {
        initSdk();
        File dir = cacheDir();
        Set<String> before = files(dir);
        backend.stop();
        Set<String> offline = new HashSet<>();
        try {
            // Waits until the clock is in the first 300 ms of a second, so both commits fall in
            // the same second; for example, at x.750 s it sleeps until about (x+1).000 s.
            while (System.currentTimeMillis() % 1000 > 300) {
                Thread.sleep(10);
            }
            // Two identical records in one second must still yield two files, as the assertion
            // below requires.
            GGCoreFactory.getDataLog().commitSDKEvent("offline", null);
            GGCoreFactory.getDataLog().commitSDKEvent("offline", null);
            // Gives the pipeline a second to fail both sends and write their files.
            Thread.sleep(1000);
            offline = files(dir);
            offline.removeAll(before);
            assertEquals("files of two unsent records " + offline, 2, offline.size());
        } finally {
            backend = SdkBackend.start();
            for (String name : offline) {
                new File(dir, name).delete();
            }
        }
    }

    @Test
    public void uncaughtExceptionSendsACrashRecord() throws InterruptedException {
        initSdk();
        // The exception escapes the worker's run, so it reaches the uncaught-exception handling
        // rather than this thread; join makes sure it has been thrown before the wait starts.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom on worker e27");
        });
        worker.start();
        worker.join();
        // crashMsg starts with the exception's toString, which is the class name followed by the
        // message.
        awaitRecord("crash", r -> r.optString("crashMsg").startsWith("java.lang.IllegalStateException: boom on worker e27"));
    }
}
