/*
 * Fetches the app's version info off the UI thread and reports back on the main thread.
 * doInBackground runs Request_CheckVersion with the stored context and token, and keeps its
 * AppVersion only when the packet shows no error. onPostExecute passes the packet to the listener,
 * which must be set before execute.
 */
package com.jalvevik.dszuqiu.common;

import android.content.Context;
import android.os.AsyncTask;

import com.jalvevik.dszuqiu.model.AppVersion;
import com.jalvevik.dszuqiu.net.Request_CheckVersion;

// -------------------------------------------------
// 检测版本
// -------------------------------------------------
public class GetAppVersionTask extends AsyncTask<Integer, Integer, ResultPacket> {
	private OnPostExecuteListener _listener;
	private Context _context;
	private String _token;
	/**
	 * Stays null unless the request succeeds; read it through getAppVersion once onEnd fires.
	 */
	private AppVersion appVersion;

	public GetAppVersionTask(Context context, String token) {
		_context = context;
		_token = token;

		appVersion = null;
	}

	public AppVersion getAppVersion() {
		return appVersion;
	}

	// 重写AsyncTask需要的doInBackground方法,在此方法中处理后台任务时不能直接操作UI会出错
	@Override
	protected ResultPacket doInBackground(Integer... arg0) {
		ResultPacket resultPacket = null;

		try {
			resultPacket = new ResultPacket();

			Request_CheckVersion request = new Request_CheckVersion(_context,_token);

			resultPacket = request.DealProcess();

			if (resultPacket.getIsError() == false) {
				appVersion = request.appVersion;
			}
		} catch (Exception e) {
			// Any exception turns the result into null, so onEnd must handle a null packet.
			resultPacket = null;
		}

		return resultPacket;
	}

	// 后台任务执行完之后被调用,在主线程执行
	@Override
	protected void onPostExecute(ResultPacket result) {

		_listener.onEnd(result);

		return;
	}

	// 在onPostExecute里调用
	public static interface OnPostExecuteListener {
		public void onEnd(ResultPacket result);
	}

	public void setListener(OnPostExecuteListener Listener) {
		_listener = Listener;
	}
}
