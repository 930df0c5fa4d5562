/*
 * Immutable event object carrying one boolean flag, set at construction.
 */
package com.cn.galvino.event;

public class EventAddEdu {
	private boolean flag;
	
	public boolean isFlag() {
		return flag;
	}

	public EventAddEdu(boolean flag) {
		this.flag = flag;
	}

	

}
