/*
 * Checks how ApiTool shapes requests and reads answers. Before each test, setUp starts a JDK
 * HttpServer on a free loopback port and installs it as the base URL through
 * WeApplication.setUrls. Paths ending in /err, /expired or /void get fixed envelopes. Every other
 * path gets a code-200 envelope whose data echoes the request's method, path, raw query, content
 * type and body. A test starts one request with a listener that stores into an AtomicReference,
 * then await polls that reference while running the main looper.
 */
package com.milatec.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.IUrls;
import com.milatec.frame.config.WeApplication;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** ApiTool against a local server that echoes the request or answers a fixed envelope. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WeApplication.class)
public class ApiToolTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the base URL;
        // backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String json;
            // Routing is by path suffix only. For example, Trade/err under the base URL arrives as
            // /index.php/Trade/err and matches here.
            if (path.endsWith("/err")) json = "{\"code\":1187107,\"message\":\"余额不足\",\"data\":null}";
            else if (path.endsWith("/expired")) json = "{\"code\":401,\"message\":\"登录已过期\",\"data\":false}";
            else if (path.endsWith("/void")) json = "{\"code\":200,\"message\":\"done\",\"data\":[]}";
            else {
                JsonObject data = new JsonObject();
                data.addProperty("method", exchange.getRequestMethod());
                data.addProperty("path", path);
                data.addProperty("query", exchange.getRequestURI().getRawQuery());
                data.addProperty("type", exchange.getRequestHeaders().getFirst("Content-Type"));
                // The body is read as UTF-8 text. For multipart requests this includes the part
                // headers and the raw file bytes.
                data.addProperty("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JsonObject envelope = new JsonObject();
                envelope.addProperty("code", 200);
                envelope.addProperty("message", "ok");
                envelope.add("data", data);
                json = envelope.toString();
            }
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The exact byte length is sent as the content length, and closing the body stream
            // ends the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The base ends in /index.php/, so the relative path Cart/listing reaches the server as
        // /index.php/Cart/listing.
        final String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php/";
        WeApplication.getInstance().setUrls(new IUrls() {
            @Override
            public String getBaseUrl() {
                return base;
            }

            @Override
            public String getUpdateUrl() {
                return base + "App/version";
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Runs up to 500 rounds of a 10 ms sleep plus a main-looper idle, about five seconds in all;
     * callbacks posted to the main looper run inside idle. Returns null when nothing arrived,
     * which makes the caller's assertions fail.
     */
    private static <R> R await(AtomicReference<R> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    /** Completes into the reference; fails the test on an error. */
    private static ApiListener<MilaTecResponse<Map<String, String>>> echo(final AtomicReference<Map<String, String>> result) {
        // Any error callback throws, so a test using this listener passes only through onComplete.
        // The echoed data object is read as a string map.
        return new ApiListener<MilaTecResponse<Map<String, String>>>() {
            @Override
            public void onComplete(MilaTecResponse<Map<String, String>> data, Call call, Response response) {
                result.set(data.getData());
            }

            @Override
            public void onError(String codeMessage, Call call, Response response) {
                throw new AssertionError(codeMessage);
            }
        };
    }

    @Test
    public void postSendsAFormToBaseUrlPlusPath() throws Exception {
        HttpParams params = new HttpParams();
        params.put("userid", "7");
        params.put("name", "小明");
        params.put("page", 2);
        AtomicReference<Map<String, String>> result = new AtomicReference<>();
        new ApiTool<>().postApi("Cart/listing", params, echo(result));
        Map<String, String> request = await(result);
        assertEquals("POST", request.get("method"));
        assertEquals("/index.php/Cart/listing", request.get("path"));
        assertTrue(request.get("type").startsWith("application/x-www-form-urlencoded"));
        // Form fields keep insertion order. The int page becomes "2", and the name is
        // percent-encoded from its UTF-8 bytes.
        assertEquals("userid=7&name=%E5%B0%8F%E6%98%8E&page=2", request.get("body"));
    }

    @Test
    public void postWithAFileSendsMultipart() throws Exception {
        File file = File.createTempFile("img", ".jpg");
        Files.write(file.toPath(), "IMAGE-BYTES".getBytes(StandardCharsets.UTF_8));
        HttpParams params = new HttpParams();
        params.put("content", "hello");
        // A File among the params makes the request multipart. Each part's value follows its
        // headers after a blank CRLF line, as the next lines check.
        params.put("img0", file);
        AtomicReference<Map<String, String>> result = new AtomicReference<>();
        new ApiTool<>().postApi("App/uploadImg", params, echo(result));
        Map<String, String> request = await(result);
        assertTrue(request.get("type").startsWith("multipart/form-data"));
        assertTrue(request.get("body").contains("name=\"content\"") && request.get("body").contains("\r\n\r\nhello\r\n"));
        assertTrue(request.get("body").contains("name=\"img0\"; filename=\"" + file.getName() + "\""));
        assertTrue(request.get("body").contains("IMAGE-BYTES"));
    }

    @Test
    public void getSendsTheParamsInTheQuery() throws Exception {
        HttpParams params = new HttpParams();
        params.put("userid", "7");
        params.put("user_token", "t k");
        AtomicReference<Map<String, String>> result = new AtomicReference<>();
        new ApiTool<>().getApi("Cart/mod", params, echo(result));
        Map<String, String> request = await(result);
        assertEquals("GET", request.get("method"));
        // In the query, the space in "t k" is sent as %20.
        assertEquals("userid=7&user_token=t%20k", request.get("query"));
    }

    @Test
    public void dataThatDoesNotFitTheTypeIsLeftNull() throws Exception {
        final AtomicReference<MilaTecResponse<Void>> result = new AtomicReference<>();
        new ApiTool<>().postApi("Cart/void", null, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                result.set(data);
            }
        });
        // The envelope's data is an empty array, which cannot become Void. The message is still
        // parsed, and getData is null.
        assertEquals("done", await(result).getMessage());
        assertNull(result.get().getData());
    }

    @Test
    public void errorEnvelopeGivesMessageHashCodeAndShowsTheMessage() throws Exception {
        final AtomicReference<String> codeMessage = new AtomicReference<>();
        final AtomicReference<String> data = new AtomicReference<>();
        new ApiTool<>().postApi("Trade/err", null, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response r) {
                throw new AssertionError("no success expected");
            }

            @Override
            public void onError(String message, Call call, Response response) {
                codeMessage.set(message);
                super.onError(message, call, response);
            }

            @Override
            public void onError(String d) {
                data.set(d);
            }
        });
        // For code 1187107, the three-argument onError receives message#code. The default handler
        // kept through super shows the message as a toast. The one-argument onError receives the
        // data as text, so JSON null arrives as "null". Only data is awaited, so codeMessage must
        // already be set when data arrives.
        assertEquals("null", await(data));
        assertEquals("余额不足#1187107", codeMessage.get());
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredLoginPassesFalseToOnError() throws Exception {
        final AtomicReference<String> data = new AtomicReference<>();
        new ApiTool<>().postApi("User/expired", null, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response r) {
                throw new AssertionError("no success expected");
            }

            @Override
            public void onError(String d) {
                data.set(d);
            }
        });
        // Code 401 with data false: with no override of the three-argument onError, the
        // one-argument one still receives "false".
        assertEquals("false", await(data));
    }
}
