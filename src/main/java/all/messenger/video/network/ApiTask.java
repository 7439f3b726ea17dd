/*
 * Fetches one URL on AsyncTask's worker thread and reports on the main thread: doInBackground
 * leaves the outcome in resultCode, and onPostExecute passes that code with the body, or null, to
 * the callback, so the field carries state between the two steps.
 */
package all.messenger.video.network;

import all.messenger.video.util.AppContextHolder;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * GETs a URL in the background. The callback gets AppContextHolder.SUCCESS and the body, or the
 * HTTP status of a failed request (-1 when there was no answer) with nothing.
 */
public class ApiTask extends AsyncTask<Void, Void, String> {
    private final ApiCallback callback;
    private final String url;
    /**
     * Stays -1 when opening or reading throws, because the catch returns without setting it.
     */
    private int resultCode = -1;

    public ApiTask(ApiCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int status = connection.getResponseCode();
                // Only 2xx counts: 204 gives 2 and goes on, while 301 gives 3 and is reported as
                // 301.
                if (status / 100 != 2) {
                    resultCode = status;
                    return null;
                }
                StringBuilder body = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    // readLine drops line ends, so each line gets '\n' back and a non-empty body
                    // ends with one.
                    for (String line; (line = reader.readLine()) != null; ) body.append(line).append('\n');
                }
                resultCode = AppContextHolder.SUCCESS;
                return body.toString();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        callback.onResult(resultCode, result);
    }
}
