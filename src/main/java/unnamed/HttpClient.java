/*
 * Fetches server URLs over HttpURLConnection and turns the reply body into either a NameValueMap
 * parsed from UTF-8 text or a decoded Bitmap. Every public fetch first goes through open, which
 * percent-encodes spaces and non-ASCII characters and sets both timeouts. It then goes through
 * read, which drains the response stream into a byte array and closes it. Each connection is
 * disconnected in a finally block, so none is reused across calls, even when parsing throws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HTTP GET (and POST of a picture or a form) against the server: JSON replies become a NameValueMap, images a Bitmap.
 */
public final class HttpClient {
    /**
     * A timeout of 0 or less keeps the default of 20 seconds. followRedirects and noCache are the
     * connection's own settings.
     */
    public static NameValueMap request(Context context, String url, int timeout, boolean followRedirects, boolean noCache)
            throws IOException, org.json.JSONException {
        // Redirect and cache settings are applied before getInputStream, because that call sends
        // the request and the connection can no longer be configured after it.
        HttpURLConnection connection = open(url, timeout);
        connection.setInstanceFollowRedirects(followRedirects);
        connection.setUseCaches(!noCache);
        try {
            ApiClient.log("HttpClient", url);
            // The whole reply is buffered in memory before NameValueMap parses it, and a
            // JSONException from parsing still reaches the finally block.
            return new NameValueMap(new String(read(connection.getInputStream()), "UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    /** Returns null when the reply is not an image. */
    public static Bitmap getBitmap(Context context, String url) throws IOException {
        HttpURLConnection connection = open(url, 0);
        try {
            byte[] data = read(connection.getInputStream());
            // decodeByteArray returns null for bytes it cannot decode, which is how a non-image
            // reply becomes a null result instead of an exception.
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } finally {
            connection.disconnect();
        }
    }

    /** Characters outside ASCII, as in a name the app sends, are percent-encoded first. */
    private static HttpURLConnection open(String url, int timeout) throws IOException {
        StringBuilder ascii = new StringBuilder();
        for (char c : url.toCharArray()) {
            // Each character is tested on its own, and URLEncoder turns a space into "+" and "é"
            // into "%C3%A9", so "a b" is requested as "a+b".
            ascii.append(c > 127 || c == ' ' ? URLEncoder.encode(String.valueOf(c), "UTF-8") : String.valueOf(c));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(ascii.toString()).openConnection();
        // Example: a timeout of 5 gives 5000 ms for both connect and read, while 0 or -3 gives
        // 20000 ms.
        int millis = timeout > 0 ? timeout * 1000 : 20000;
        connection.setConnectTimeout(millis);
        connection.setReadTimeout(millis);
        return connection;
    }

    /** An HTTP POST of the stream's bytes of that content type, as an uploaded picture or a form; the reply as in request. */
    public static NameValueMap post(Context context, String url, String contentType, InputStream body) throws IOException, org.json.JSONException {
        HttpURLConnection connection = open(url, 0);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        try {
            ApiClient.log("HttpClient", "POST " + url);
            // The request body is fully read, and its stream closed, before it is written, and it
            // is written before getInputStream fetches the reply.
            connection.getOutputStream().write(read(body));
            return new NameValueMap(new String(read(connection.getInputStream()), "UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    /** All of the stream's bytes; it is closed then. */
    public static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop, and each pass copies at
        // most 8192 bytes.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
