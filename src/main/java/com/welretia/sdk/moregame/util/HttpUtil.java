package com.welretia.sdk.moregame.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welretia.sdk.moregame.bean.GameInfo;
import com.welretia.sdk.moregame.callback.ResultCallback;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
	private static RequestQueue requestQueue;

	/**
	 * Every tag is prefixed with "ATPUSH - ". For example, logDebug("DownloadService", x) logs
	 * under "ATPUSH - DownloadService".
	 */
	public static void logDebug(String tag, String msg) {
		if (true) {
			Log.d("ATPUSH - " + tag, msg);
		}
	}

	/**
	 * 解析json字符串返回JSONObject对象
	 * 
	 * @param json
	 * @return
	 */
	public static JSONObject parseJson(String json) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException e) {}
		return jsonObject;
	}

	/**
	 * 解析json字符串返回GameInfo对象
	 * 
	 * @param json
	 * @return
	 */
	public static GameInfo parseGameInfo(String json) {
		Gson gson = new Gson();
		GameInfo gameInfo = gson.fromJson(json, GameInfo.class);
		return gameInfo;
	}

	/**
	 * 根据名字获取res/layout下的资源ID
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public static int getLayoutResId(Context context, String name) {
		// getIdentifier returns 0 when no resource by that name and type exists. The same holds
		// for the other lookups here.
		int identifier = context.getResources().getIdentifier(name, "layout", context.getPackageName());
		return identifier;
	}

	/**
	 * 根据名字获取res/style下的资源ID
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public static int getStyleResId(Context context, String name) {
		int identifier = context.getResources().getIdentifier(name, "style", context.getPackageName());
		return identifier;
	}

	/**
	 * 根据名字获取res/drawable下的资源ID
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public static int getDrawableResId(Context context, String name) {
		int identifier = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		// A drawable is looked up first. If none is found, it falls back to a mipmap of the same
		// name, as used for "app_icon" in the download notification.
		identifier = identifier > 0 ? identifier
				: context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
		return identifier;
	}

	/**
	 * 根据名字获取res/id下的资源ID
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public static int getIdResId(Context context, String name) {
		int identifier = context.getResources().getIdentifier(name, "id", context.getPackageName());
		return identifier;
	}

	/**
	 * http Get请求
	 * 
	 * @param context
	 * @param url
	 * @param resultCallBack
	 */
	public static void httpGet(Context context, String url, final ResultCallback resultCallBack) {
		// The queue is created once from the first context given. Later calls reuse it and ignore
		// their own context.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		final StringRequest request = new StringRequest(Request.Method.GET, url, new GetSuccessListener(resultCallBack),
				new GetErrorListener(resultCallBack));
		requestQueue.add(request);
	}

	/**
	 * http post请求 --> volley
	 * 
	 * @param context        上下文对象
	 * @param url            后期组装的请求接口路径
	 * @param params         请求携带的参数
	 * @param resultCallBack 请求的返回结果
	 */
	public static void httpPost(Context context, final String url, final Map params,
			final ResultCallback resultCallBack) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		final StringRequest request = new ParamStringRequest(Request.Method.POST, url, new PostSuccessListener(resultCallBack),
				new PostErrorListener(resultCallBack), params);
		requestQueue.add(request);
	}
}
