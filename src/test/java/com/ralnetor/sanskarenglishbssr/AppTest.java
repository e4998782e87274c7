package com.ralnetor.sanskarenglishbssr;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Starts the app against a MockWebServer that answers each action with the test's own JSON and
 * records every form sent; a client id is stored first, as a sign-in would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A fresh server per test, started in startServer and shut down in stopServer.
     */
    protected final MockWebServer server = new MockWebServer();
    protected final Map<String, String> answers = new HashMap<>();
    /**
     * The dispatcher adds from the server's thread while the test thread reads, hence a concurrent
     * list.
     */
    protected final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                // An action with no answer gets 404, so the app's call fails instead of parsing an
                // unrelated body.
                String body = answers.get(form(request).get("action"));
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        // Must be set before any activity starts, because ApiClient reads it each time it builds a
        // client.
        System.setProperty("api.base.url", server.url("/").toString());
        // The client id "7" then appears as cid in every request the tests check.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefMaxconnectapp", Context.MODE_PRIVATE)
                .edit().putString("clientId", "7").commit();
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    protected MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static Map<String, String> form(RecordedRequest request) {
        Map<String, String> fields = new HashMap<>();
        // clone() leaves the recorded body unread, since sent() parses the same request more than
        // once.
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            // Limit 2 keeps any '=' inside the value. A key with no '=' maps to "".
            String[] kv = pair.split("=", 2);
            try {
                fields.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return fields;
    }

    /** The forms sent so far with this action, oldest first. */
    protected List<Map<String, String>> sent(String action) {
        List<Map<String, String>> found = new ArrayList<>();
        for (RecordedRequest request : requests) {
            if (action.equals(form(request).get("action"))) {
                found.add(form(request));
            }
        }
        return found;
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive there. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // Bounded at 500 rounds of 10 ms idle plus 10 ms sleep.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            // The real sleep gives the network thread time to post replies for the looper to run.
            Thread.sleep(10);
        }
        fail("condition not met in 5 s");
    }

    /** Runs the main looper until no new request has come for a while, so every reply has been handled. */
    protected void settle() throws Exception {
        // Ends after 30 rounds in a row with no new request. Any new request resets the count to
        // 0.
        for (int quiet = 0, seen = -1; quiet < 30; quiet = requests.size() == seen ? quiet + 1 : 0) {
            seen = requests.size();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Whether something was fetched from this path of the server, such as a photo. */
    protected boolean fetched(String path) {
        for (RecordedRequest request : requests) {
            if (path.equals(request.getPath())) {
                return true;
            }
        }
        return false;
    }
}
