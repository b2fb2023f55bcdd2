/*
 * Takes the number and country from the starting intent and asks the service over HTTP on a
 * background thread. It then posts either a six-line summary or a fixed failure message to
 * txt_result on the UI thread. lookup sends the request and parses the answer into a Pojo, and
 * details turns that Pojo into text. Both run off the main thread, and only the final setText
 * touches the view. txt_result is bound before the thread starts because the posted runnable reads
 * it.
 */
package melretix.mobilenumbertracker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import melretix.mobilenumbertracker.model.Pojo;

/**
 * Result screen: sends the number and the country that HomeActivity passed to the lookup service
 * at Glob.lookup_link, off the main thread, and shows its answer.
 */
public class JasonApiActivity extends AppCompatActivity {

    TextView txt_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jason_api);
        txt_result = findViewById(R.id.txt_result);

        // HomeActivity puts both values under exactly these keys.
        final String number = getIntent().getStringExtra("number_passed");
        final String country = getIntent().getStringExtra("selected-country");

        // The request runs on its own thread because Android refuses network calls on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text;
                try {
                    // Only IOException and JSONException are caught. They cover an unreachable
                    // host, a timeout, a non-200 status, a body that is not JSON and a missing
                    // key, and each of them ends in the same failure text.
                    text = details(lookup(number, country));
                } catch (IOException | JSONException e) {
                    Log.e("lookup", "failed", e);
                    text = "Lookup failed: the service could not be reached or gave no usable answer.";
                }
                // A copy that is assigned once, so the anonymous runnable can capture it; text
                // itself is assigned in two branches.
                final String shown = text;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        txt_result.setText(shown);
                    }
                });
            }
        }).start();
    }

    private Pojo lookup(String number, String country) throws IOException, JSONException {
        // Both values are URL-encoded. For example, the number "+91 98765" with India is sent as
        // number=%2B91+98765&country=India.
        URL url = new URL(Glob.lookup_link + "?number=" + URLEncoder.encode(number, "UTF-8")
                + "&country=" + URLEncoder.encode(country, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Ten seconds each for connecting and reading; an expired wait raises an IOException and
        // so shows the failure message.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Any status other than 200 is turned into an IOException, so error pages are never
            // parsed as answers.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("the service answered " + connection.getResponseCode());
            }
            StringBuilder body = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            // Lines are joined with nothing between them, which JSON accepts because its line
            // breaks only separate tokens.
            for (String line; (line = reader.readLine()) != null; ) {
                body.append(line);
            }
            // getString and getBoolean throw JSONException when a key is missing; keys that are
            // not read, such as international_format, are ignored.
            JSONObject json = new JSONObject(body.toString());
            // Pojo takes valid fifth, ahead of the local format.
            return new Pojo(json.getString("country_name"), json.getString("location"), json.getString("carrier"),
                    json.getString("line_type"), json.getBoolean("valid"), json.getString("local_format"));
        } finally {
            // Runs on success and on every exception, so the connection is released either way.
            connection.disconnect();
        }
    }

    private String details(Pojo pojo) {
        return "Country: " + pojo.getCountryName()
                + "\nLocation: " + pojo.getLocation()
                + "\nCarrier: " + pojo.getCarrier()
                + "\nLine type: " + pojo.getLine_type()
                + "\nValid: " + pojo.getValid()
                + "\nLocal format: " + pojo.getLocalFormat();
    }
}
