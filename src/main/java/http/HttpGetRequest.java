/*
 * Performs one HTTPS GET. execute appends queryParams to url, opens the connection with timeouts
 * and any headers added through addHeader, reads the whole body as UTF-8 text and returns it with
 * the status code in a CarouselModel. Stream and connection are released in a finally block
 * whether or not the read succeeds.
 */
package http;

import timber.log.Timber;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {

    private final String url;
    private final Map<String, String> queryParams;
    private final Map<String, String> headers;

    public HttpGetRequest(String url, Map<String, String> queryParams) {
        this.url = url;
        this.queryParams = queryParams;
        headers = new HashMap<>();
    }

    /**
     * Joins entries as key=value separated by '&', in the map's iteration order; a null value
     * gives "key=", and keys and values are written exactly as given. An empty map gives an empty
     * string. Example: entries a=1 then b=null give "a=1&b=".
     */
    private String buildQuery(Map<String, String> queryParams) {
        StringBuilder query = new StringBuilder();

        Iterator<Map.Entry<String, String>> iterator = queryParams.entrySet().iterator();

        if (!iterator.hasNext()) {
            return query.toString();
        }

        Map.Entry<String, String> params = iterator.next();

        StringBuilder nextParam = new StringBuilder();
        nextParam.append(params.getKey()).append("=");

        if (params.getValue() == null) {
            query.append(nextParam.append("").toString());
        } else {
            query.append(nextParam.append(params.getValue()).toString());
        }

        while (iterator.hasNext()) {
            params = iterator.next();

            nextParam = new StringBuilder();
            nextParam.append("&").append(params.getKey()).append("=");

            if (params.getValue() == null) {
                query.append(nextParam.append("").toString());
            } else {
                query.append(nextParam.append(params.getValue()).toString());
            }
        }

        return query.toString();
    }

    /**
     * Adds the query after '?' when url has none, otherwise after '&', with no extra '&' when url
     * already ends with one. Examples: "p" gives "p?a=1", "p?x=2" gives "p?x=2&a=1". An empty
     * query returns url unchanged.
     */
    private String appendQuery(String url, Map<String, String> queryParams) {
        String query = buildQuery(queryParams);

        if (query.isEmpty())
            return url;

        if (url.contains("?")) {
            return url + (url.endsWith("&") ? query : ("&" + query));
        } else {
            return url + "?" + query;
        }
    }

    /**
     * Reads until end of stream in 8192-char chunks decoded as UTF-8 and returns the whole text;
     * execute closes the underlying stream afterwards.
     */
    private String readStream(InputStream stream) throws IOException {
        Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        char[] readBuffer = new char[8192];
        StringBuilder content = new StringBuilder();

        for (int count; (count = reader.read(readBuffer)) != -1;) {
            content.append(readBuffer, 0, count);
        }

        return content.toString();
    }

    public CarouselModel execute() throws IOException {
        InputStream stream = null;
        HttpsURLConnection connection = null;
        String result = null;
        int responseCode;

        try {
            String requestUrl = appendQuery(url, queryParams);

            Timber.d("GET Request URL: " + requestUrl);

            // The cast means only URLs that open an HttpsURLConnection work; any other connection
            // type throws ClassCastException.
            connection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            // Timeout for reading InputStream set to 10 seconds
            connection.setReadTimeout(10000);
            // Timeout for connection.connect() set to 10 seconds
            connection.setConnectTimeout(10000);
            // Set HTTP method to GET.
            connection.setRequestMethod("GET");

            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }

            connection.connect();

            // getInputStream throws IOException for error statuses (400 and up); that exception
            // leaves execute after the finally block, so no CarouselModel is built for them.
            responseCode = connection.getResponseCode();

            stream = connection.getInputStream();

            if (stream != null) {
                result = readStream(stream);
            }

        } finally {
            if (stream != null) {
                stream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return new CarouselModel(responseCode, result);
    }

    /**
     * Returns this for chaining; headers only take effect if added before execute, and a repeated
     * key replaces the earlier value.
     */
    public HttpGetRequest addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }
}
