/*
 * Posts one call to serverUrl over HttpURLConnection and keeps the raw reply, the parsed result
 * and any error on the instance. A caller chains appCallPost(...) and then reads getResult(),
 * getError() or getAppcallJson(). A connection failure, an unparsable body or an error answer sets
 * error and leaves result null, so getResult yields the constructor's default. The I/O blocks, so
 * it must run off the main thread, as the AsyncTasks here do.
 */
package britenex.buddha.appCenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import britenex.buddha.exception.ExCatch;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one AppCallPost call to the app server and keeps its parsed result.
 */
public class DataHandle<T> {
    /**
     * The app server's call address, on this machine.
     */
    public static String serverUrl = "http://localhost:8080/appcall";

    private final T defaultResult;
    private T result;
    private String error;
    private String appcallJson;

    public DataHandle(T defaultResult) {
        this.defaultResult = defaultResult;
    }

    /**
     * POSTs the call as JSON; the answer is {"result": ...} or {"error": "..."}.
     */
    public DataHandle<T> appCallPost(JsonObject call, Type type) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(call.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Statuses of 400 and above are read from the error stream, so the server's JSON error
            // body still reaches the parser instead of getInputStream throwing.
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream, and the loop stops on any count that is not
                // positive.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                // The collected bytes are decoded in one piece, so a multi-byte UTF-8 character
                // split across two 4096-byte reads stays intact.
                appcallJson = body.toString("UTF-8");
            }
            JsonObject answer = JsonParser.parseString(appcallJson).getAsJsonObject();
            JsonElement errorElement = answer.get("error");
            // An error key that is present but JSON null counts as success, so {"error": null,
            // "result": [...]} is parsed.
            if (errorElement != null && !errorElement.isJsonNull()) {
                error = errorElement.getAsString();
            } else {
                // With no result key, get returns null and fromJson yields null, so getResult
                // falls back to the default.
                result = new Gson().fromJson(answer.get("result"), type);
            }
        } catch (Exception e) {
            // error keeps the exception's text, and appcallJson keeps any body that was fully read
            // before the failure, or null.
            error = String.valueOf(e);
            ExCatch.handle(e);
        }
        return this;
    }

    /**
     * The parsed result, or the default when the call failed or the server answered an error.
     */
    public T getResult() {
        return result != null ? result : defaultResult;
    }

    public String getError() {
        return error;
    }

    public String getAppcallJson() {
        return appcallJson;
    }
}
