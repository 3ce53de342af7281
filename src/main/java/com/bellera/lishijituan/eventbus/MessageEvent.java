/*
 * Wraps one NewMessage reference in a final public field set at construction.
 */
package com.bellera.lishijituan.eventbus;

import com.bellera.lishijituan.bean.NewMessage;

public class MessageEvent {
	public final NewMessage message;

	public MessageEvent(NewMessage message) {
		this.message = message;
	}
}
