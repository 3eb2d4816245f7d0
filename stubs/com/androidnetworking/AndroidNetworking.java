// Stand-in for Fast Android Networking (not served): the called members only. Requests go out through
// OkHttp on its threads; answers and errors come back on the main thread.
package com.androidnetworking;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.IOException;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AndroidNetworking {
    private static OkHttpClient client;
    private static Handler main;

    /**
     * The context is ignored here, whereas the library's initialize uses it to set up its client's
     * disk cache.
     */
    public static void initialize(Context context) {
        client = new OkHttpClient();
        main = new Handler(Looper.getMainLooper());
    }

    public static Request get(String url) {
        return new Request(url, null);
    }

    public static Request post(String url) {
        return new Request(url, new FormBody.Builder());
    }

    public static class Request {
        private final okhttp3.Request.Builder request;
        private final FormBody.Builder form;

        Request(String url, FormBody.Builder form) {
            this.request = new okhttp3.Request.Builder().url(url);
            this.form = form;
        }

        public Request addBodyParameter(String key, String value) {
            form.add(key, value);
            return this;
        }

        public Request build() {
            if (form != null) {
                request.post(form.build());
            }
            return this;
        }

        /**
         * Callable without build(), unlike the library, where these methods exist only on the
         * request that build() returns. Here a post that skips build() goes out as a GET with no
         * body.
         */
        public void getAsJSONArray(JSONArrayRequestListener listener) {
            send(body -> listener.onResponse(new JSONArray(body)), listener::onError);
        }

        public void getAsJSONObject(JSONObjectRequestListener listener) {
            send(body -> listener.onResponse(new JSONObject(body)), listener::onError);
        }

        private void send(Answer answer, Consumer<ANError> error) {
            client.newCall(request.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> error.accept(new ANError(e.toString())));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = response.body().string();
                    main.post(() -> {
                        try {
                            if (!response.isSuccessful()) {
                                throw new JSONException(body);
                            }
                            answer.accept(body);
                        } catch (JSONException e) {
                            error.accept(new ANError(e.getMessage()));
                        }
                    });
                }
            });
        }
    }

    private interface Answer {
        void accept(String body) throws JSONException;
    }
}
