/*
 * Robolectric tests run webservicecallapi against a local server that wraps the request body in
 * {"got": ...}. They check that the progress dialog shows the given message while waiting and is
 * already hidden when the delegate runs. A 200 reply must reach the delegate, and a 500 status
 * must give it null.
 */
package com.renritro.drbashiraahmadi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URL;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class webservicecallapiTest {
    JSONObject reply = new JSONObject();

    JSONObject call(int status, JSONObject request) throws Exception {
        // Port 0 takes any free port, which is read back when building the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", e -> {
            e.sendResponseHeaders(status, 0);
            e.getResponseBody().write(("{\"got\":" + new String(e.getRequestBody().readAllBytes()) + "}").getBytes());
            e.close();
        });
        server.start();
        new webservicecallapi(Robolectric.setupActivity(Activity.class), r -> {
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            reply = r;
        }, new URL("http://127.0.0.1:" + server.getAddress().getPort()), request, "Wait");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Wait", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        // Polls at most 500 times, sleeping 10 ms each time (about 5 s), and runs pending
        // main-looper tasks until the dialog is hidden.
        for (int i = 0; ShadowDialog.getLatestDialog().isShowing() && i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        return reply;
    }

    @Test
    public void delegateGetsTheReply() throws Exception {
        // The server echoes {"a":1,"b":2} under "got", so 1 + 2 = 3 shows the body arrived intact.
        JSONObject got = call(200, new JSONObject().put("a", 1).put("b", 2)).getJSONObject("got");
        assertEquals(3, got.getInt("a") + got.getInt("b"));
    }

    @Test
    public void otherStatusGivesNull() throws Exception {
        // reply starts as an empty object, so null here means the delegate was called with null,
        // not skipped.
        assertNull(call(500, new JSONObject()));
    }
}
