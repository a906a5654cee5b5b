/*
 * Opens an answer red bag over HTTP. requestRedBag queues a GET on TaskScheduler's background
 * thread, parses the JSON reply and posts the outcome back through a main-thread Handler. Each
 * request remembers the generation counter at call time, and post delivers only if the counter is
 * unchanged, so cancel() silences every request already in flight. Connection or parse errors
 * reach onFailure with noResponse true; replies the server rejects arrive with noResponse false.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.garrilix.common.bean.walk.AnswerKingRedBean;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 答题红包的网络请求: 在后台线程发送, 在主线程回调
 */
public class AnswerKingModel {
    /**
     * 服务器地址 (README: 指向本机)
     */
    static String serverUrl = "http://127.0.0.1:8086";
    private static final int CODE_SUCCESS = 0;
    /**
     * Reported when no reply was read at all, and also when a reply lacks a code field.
     */
    private static final int CODE_NO_RESPONSE = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // cancel() 之后, 之前发出的请求不再回调
    private int generation;

    public interface Callback<T> {
        void onSuccess(T data, int code, String msg);

        /**
         * noResponse: 服务器没有返回任何结果 (网络错误)
         */
        void onFailure(boolean noResponse, int code, String msg);
    }

    public void requestRedBag(String redBagId, Callback<AnswerKingRedBean> callback) {
        // Captured on the calling thread. Example: 0 is captured, cancel() raises generation to 1,
        // and the later result is dropped because 0 ≠ 1.
        int request = generation;
        TaskScheduler.getInstance().execute(() -> {
            JSONObject answer;
            try {
                // The id is URL-encoded so that any characters in it stay inside the one query
                // parameter.
                answer = get("/redbag/open?redBagId=" + URLEncoder.encode(redBagId, "UTF-8"));
            } catch (Exception e) {
                LogUtils.e("AnswerKingModel", "requestRedBag " + e);
                post(request, () -> callback.onFailure(true, CODE_NO_RESPONSE, e.toString()));
                return;
            }
            int code = answer.optInt("code", CODE_NO_RESPONSE);
            String msg = answer.optString("msg");
            JSONObject data = answer.optJSONObject("data");
            // Success needs both code 0 and a data object. Code 0 without data goes to onFailure
            // with noResponse false.
            if (code == CODE_SUCCESS && data != null) {
                AnswerKingRedBean bean = new AnswerKingRedBean(data.optString("redBagId"), data.optInt("reward"));
                post(request, () -> callback.onSuccess(bean, code, msg));
            } else {
                post(request, () -> callback.onFailure(false, code, msg));
            }
        });
    }

    public void cancel() {
        generation++;
    }

    private void post(int request, Runnable result) {
        mainHandler.post(() -> {
            // The comparison runs on the main thread when the message executes, not when it was
            // posted.
            if (request == generation) {
                result.run();
            }
        });
    }

    private static JSONObject get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
        // Connecting and reading get ten seconds each. Because the scheduler has one thread, a
        // stalled request holds back later tasks for up to about twenty seconds.
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
            StringBuilder body = new StringBuilder();
            // Lines are joined without their line breaks, which the JSON parser does not need.
            for (String line; (line = reader.readLine()) != null; ) {
                body.append(line);
            }
            return new JSONObject(body.toString());
        } finally {
            connection.disconnect();
        }
    }
}
