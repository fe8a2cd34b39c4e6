package com.norveto.rainbow;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ActionClickListener implements View.OnClickListener {
	
	final AppItemController owner;

	ActionClickListener(AppItemController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// The tag is the Integer parsed from the button's asset file name in PageView.
		switch ((Integer)view.getTag()) {
		case 1:
			// finished is only ever set, never cleared, so a second tap on this page does nothing,
			// even after switching tabs.
			if(!owner.finished) {
				owner.finished = true;
				if(owner.item.adsType == 2) {
					DownloadRegistry.getInstance().report(owner.activity, owner.item.advertId, 1);
					// An installed app is launched instead of downloaded, and the page stays open
					// in this branch.
					if(owner.installed) {
						AppUtils.launchApp(owner.activity, owner.item.apkPackage);
						break;
					}
				}
				// Saving the package first lets the next service request send it as packageName.
				AppUtils.markClicked(owner.activity, owner.item);
				AppUtils.startDownload(owner.activity, owner.item, owner.handler);
				
				((MainActivity)owner.activity).close();
			}
			break;

		case 11:
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, owner.item.title + "  \n" + owner.item.body
			 + " \n" + owner.item.url);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.activity.startActivity(Intent.createChooser(intent, "请选择共享方式"));
			break;
			
		case 2:
			((MainActivity) owner.activity).close();
			break;
			
		case 4:
			Toast.makeText(owner.activity, ""+ owner.item.apkName, Toast.LENGTH_SHORT).show();
			break;
		
		case 22:
			String message = "HI，我刚下载安装了" + owner.item.apkName
					+ "，感觉不错，特意推荐给你！下载地址：" + owner.item.url;
			owner.activity.startActivity(owner.createShareIntent(message));
			break;
		}
		
	}
}
