package com.norveto.rainbow;

import com.norveto.rainbow.task.Task;
import com.norveto.rainbow.task.TaskListener;

class StateListener implements TaskListener {
	final IconLoadHandler host;
	final Download item;
	
	StateListener(IconLoadHandler host, Download item) {
		this.host = host;
		this.item = item;
	}
	
	@Override
	public void onProgress(Task task, long progress) {
	}

	@Override
	public void onStateChanged(Task task, int state) {
		switch (state) {
		case Task.STATE_DONE:
		case Task.STATE_FAILED:
			this.host.post(new LoadRunnable(this));
			
			item.state = 0;
			
			AppUtils.updateDownload(host.owner.context, item);
			
			MainReceiver.notifyChanged();
			break;
		}
	}
}
