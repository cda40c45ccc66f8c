/*
 * Checks JSONParser against a local echo server: GET params land URL-encoded in the query, POST
 * params land in the body, and a request to a stopped server yields an empty object.
 */
package com.valvalix.nonvegrecipeinhindi;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONParserTest {

    @Test
    public void sendsParamsInTheQueryOrTheBodyAndFailsToAnEmptyObject() throws Exception {
        // Answers each request with its query and body, as JSON.
        HttpServer echo = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        echo.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] json = ("{\"query\":" + JSONObject.quote(exchange.getRequestURI().getRawQuery())
                    + ",\"body\":" + JSONObject.quote(body) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
        });
        echo.start();
        // Port 0 lets the system pick a free port, which getAddress reads back to build the URL.
        String url = "http://127.0.0.1:" + echo.getAddress().getPort() + "/list.php";
        List<NameValuePair> params = Arrays.<NameValuePair>asList(new BasicNameValuePair("id", "7"),
                new BasicNameValuePair("q", "a b&c"));
        JSONParser parser = new JSONParser();

        JSONObject get = parser.makeHttpRequest(url, "GET", params);
        // Concatenating query and body checks both at once, so the other half must be empty. The
        // space in "a b&c" becomes + and the & becomes %26, so the value can't split into a third
        // parameter.
        assertEquals("id=7&q=a+b%26c", get.getString("query") + get.getString("body"));
        JSONObject post = parser.makeHttpRequest(url, "POST", params);
        assertEquals("id=7&q=a+b%26c", post.getString("body") + post.getString("query"));

        echo.stop(0);
        // With the server stopped the connection fails, and makeHttpRequest catches that and
        // returns an object with zero keys.
        assertEquals(0, parser.makeHttpRequest(url, "GET", params).length());
    }
}
