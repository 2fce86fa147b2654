/*
 * Sends form, multipart or query requests to the app's server through a shared OkHttp client. It
 * parses the {code, message, data} answer on OkHttp's thread and hands the result to the listener
 * on the main thread. postApi and getApi only build the request. send tags it with the current top
 * activity and enqueues it. onResponse reduces the body to a code, message, raw data text and
 * parsed object. deliver runs the listener and then clears progress on the tagged activity.
 */
package com.milatec.frame.web;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.WeApplication;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BaseActivity;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the app's server (IUrls.getBaseUrl() + path). The answer envelope is parsed with
 * Gson into the listener's type; code 200 goes to onComplete, anything else and network failures
 * to onError, on the main thread. The request is tagged with the top activity, whose progress is
 * removed when the request ends.
 */
public class ApiTool<T> {

    /**
     * The client, handler and Gson are shared by all ApiTool instances and used from OkHttp's
     * threads and the main thread.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    /** POST as a form, multipart when params hold files. */
    public void postApi(String path, HttpParams params, ApiListener<?> listener) {
        Request.Builder builder = new Request.Builder().url(url(path));
        // Null params become empty maps, so postApi still posts an empty form.
        Map<String, List<String>> values = params == null ? Collections.<String, List<String>>emptyMap() : params.urlParamsMap;
        Map<String, List<File>> files = params == null ? Collections.<String, List<File>>emptyMap() : params.fileParamsMap;
        // A key with several values becomes repeated fields with the same name, in the map's
        // iteration order.
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : values.entrySet())
                for (String v : e.getValue()) form.add(e.getKey(), v);
            builder.post(form.build());
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : values.entrySet())
                for (String v : e.getValue()) multipart.addFormDataPart(e.getKey(), v);
            for (Map.Entry<String, List<File>> e : files.entrySet())
                for (File f : e.getValue()) {
                    // The type is guessed from the file extension, for example "a.jpg" gives
                    // image/jpeg. An unknown extension falls back to application/octet-stream.
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    multipart.addFormDataPart(e.getKey(), f.getName(),
                            RequestBody.create(MediaType.get(type == null ? "application/octet-stream" : type), f));
                }
            builder.post(multipart.build());
        }
        send(builder, listener);
    }

    /** GET with the params in the query. */
    public void getApi(String path, HttpParams params, ApiListener<?> listener) {
        // HttpUrl.get throws IllegalArgumentException when the joined URL cannot be parsed. Query
        // values are encoded by the builder.
        HttpUrl.Builder url = HttpUrl.get(url(path)).newBuilder();
        if (params != null)
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet())
                for (String v : e.getValue()) url.addQueryParameter(e.getKey(), v);
        send(new Request.Builder().url(url.build()), listener);
    }

    private static String url(String path) {
        // Anything starting with "http", including https, is used as is. Other paths are appended
        // to the base URL by plain concatenation, so "user/login" needs a base ending in a slash.
        return path.startsWith("http") ? path : WeApplication.getInstance().getUrls().getBaseUrl() + path;
    }

    @SuppressWarnings("unchecked")
    private static void send(Request.Builder builder, final ApiListener<?> listener) {
        // The tag is whichever activity is on top at send time, possibly null. deliver reads it
        // back when the answer arrives.
        client.newCall(builder.tag(AppManager.getInstance().getTopActivity()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                // Some IOExceptions carry no message, so toString() supplies at least the
                // exception class name.
                final String message = e.getMessage() == null ? e.toString() : e.getMessage();
                deliver(call, new Runnable() {
                    @Override
                    public void run() {
                        // rawData gets the failure text, so onError(data) receives it rather than
                        // a stale value.
                        listener.rawData = message;
                        listener.onError(message, call, null);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final int code;
                final String message, rawData;
                final Object parsed;
                try {
                    // The body can be read only once. A body that is not JSON, not an object, or
                    // has no code throws a RuntimeException. That is caught below and turned into
                    // a network-style failure.
                    JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    code = json.get("code").getAsInt();
                    JsonElement m = json.get("message"), data = json.get("data");
                    message = m == null || m.isJsonNull() ? "" : m.getAsString();
                    // A primitive gives its text, so false gives "false". An object or array gives
                    // its JSON text, and a missing or null data gives null.
                    rawData = data == null || data.isJsonNull() ? null : data.isJsonPrimitive() ? data.getAsString() : data.toString();
                    // Only a 200 answer is parsed into the listener's type. This runs on OkHttp's
                    // thread, before the main thread is involved.
                    parsed = code == 200 ? parse(json, listener) : null;
                } catch (RuntimeException e) {
                    // For example, a 502 with an HTML body arrives as onError("HTTP 502: ...") and
                    // no onComplete.
                    onFailure(call, new IOException("HTTP " + response.code() + ": " + e.getMessage(), e));
                    return;
                }
                deliver(call, new Runnable() {
                    @Override
                    public void run() {
                        if (code == 200) {
                            ((ApiListener<Object>) listener).onComplete(parsed, call, response);
                        } else {
                            listener.rawData = rawData;
                            // Message "token invalid" with code 401 becomes "token invalid#401".
                            // ApiListener splits it again at the last '#'.
                            listener.onError(message + "#" + code, call, response);
                        }
                    }
                });
            }
        });
    }

    /** Parses into the listener's type argument; data that does not fit that type is left null. */
    private static Object parse(JsonObject json, ApiListener<?> listener) {
        // The type is read from the listener's direct generic superclass. That works for new
        // ApiListener<X>(){}; any other shape falls back to a raw MilaTecResponse.
        Type superType = listener.getClass().getGenericSuperclass();
        Type type = superType instanceof ParameterizedType ? ((ParameterizedType) superType).getActualTypeArguments()[0] : MilaTecResponse.class;
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            // If data does not fit T, say a string where a Map is expected, the retry drops data
            // and parses into the raw type. Code and message survive and getData() returns null.
            // rawData was taken before this call, so the removal does not affect it.
            json.remove("data");
            return gson.fromJson(json, type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        }
    }

    /** Runs the callback on the main thread, then removes the progress of the requesting activity. */
    private static void deliver(final Call call, final Runnable callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // finally removes the progress even when the listener throws. The progress removed
                // belongs to the activity tagged at send time, not the current top one.
                try {
                    callback.run();
                } finally {
                    Activity activity = (Activity) call.request().tag();
                    if (activity instanceof BaseActivity) ((BaseActivity<?, ?>) activity).removeProgress();
                }
            }
        });
    }
}
