package com.norveto.rainbow;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 
 * @说明：处理返回的Bitmap，并显示到页面上
 * 
 *
 */
class ImageHandler extends Handler {
	
	final AppItemController owner;
	
	ImageHandler(AppItemController owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 3) {
			AdBody item = (AdBody) msg.obj;
			if(item.adsType == 2) {
				DownloadRegistry.getInstance().report(owner.activity, item.advertId, 2);
			}
		} else {
			// 获取封面信息，并显示
			Bundle bundle = msg.getData();
			int tag = bundle.getInt("tag");
			String filePath = bundle.getString("filePath");
			if(filePath != null) {
				Bitmap bmp = AppUtils.loadBitmap(owner.activity, filePath, false);
				if(bmp != null && owner.pageView != null) {
					if(tag == -1) {
						owner.pageView.setCover(bmp);
					} else if(tag > -1 && tag < owner.itemCount) {
						owner.pageView.setItemImage(bmp, tag);
					}
				}
			}
		}
	}
}
