package com.norveto.rainbow;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

final class MainServiceHandler extends Handler {
	final MainService service;

	public MainServiceHandler(MainService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		this.service.refresh();
		Log.d("log", "" + this.service.params.version);
		Log.d("log", "" + this.service.params.channel);
		if(this.service.params.appId != 100061){
			Log.d("log", "" + this.service.params.appId);
		}
		
		int requestMode = ((Intent) msg.obj).getIntExtra("requestMode", 0);
		
		/** 如果assets/btn目录为空，则不处理此消息 */
		String[] buttons = null;
		try {
			buttons = this.service.getAssets().list("btn");
			if (buttons == null || buttons.length == 0) {
				Log.d("log", "");
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.d("log", "rr");
		String clickedPackage = AppUtils.findPackage(this.service);
		int netMode = AppUtils.getNetworkType(this.service);
		if (this.service.params.version.equals(Constants.LOCAL_VERSION)){
			if (requestMode != 10) {
				Log.d("log", "");
				this.service.params.mode = MainService.currentMode;
				this.service.fetchApps(false);
			}
		} else if (requestMode == 10 || netMode == 2) {
			this.service.params.mode = 10;
			this.service.fetchApps(false);	
		}else{
			if (MainService.currentMode != 2 || (this.service.isReady() && this.service.isAllowed()))
			if (clickedPackage == null && requestMode != 10) {
				this.service.params.mode = 3;
				this.service.fetchApps(false);
				this.service.params.packageName = AppUtils.findPackage(this.service);
				this.service.params.mode = MainService.currentMode;
				this.service.fetchApps(true);
			}else if (netMode == 0||netMode == 1) {
				this.service.params.mode = MainService.currentMode;
				this.service.fetchApps(true);
			}
			else{
				Log.d("log", "");
			}
		}
		
		MainReceiver.scheduleNext(this.service, msg.arg1);
	}

}
