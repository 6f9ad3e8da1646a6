/*
 * Keeps a disk copy of each log event so it can be re-queued later, and deletes the copy on
 * request. Each event is one file in the ggEventLogCache folder of the app cache dir. The file
 * name is Base64 text of clientTime, cacheTime and id, and the body is Base64 text of a JSON
 * object holding the game id and the logs as a JSON string. save, remove and open each run their
 * work on the class's scheduler. open reads every file, re-adds unexpired events to the queue and
 * deletes expired ones. create must run first to set cacheDir and the queue reference.
 */
package com.gg.sdk.event.log;

import android.content.Context;
import android.util.Base64;

import com.gg.sdk.core.scheduler.IThreadScheduler;
import com.gg.sdk.core.scheduler.ThreadSchedulerImp;
import com.gg.sdk.event.log.contract.EventQueue;
import com.gg.sdk.event.log.contract.LogStorage;
import com.gg.sdk.event.log.logger.DebugLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class LogPackageCache implements LogStorage {

    /**
     * Weak, so the cache does not keep the queue alive; open drops reloaded events once the queue
     * is collected.
     */
    private WeakReference<EventQueue> queue;
    private IThreadScheduler scheduler = new ThreadSchedulerImp(LogPackageCache.class.getSimpleName());
    /**
     * Stays null if create has only been called with a null context; open then logs and returns.
     */
    private File cacheDir;
    private DebugLogger logger = LogFactory.getLogger();

    public LogPackageCache(Context context, EventQueue queue) {
        create(context, queue);
    }

    @Override
    public void create(Context context, EventQueue queue) {
        // The queue is replaced before the context check, so a call with a null context still
        // rebinds the queue.
        this.queue = new WeakReference<>(queue);

        if (context == null) return;

        cacheDir = new File(context.getCacheDir() + File.separator + "ggEventLogCache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    @Override
    public void remove(final LogEvent logEvent) {
        if (logEvent == null) {
            logger.log("deletePackage -> ggLogEventPackage is null");
            return;
        }
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                // The name must be rebuilt exactly as save builds it, from clientTime, cacheTime
                // and the event's id, or the file is not found.
                String filename = logEvent.getClientTime() + "-" + logEvent.getCacheTime() + "-" + logEvent.getId();
                // Must use Base64.DEFAULT, as save does; another flag would give a different name.
                filename = Base64.encodeToString(filename.getBytes(), Base64.DEFAULT);

                File file = new File(cacheDir, filename);
                // Nothing happens when the file is absent, and a delete that returns false is not
                // retried.
                if (file.exists()) {
                    try {
                        file.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void open() {
        if (cacheDir == null) {
            logger.log("cacheDir is null");
            return;
        }
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                File[] files = cacheDir.listFiles();
                // null when the directory is gone or can't be listed; there is nothing to reload.
                if (files == null) return;
                for (File file : files) {
                    // Each file has its own try, so one unreadable or misnamed file is skipped and
                    // the rest still load.
                    try {
                        // file name is the Base64 of "clientTime-cacheTime-id"
                        String originFile = new String(Base64.decode(file.getName(), Base64.DEFAULT));
                        String[] titles = originFile.split("-");
                        long clientTime = Long.parseLong(titles[0]);
                        long cacheTime = Long.parseLong(titles[1]);

                        // Compares age in seconds with cacheTime. With clientTime 1000 and
                        // cacheTime 25200, at now = 20000 the age is 19000, so the event is
                        // re-queued. At now = 30000 the age is 29000, which is over the limit, so
                        // the file is deleted.
                        if ((System.currentTimeMillis() / 1000) - clientTime <= cacheTime) {
                            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                            StringBuilder sb = new StringBuilder();

                            String line;
                            // readLine drops the line breaks that Base64.DEFAULT inserts; the
                            // joined text still decodes to the same JSON.
                            while ((line = bufferedReader.readLine()) != null) {
                                sb.append(line);
                            }
                            bufferedReader.close();

                            String jsonStr = sb.toString();
                            jsonStr = new String(Base64.decode(jsonStr, Base64.DEFAULT));

                            JSONObject object = new JSONObject(jsonStr);
                            String gameId = object.optString("gameID");
                            // logs was saved as a JSON string, so it is parsed a second time, and
                            // each value is read back as a string.
                            String logs = object.optString("logs");
                            HashMap<String, String> dataMap = new HashMap<>();
                            JSONObject logJson = new JSONObject(logs);
                            Iterator<String> it = logJson.keys();
                            while (it.hasNext()) {
                                String key = it.next();
                                dataMap.put(key, logJson.optString(key));
                            }

                            // The original clientTime, cacheTime and id are kept, so remove later
                            // rebuilds the same file name.
                            LogEvent logEvent = new LogEvent(gameId, dataMap, cacheTime, clientTime, titles[2]);

                            // The file is kept after re-queuing; it stays until remove is called
                            // for this event or a later open finds it expired.
                            EventQueue queue = LogPackageCache.this.queue.get();
                            if (queue != null) {
                                queue.add(logEvent);
                            }
                        } else {
                            file.delete();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void save(final LogEvent logEvent) {
        if (logEvent == null) {
            logger.log("savePackage -> ggLogEventPackage is null");
            return;
        }
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                // The name is Base64 of "clientTime-cacheTime-id"; clientTime 1000 and cacheTime
                // 25200 give "1000-25200-<id>". The id keeps apart events made in the same second
                // with the same cache time, even with the same logs.
                String filename = logEvent.getClientTime() + "-" + logEvent.getCacheTime() + "-" + logEvent.getId();
                filename = Base64.encodeToString(filename.getBytes(), Base64.DEFAULT);

                File file = new File(cacheDir, filename);
                try {
                    HashMap<String, String> data = logEvent.getLogs();

                    JSONObject dataObject = new JSONObject();
                    for (Map.Entry<String, String> entry : data.entrySet()) {
                        dataObject.put(entry.getKey(), entry.getValue());
                    }

                    JSONObject object = new JSONObject();
                    object.put("gameID", logEvent.getGameId());
                    // logs is stored as a string rather than a nested object; open parses it back.
                    object.put("logs", dataObject.toString());

                    // createNewFile does nothing if the file exists; the stream below then
                    // overwrites it.
                    file.createNewFile();
                    FileOutputStream outStream = new FileOutputStream(file);
                    // The whole JSON text is Base64-encoded before writing, to match the decode in
                    // open.
                    outStream.write(Base64.encodeToString(object.toString().getBytes(), Base64.DEFAULT).getBytes());
                    outStream.close();

                } catch (Exception e) {
                    // A write failure is only printed, and the event then has no disk copy.
                    e.printStackTrace();
                }

            }
        });
    }

}
