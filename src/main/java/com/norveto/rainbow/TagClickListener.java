package com.norveto.rainbow;

import android.view.View;

import com.norveto.rainbow.util.Logger;

/**
 * @说明:监听button上的切换点击事件
 * 
 */
class TagClickListener implements View.OnClickListener {
	final IconButtonBar holder;
	
	TagClickListener(IconButtonBar holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(View view) {
		holder.listener.switchTab((Integer)view.getTag());
		Logger.log("tag ------- " + view.getTag());
	}
}
