/*
 * Sends form-encoded POST requests for the models and routes the parsed JSON replies to listeners.
 * post runs send on a shared thread pool and parses the body into a JSONObject. Only when that
 * parse succeeds does it post OnMessageResponse to the main looper. Subclasses override
 * OnMessageResponse to read their data, then call super, which passes the reply to every
 * registered listener in order of registration. A failed request or an unparsable reply is only
 * logged, so no listener hears of it.
 */
package com.braneza.BeeFramework.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.external.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the models: posts form fields off the main thread and hands the JSON reply to
 * OnMessageResponse on the main thread. A model overrides OnMessageResponse to read the reply,
 * then calls super to pass it on to its listeners.
 */
public class BaseModel implements BusinessResponse {
    /**
     * One pool serves every model; a cached pool creates threads on demand and reuses idle ones,
     * so concurrent requests do not queue behind each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    protected Context mContext;
    protected SharedPreferences shared;
    private final ArrayList<BusinessResponse> businessResponseArrayList = new ArrayList<BusinessResponse>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseModel(Context context) {
        mContext = context;
        // Every model reads the same "userInfo" preferences, which the profile screen also reads
        // to tell whether there is a session.
        shared = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    public void addResponseListener(BusinessResponse listener) {
        // Adding the same listener twice is ignored, so a screen that registers again still gets
        // each reply once.
        if (!businessResponseArrayList.contains(listener)) {
            businessResponseArrayList.add(listener);
        }
    }

    /** The session kept in the "userInfo" preferences, as the fields of a member request. */
    protected Map<String, String> sessionParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Missing values fall back to empty strings, so a signed-out user still sends both fields,
        // just empty.
        params.put("uid", shared.getString("uid", ""));
        params.put("sid", shared.getString("sid", ""));
        return params;
    }

    protected void post(final String url, final Map<String, String> params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final JSONObject jo;
                try {
                    // Network, HTTP and JSON errors all end here; the request is dropped after
                    // logging, and no listener is told.
                    jo = new JSONObject(send(url, params));
                } catch (Exception e) {
                    Log.w("BaseModel", url + " failed", e);
                    return;
                }
                // Replies are handed to the main thread so that listeners can update views.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A new AjaxStatus is built here instead of being taken from the
                            // connection.
                            OnMessageResponse(url, jo, new AjaxStatus());
                        } catch (JSONException e) {
                            Log.w("BaseModel", url + " bad reply", e);
                        }
                    }
                });
            }
        });
    }

    private static String send(String url, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // An ampersand goes before every pair except the first: {a=1, b=2} gives a=1&b=2, in
            // the map's iteration order.
            if (body.length() > 0) body.append('&');
            // A null value is sent as an empty field, as in key=.
            String value = e.getValue() == null ? "" : e.getValue();
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds to connect and twenty seconds between reads, both in milliseconds.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        OutputStream out = conn.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream, and the loop stops at any count that is not
        // above zero.
        for (int n; (n = in.read(buffer)) > 0; ) reply.write(buffer, 0, n);
        in.close();
        return reply.toString("UTF-8");
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // Iterates over a copy so that a listener can register another listener during dispatch
        // without a ConcurrentModificationException.
        for (BusinessResponse listener : new ArrayList<BusinessResponse>(businessResponseArrayList)) {
            listener.OnMessageResponse(url, jo, status);
        }
    }
}
