/*
 * Fetches ad parameters as one JSON object and serves them by key. getParameters queues a download
 * on a single background thread, so requests run one after another and each success replaces the
 * whole object; a failure is only logged and keeps the previous one. ParseJson reads whatever
 * object is current.
 */
package com.welretia.getparameters;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 广告参数：从parametersUrl获取一个JSON对象，按键读取广告ID
 */
public class WelretiaHttp {
    private static final String TAG = "ADManager";
    /** 广告参数接口地址 */
    public static String parametersUrl = "https://www.adparams.example/API/ad_parameters.php";
    private static WelretiaHttp instance;
    //依次获取，后获取到的参数替换先前的
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Volatile, so an object set on the executor thread is seen by ParseJson on the caller's
     * thread.
     */
    private volatile JSONObject parameters;

    private WelretiaHttp() {
    }

    public static synchronized WelretiaHttp getInstance() {
        if (instance == null) {
            instance = new WelretiaHttp();
        }
        return instance;
    }

    /**
     * 在后台获取广告参数
     */
    public void getParameters() {
        // parametersUrl is read at call time; changing it affects later calls only.
        final String url = parametersUrl;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    try {
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                    // The body must be a JSON object; anything else throws, is logged below and
                    // leaves parameters as it was.
                    parameters = new JSONObject(out.toString("UTF-8"));
                    Log.d(TAG, "广告参数: " + parameters);
                } catch (Exception e) {
                    Log.d(TAG, "广告参数获取失败: " + e);
                }
            }
        });
    }

    /**
     * @return 广告参数中key的值，没有这个key或参数还没获取到时为null
     */
    public String ParseJson(String key) {
        // One read of the field, so the check and the lookup use the same object even if a fetch
        // replaces it meanwhile.
        JSONObject json = parameters;
        if (json == null || !json.has(key)) {
            return null;
        }
        return json.optString(key);
    }
}
