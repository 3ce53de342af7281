/*
 * Covers the profile area against the Backend, started before each test: MineActivity logged out
 * and logged in, changing the nickname through EditDataActivity and ModifyNickActivity, setting
 * the avatar from a gallery photo, and the per-user message store behind MyMessageActivity and the
 * dot on Mine. Messages are either added straight through NewMsgDao or sent as broadcasts to
 * NewMsgReceiver. Screens.back carries a finished screen's result back to the screen that opened
 * it, which is how edits reach Mine. The rows and delete helpers force a 480x800 layout so that
 * ListView rows exist to inspect and swipe.
 */
package com.bellera.lishijituan;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bellera.lishijituan.bean.Users;
import com.bellera.lishijituan.newmsg.NewMsgReceiver;
import com.bellera.lishijituan.orm.DAO.NewMsgDao;
import com.bellera.lishijituan.orm.bean.NewMsg;
import com.bellera.standin.Backend;
import com.bellera.standin.Gallery;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.bellera.lishijituan.Screens.next;
import static com.bellera.lishijituan.Screens.tap;
import static com.bellera.lishijituan.Screens.text;
import static com.bellera.lishijituan.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void backend() {
        Backend.start();
    }

    @Test
    public void loggedOutMineOffersLogin() {
        MineActivity mine = Robolectric.setupActivity(MineActivity.class);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.layout_user).getVisibility());
        tap(mine, R.id.tv_login);
        next(mine, LoginActivity.class);
    }

    @Test
    public void loggedInMineShowsTheNickAndLevel() {
        Screens.loggedIn("1");
        MineActivity mine = Robolectric.setupActivity(MineActivity.class);
        // User 1's nick appears after its info loads; the level is shown as v.2, and the
        // invitation row passes the QR code URL on in the QrCode extra.
        Wait.until(() -> "大院会员".equals(text(mine, R.id.tv_nick)));
        assertEquals("v.2", text(mine, R.id.tv_level));
        tap(mine, R.id.layout_invitation);
        assertEquals("http://api.shop.example/files/qrcode.png", next(mine, InvitationActivity.class).getIntent().getStringExtra("QrCode"));
    }

    @Test
    public void aNewNicknameIsSavedAndShownInEditAndMine() {
        Screens.loggedIn("3");
        MineActivity mine = Robolectric.setupActivity(MineActivity.class);
        Wait.until(() -> !text(mine, R.id.tv_nick).isEmpty());
        tap(mine, R.id.layout_edit_data);
        EditDataActivity edit = next(mine, EditDataActivity.class);
        tap(edit, R.id.layout_nick_name);
        ModifyNickActivity nick = next(edit, ModifyNickActivity.class);
        type(nick, R.id.et_nick_name, "赵小敏");
        // This control saves the nickname; after the screen finishes, the new name shows in the
        // edit screen, in Mine and in the server's user info.
        tap(nick, R.id.text_public_content);
        Wait.until(nick::isFinishing);
        Screens.back(edit, nick);
        assertEquals("赵小敏", text(edit, R.id.tv_user_name));
        tap(edit, R.id.layout_back);
        Screens.back(mine, edit);
        assertEquals("赵小敏", text(mine, R.id.tv_nick));
        assertTrue(Screens.post("http://api.shop.example/v1/user/info", "userId=3").contains("赵小敏"));
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        // Gson's fromJson accepts the unquoted keys and single-quoted values here, because its
        // reader is lenient.
        Intent intent = new Intent().putExtra("userInfo", new Gson().fromJson("{userId:'3',userNick:'小赵'}", Users.class));
        ModifyNickActivity nick = Robolectric.buildActivity(ModifyNickActivity.class, intent).setup().get();
        // An empty nickname is refused with a toast, and the screen stays open.
        type(nick, R.id.et_nick_name, "");
        tap(nick, R.id.text_public_content);
        assertEquals("请填写用户昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
    }

    @Test
    public void aPickedAndCroppedPhotoBecomesTheAvatar() throws Exception {
        Screens.loggedIn("2");
        Intent intent = new Intent().putExtra("userInfo", new Gson().fromJson("{userId:'2',userNick:'老王',userAvatar:'',userLevel:1}", Users.class));
        EditDataActivity edit = Robolectric.buildActivity(EditDataActivity.class, intent).setup().get();
        tap(edit, R.id.layout_head_image);
        // Choosing the gallery in the photo dialog leads to two answers with the same file, both
        // of which must succeed: the picked photo, then its crop.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        File photo = new File("src/test/resources/photo.png");
        assertTrue(Gallery.answer(edit, photo));
        assertTrue(Gallery.answer(edit, photo));
        Screens.toast("上传成功");
        // The server now holds an upload URL as user 2's avatar; the same URL is shown in
        // sv_head_image, and fetching it returns content.
        String avatar = JsonParser.parseString(Screens.post("http://api.shop.example/v1/user/info", "userId=2"))
                .getAsJsonObject().getAsJsonObject("response_data").get("userAvatar").getAsString();
        assertTrue(avatar, avatar.startsWith("http://api.shop.example/files/upload/"));
        assertEquals(avatar, Screens.imageUri(edit.findViewById(R.id.sv_head_image)));
        assertTrue(Screens.post(avatar, "").length() > 0);
    }

    @Test
    public void myMessagesAreReadDeletedAndTheDotOnMineFollows() {
        Screens.loggedIn("2");
        NewMsgDao messages = NewMsgDao.getInstance(RuntimeEnvironment.getApplication());
        // Both messages are stored for user 2 with the last argument true, which here marks them
        // as new: the dot on Mine shows, and each row's new icon stays visible until the row is
        // opened.
        messages.add(new NewMsg("2", "1", "您的福利申请已通过", "2026-12-01", true));
        messages.add(new NewMsg("2", "2", "新春红包开始领取", "2026-12-02", true));
        MineActivity mine = Robolectric.setupActivity(MineActivity.class);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_message_dot).getVisibility());
        Wait.until(() -> !text(mine, R.id.tv_nick).isEmpty());
        tap(mine, R.id.layout_message);
        MyMessageActivity inbox = next(mine, MyMessageActivity.class);

        ListView list = (ListView) inbox.findViewById(R.id.listView);
        assertEquals(2, rows(list));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.new_message_icon).getVisibility());
        // Opening row 0 hides only that row's new icon; calling rows() again lays out fresh child
        // views before the check.
        list.performItemClick(list.getChildAt(0), 0, 0);
        rows(list);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.new_message_icon).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.new_message_icon).getVisibility());

        // Deleting row 1 and then row 0 leaves the empty-inbox image and no stored messages for
        // user 2, and after returning the dot on Mine is gone.
        delete(list, 1);
        assertEquals(1, rows(list));
        delete(list, 0);
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.sv_no_msg).getVisibility());
        assertEquals(0, messages.getNewMsgListByUserId("2").size());

        tap(inbox, R.id.layout_back);
        Screens.back(mine, inbox);
        assertEquals(View.GONE, mine.findViewById(R.id.iv_message_dot).getVisibility());
    }

    @Test
    public void aPushedMessageIsKeptAsNewForTheLoggedInUserOnly() {
        // Pushed while nobody is logged in, this message is stored neither for user 3 nor under
        // the empty id.
        push("新春红包开始领取");
        Screens.loggedIn("3");
        push("您的福利申请已通过");
        NewMsgDao messages = NewMsgDao.getInstance(RuntimeEnvironment.getApplication());
        List<NewMsg> kept = messages.getNewMsgListByUserId("3");
        assertEquals(1, kept.size());
        assertEquals("1", kept.get(0).getType());
        assertEquals("您的福利申请已通过", kept.get(0).getContent());
        assertTrue(kept.get(0).getRead());
        assertEquals(0, messages.getNewMsgListByUserId("").size());
    }

    /** A message as the push service hands it to the app: a broadcast to the manifest's receiver. */
    private static void push(String text) {
        // setPackage keeps the broadcast inside this app, so the receiver declared in its manifest
        // gets it; content type "1" becomes the stored type.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(NewMsgReceiver.ACTION_MESSAGE_RECEIVED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(NewMsgReceiver.EXTRA_CONTENT_TYPE, "1").putExtra(NewMsgReceiver.EXTRA_MESSAGE, text));
        // The broadcast is delivered on the main looper, so idling it runs the receiver before the
        // caller reads the store.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rows(ListView list) {
        // Measuring and laying out at 480x800 creates views for the rows that fit; the count
        // returned is only those rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildCount();
    }

    /** Swipes the row to the left and taps its delete item. */
    private static void delete(ListView list, int row) {
        rows(list);
        View target = list.getChildAt(row);
        float y = target.getTop() + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A press at x 400 and a release at x 100 on the row's centre, with no move between them,
        // open the row's menu; child 1 of the opened row is its delete item.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, y, 0));
        rows(list);
        ((ViewGroup) list.getChildAt(row)).getChildAt(1).performClick();
    }
}
