/*
 * Stores each push message broadcast for the user who is logged in. The content type and message
 * come from the intent extras and are stamped with today's date as yyyy-MM-dd. The message is
 * saved through NewMsgDao as a new row marked true. Messages that arrive while no one is logged in
 * are dropped.
 */
package com.bellera.lishijituan.newmsg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellera.lishijituan.orm.DAO.NewMsgDao;
import com.bellera.lishijituan.orm.bean.NewMsg;
import com.bellera.lishijituan.utils.DateTimeUtil;
import com.bellera.lishijituan.utils.UsersUtil;

/**
 * 推送消息的接收者：推送服务送来的每条消息存给登录的用户（isRead为true即新消息），未登录时不存
 */
public class NewMsgReceiver extends BroadcastReceiver {
    /**
     * The action and extra keys used by the push broadcasts; onReceive reads only the two extras.
     */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns before any lookup, because the row needs a user id.
        if (!UsersUtil.isLogin(context)) {
            return;
        }
        // Stores the day only, so all messages from one day share the same time text.
        NewMsgDao.getInstance(context).add(new NewMsg(UsersUtil.getUserId(context), intent.getStringExtra(EXTRA_CONTENT_TYPE),
                intent.getStringExtra(EXTRA_MESSAGE), DateTimeUtil.getTargetDate(System.currentTimeMillis()), true));
    }
}
