/*
 * Holds a single NewMessage reference in a final public field, assigned once by the constructor.
 */
package com.bellera.lishijituan.eventbus;

import com.bellera.lishijituan.bean.NewMessage;

public class UpdateMessageEvent {
	public final NewMessage message;

	public UpdateMessageEvent(NewMessage message) {
		this.message = message;
	}
}
