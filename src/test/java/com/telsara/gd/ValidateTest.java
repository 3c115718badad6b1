/*
 * Points a Validate at a MockWebServer and runs its inner MyThread to completion. It records the
 * content string of each message the thread sends to a main-looper Handler. A reply with
 * resultCode "0" delivers its content; another code or a non-JSON body delivers nothing.
 */
package com.telsara.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notice fetch of Validate.MyThread against a local server. */
@RunWith(RobolectricTestRunner.class)
public class ValidateTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Collects across both fetches of a test, so an empty list means neither fetch sent a message.
     */
    private final List<String> contents = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void fetch(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        Validate validate = new Validate(RuntimeEnvironment.getApplication());
        validate.URL = server.url("/api/appClent.api").toString();
        // MyThread is an inner class, so it is created through this Validate.
        Validate.MyThread thread = validate.new MyThread(new Handler(Looper.getMainLooper(), msg -> contents.add(msg.getData().getString("content"))));
        thread.start();
        thread.join();
        // Runs the Handler callback for any message sent before join returned.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/api/appClent.api", server.takeRequest().getPath());
    }

    @Test
    public void resultCodeZeroHandsOverTheContent() throws Exception {
        fetch("{\"resultCode\":\"0\",\"content\":\"notice\"}");
        assertEquals("notice", contents.get(0));
    }

    @Test
    public void otherCodeOrNoJsonHandsNothing() throws Exception {
        fetch("{\"resultCode\":\"1\",\"content\":\"notice\"}");
        fetch("not json");
        assertTrue(contents.isEmpty());
    }
}
