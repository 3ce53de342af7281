/*
 * Lists the current user's stored messages from NewMsgDao in a swipe-to-delete list. An empty
 * result shows the no-message image instead of the list. Tapping a flagged item clears its flag
 * both in memory and through the DAO, and a left swipe plus its menu item deletes the message from
 * both. The title-bar back and the hardware back key both scan mList and finish with RESULT_OK and
 * an "isRead" extra. That extra is true when at least one message's getRead() is still true.
 */
package com.bellera.lishijituan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.bellera.lishijituan.orm.DAO.NewMsgDao;
import com.bellera.lishijituan.orm.bean.NewMsg;
import com.bellera.lishijituan.utils.MySwipeMenuCreator;
import com.bellera.lishijituan.utils.UsersUtil;

import java.util.List;

public class MyMessageActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private SwipeMenuListView listView;
    /**
     * mList is the single source for the adapter; each change rebuilds the adapter contents from
     * it.
     */
    private List<NewMsg> mList;
    /**
     * The adapter is only created when initData finds messages; with an empty list it stays null
     * and no adapter is set on the list.
     */
    private QuickAdapter<NewMsg> mAdpter;
    private SimpleDraweeView mNoMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymessage);

        initView();
        // initData must follow initView because it uses listView and mNoMessage, and setListener
        // uses mList, which initData loads.
        initData();
        setListener();
    }

    private void setListener() {
        //设置对item的点击监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A true getRead() marks a message as new; convert shows the new-message icon only
                // for such items, so clearing it hides the icon.
                if(mList.get(i).getRead()){
                    mList.get(i).setRead(false);
                    // Refilling the adapter from mList redraws the tapped row without its icon
                    // before the DAO update is saved.
                    mAdpter.clear();
                    mAdpter.addAll(mList);
                    mAdpter.notifyDataSetChanged();
                    NewMsgDao.getInstance(MyMessageActivity.this).updataMsgById(mList.get(i).getId());
                }
            }
        });
        //设置对删除按钮的点击监听
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The id is read for the DAO delete before the item is removed from mList at the
                // same position.
                NewMsgDao.getInstance(MyMessageActivity.this).delMsgById(mList.get(position).getId());
                mList.remove(position);
                mAdpter.clear();
                mAdpter.addAll(mList);
                mAdpter.notifyDataSetChanged();
                // Removing the last message switches to the empty-state image, matching what
                // initData shows for an empty list.
                if(mList.size()==0){
                    mNoMessage.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    private void initData() {
        mList = NewMsgDao.getInstance(this).getNewMsgListByUserId(UsersUtil.getUserId(this));
        if(mList.size()==0){
            mNoMessage.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else{
            mNoMessage.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            mAdpter = new QuickAdapter<NewMsg>(this, R.layout.item_myessage, mList) {
                @Override
                protected void convert(BaseAdapterHelper helper, NewMsg item) {
                    helper.setText(R.id.tv_time, item.getTime());
                    helper.setText(R.id.tv_content, item.getContent());
                    SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView)helper.getView().findViewById(R.id.new_message_icon);
                    if(item.getRead()){
                        mSimpleDraweeView.setVisibility(View.VISIBLE);
                        mSimpleDraweeView.setImageURI(Uri.parse("res://com.bellera.lishijituan/" + R.drawable.icon_new_message));
                    }else{
                        mSimpleDraweeView.setVisibility(View.GONE);
                    }
                }
            };
            listView.setAdapter(mAdpter);
        }
    }

    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.text_title);
        tvTitle.setText("我的消息");
        findViewById(R.id.layout_back).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_back).setOnClickListener(this);
        listView = (SwipeMenuListView) findViewById(R.id.listView);
        // Swipe menu items come from MySwipeMenuCreator, and only left swipes open them.
        listView.setMenuCreator(new MySwipeMenuCreator(this));
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        mNoMessage = (SimpleDraweeView)findViewById(R.id.sv_no_msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                /**
                 * 列表中至少有一条消息未读
                 */
                Boolean mHasNewMsg = false;
                // The loop stops at the first message whose flag is still true, since one is
                // enough to report new messages.
                for(NewMsg mNewMsg :mList){
                    if(mNewMsg.getRead()){
                        mHasNewMsg = true;
                        break;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("isRead",mHasNewMsg);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key reports the same "isRead" result as the title-bar back button
        // before finishing.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            /**
             * 列表中至少有一条消息未读
             */
            Boolean mHasNewMsg = false;
            for(NewMsg mNewMsg :mList){
                if(mNewMsg.getRead()){
                    mHasNewMsg = true;
                    break;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("isRead",mHasNewMsg);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
        return false;
    }
}
