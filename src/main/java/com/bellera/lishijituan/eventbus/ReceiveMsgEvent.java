/*
 * Carries one int in a public mutable field; getPagType returns it unchanged.
 */
package com.bellera.lishijituan.eventbus;

public class ReceiveMsgEvent {
	
	public int message;
	
	public ReceiveMsgEvent(int message){
		this.message=message;
	}
	
	public int getPagType(){
		return this.message;
	}


}
