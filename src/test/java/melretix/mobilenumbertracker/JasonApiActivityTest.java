/*
 * Runs JasonApiActivity against an HTTP server on this machine. Each test points the static
 * Glob.lookup_link at that server. The intents come from HomeActivity's real search button, so
 * both activities must agree on the extra keys. serve records the raw query the activity sends.
 * shownAfterLookup polls the result view until its text changes, because the answer arrives from a
 * background thread. The server is stopped after each test.
 */
package melretix.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class JasonApiActivityTest {

    private HttpServer server;
    /**
     * Written on the server's thread and read by the test only after the result text has appeared.
     */
    private String query;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    // the service on this machine, answering the given body
    private void serve(final String body) throws Exception {
        // Port 0 lets the system choose a free port, and the real port is then read back for the
        // link.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/lookup", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Glob.lookup_link is static, so its value outlives this test; every test sets it before
        // starting a lookup.
        Glob.lookup_link = "http://127.0.0.1:" + server.getAddress().getPort() + "/lookup";
    }

    // the intent HomeActivity's search button sends for this number
    private Intent searchIntent(String number) {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) home.findViewById(R.id.edt_enter_number)).setText(number);
        home.findViewById(R.id.search_btn).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private String shownAfterLookup(Intent intent) throws InterruptedException {
        TextView result = Robolectric.buildActivity(JasonApiActivity.class, intent).setup().get()
                .findViewById(R.id.txt_result);
        // Waits until the text differs from its first value, checking up to 100 times every 50 ms,
        // which is about five seconds. Each round drains the main looper so the runOnUiThread post
        // can run. If nothing changes, the old text is returned and the assertion fails.
        String waiting = result.getText().toString();
        for (int i = 0; i < 100 && result.getText().toString().equals(waiting); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.getText().toString();
    }

    @Test
    public void showsTheSixValuesOfTheAnswer() throws Exception {
        // international_format is an extra key that the activity does not read; the test shows it
        // does no harm.
        serve("{\"valid\":true,\"local_format\":\"098765 43210\",\"international_format\":\"+91 98765 43210\","
                + "\"country_name\":\"India\",\"location\":\"Delhi\",\"carrier\":\"Airtel\",\"line_type\":\"mobile\"}");
        String shown = shownAfterLookup(searchIntent("+91 98765"));
        assertEquals("Country: India\nLocation: Delhi\nCarrier: Airtel\nLine type: mobile\nValid: true"
                + "\nLocal format: 098765 43210", shown);
        // The raw query shows the encoding: "+" becomes %2B and the space becomes "+".
        assertEquals("number=%2B91+98765&country=India", query);
    }

    @Test
    public void saysSoWhenTheServiceFails() throws Exception {
        // An HTML body makes the JSON parse throw, which leads to the failure text.
        serve("<html>not json</html>");
        assertTrue(shownAfterLookup(searchIntent("12345")).startsWith("Lookup failed"));

        stop();
        // Cleared so that the @After method does not stop the already stopped server a second
        // time.
        server = null;
        // Binds a free port and closes it on leaving the block, so nothing listens there and the
        // connection is refused with an IOException.
        try (ServerSocket free = new ServerSocket(0)) {
            Glob.lookup_link = "http://127.0.0.1:" + free.getLocalPort() + "/lookup";
        }
        assertTrue(shownAfterLookup(searchIntent("12345")).startsWith("Lookup failed"));
    }
}
