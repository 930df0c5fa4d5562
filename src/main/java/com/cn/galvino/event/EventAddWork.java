/*
 * Event object holding a single boolean flag fixed when constructed.
 */
package com.cn.galvino.event;

public class EventAddWork {
	private boolean flag;

	public boolean isFlag() {
		return flag;
	}

	public EventAddWork(boolean flag) {
		this.flag = flag;
	}
	
	
}
