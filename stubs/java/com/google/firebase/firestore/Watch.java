// Stand-in for the Firestore SDK (not served on the registries here): a snapshot listener. It reads
// the state at once, then every 200 ms on a daemon thread, and posts a snapshot to the main thread
// first and whenever the state differs from the last one delivered, until remove().
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class Watch<T> implements ListenerRegistration, Runnable {
    static final Gson GSON = new Gson();
    private static final ScheduledExecutorService POLLER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "firestore-stub-poll");
        t.setDaemon(true);
        return t;
    });

    interface Reader {
        Object read() throws Exception;
    }

    interface Snapshots<T> {
        T of(Object state);
    }

    private final EventListener<T> listener;
    private final Reader reader;
    private final Snapshots<T> snapshots;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScheduledFuture<?> poll;
    private volatile boolean active = true;
    private Object last;

    Watch(EventListener<T> listener, Reader reader, Snapshots<T> snapshots) {
        this.listener = listener;
        this.reader = reader;
        this.snapshots = snapshots;
        try {
            deliver(reader.read());
        } catch (Exception e) {
            // After this error, polling still starts and later snapshots are delivered, whereas
            // the SDK sends no further events to a listener once it has reported an error.
            post(null, new FirebaseFirestoreException(e.toString()));
        }
        poll = POLLER.scheduleWithFixedDelay(this, 200, 200, TimeUnit.MILLISECONDS);
    }

    @Override
    public void run() {
        try {
            Object state = reader.read();
            if (!state.equals(last)) {
                deliver(state);
            }
        } catch (Exception e) {
            // A file caught half written: read again on the next poll.
        }
    }

    private void deliver(Object state) {
        last = state;
        post(snapshots.of(state), null);
    }

    private void post(T value, FirebaseFirestoreException error) {
        main.post(() -> {
            if (active) {
                listener.onEvent(value, error);
            }
        });
    }

    @Override
    public void remove() {
        active = false;
        poll.cancel(false);
    }

    /** The document's fields, or null when it has no file. */
    static JsonObject readDocument(File file) throws Exception {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (NoSuchFileException e) {
            return null;
        }
    }
}
