/*
 * Carries one int in a public mutable field; getPagType returns it unchanged.
 */
package com.bellera.lishijituan.eventbus;

public class UpdataEvents {
	public int message;
	
	public UpdataEvents(int message){
		this.message=message;
	}
	
	public int getPagType(){
		return this.message;
	}

}
