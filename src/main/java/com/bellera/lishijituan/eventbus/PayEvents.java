/*
 * Carries one public mutable boolean, which getIsPay returns unchanged.
 */
package com.bellera.lishijituan.eventbus;

public class PayEvents {
	public boolean isPay;
	
	public PayEvents(boolean isPay){
		this.isPay=isPay;
	}

	public boolean getIsPay(){
		return this.isPay;
	}
}
