/*
 * Pairs a Boolean success flag with a Users object in public mutable fields; the only constructor
 * always overwrites the false default.
 */
package com.bellera.lishijituan.eventbus;

import com.bellera.lishijituan.bean.Users;

public class WeiXinMsgEvent {
	public Boolean mSuccess = false;
	public Users mUsers;

	public WeiXinMsgEvent(Boolean success, Users users) {
		mSuccess = success;
		mUsers = users;
	}

	public Boolean getSuccess() {
		return this.mSuccess;
	}

	public Users getmUsers() {
		return mUsers;
	}
}
