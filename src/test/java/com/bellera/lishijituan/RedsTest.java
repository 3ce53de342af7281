/*
 * Robolectric tests for the red-packet screens: the list, the detail screen and the application
 * form, all run against the local Backend, which is reloaded from its seed before each test. Each
 * test drives views through the Screens helpers. It waits for network answers with Wait.until,
 * which pumps the main looper for up to 200 rounds of at least 25 ms each. Most detail screens are
 * built straight from a JSON fixture parsed by Gson rather than opened from the list. Screens.back
 * hands a finished form's result to the detail screen, so the test can check that the button text
 * changes.
 */
package com.bellera.lishijituan;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.bellera.reds.RedListActivity;
import com.bellera.reds.RedSubmitDataActivity;
import com.bellera.reds.RedsDetailActivity;
import com.bellera.reds.bean.Reds;
import com.bellera.standin.Backend;
import com.bellera.standin.Gallery;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.bellera.lishijituan.Screens.next;
import static com.bellera.lishijituan.Screens.tap;
import static com.bellera.lishijituan.Screens.text;
import static com.bellera.lishijituan.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedsTest {
    /**
     * Gson reads this single-quoted JSON leniently. redDetail holds three ';'-separated
     * conditions, and redStock is above zero, so the detail screen offers applying.
     */
    private static final String NEW_YEAR = "{redId:'r1',redName:'新春红包',redImg:'http://api.shop.example/files/gift.png',redAmount:88.0,"
            + "redTotal:100,redStock:20,redIntro:'<p>新春红包</p>',redDetail:'大院会员;提供本人银行卡;上传工作证明'}";
    /**
     * redStock is 0, which is the case noStockShowsAllTaken relies on to get the all-taken button.
     */
    private static final String MID_AUTUMN = "{redId:'r2',redName:'中秋红包',redImg:'http://api.shop.example/files/rice.png',redAmount:50.0,"
            + "redTotal:30,redStock:0,redIntro:'<p>中秋红包</p>',redDetail:'大院会员'}";

    /**
     * Runs before each test, so stock decrements and applications made by one test never reach the
     * next; the server itself starts only once per JVM.
     */
    @Before
    public void backend() {
        Backend.start();
    }

    @Test
    public void theListShowsTwoPacketsAndOneOpensWithItsDetail() {
        RedListActivity list = Robolectric.setupActivity(RedListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_reds);
        // The adapter is filled by an asynchronous answer, so the count is polled; exactly two
        // reds must be in the store.
        Wait.until(() -> rows.getAdapter().getItemCount() == 2);
        // A RecyclerView has no child views until it is measured and laid out, and getChildAt(0)
        // needs a row to click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        rows.getChildAt(0).performClick();

        // next asserts that the click started RedsDetailActivity, then builds that screen from the
        // started intent.
        RedsDetailActivity detail = next(list, RedsDetailActivity.class);
        assertEquals("新春红包", text(detail, R.id.reds_name));
        assertEquals("¥88.0", text(detail, R.id.reds_price));
        assertEquals("100个", text(detail, R.id.reds_total));
        // Reads the first red's current stock from the list route instead of hard-coding it, so
        // the expectation follows the store. Screens.post asserts an HTTP 200.
        int stock = JsonParser.parseString(Screens.post("https://api.example/v1/red/all", "")).getAsJsonObject()
                .getAsJsonArray("response_data").get(0).getAsJsonObject().get("redStock").getAsInt();
        assertEquals(stock + "个", text(detail, R.id.reds_num));
        // Expects one row per condition in the first red's redDetail.
        assertEquals(3, ((ListView) detail.findViewById(R.id.mredslv_explain)).getAdapter().getCount());
    }

    @Test
    public void loggedOutApplyingOpensLogin() {
        // No loggedIn call is made, so the detail screen sees a logged-out user.
        RedsDetailActivity detail = detail(NEW_YEAR);
        Wait.until(() -> "我要领取".equals(text(detail, R.id.bt_reds_receive)));
        tap(detail, R.id.bt_reds_receive);
        // Only checks that LoginActivity was started; its result is never delivered back.
        next(detail, LoginActivity.class);
    }

    @Test
    public void aMemberAppliesWithBankCardAndAPhoto() throws Exception {
        // User "1" must be a member named 李明. Backend's /redapply/apply refuses any user whose
        // userIfLee is not 1.
        Screens.loggedIn("1");
        RedsDetailActivity detail = detail(NEW_YEAR);
        Wait.until(() -> "我要领取".equals(text(detail, R.id.bt_reds_receive)));
        tap(detail, R.id.bt_reds_receive);
        // The form opens only after an asynchronous check, so peek waits without consuming the
        // intent that next then takes.
        Wait.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        RedSubmitDataActivity submit = next(detail, RedSubmitDataActivity.class);
        assertEquals("李明", text(submit, R.id.tv_user_name));
        type(submit, R.id.et_bank, "工商银行");
        type(submit, R.id.et_bank_num, "6222020200000000");
        GridView photos = (GridView) submit.findViewById(R.id.up_load_pic);
        // Clicking cell 0 of the photo grid opens the picker dialog; a null view is enough for
        // performItemClick.
        photos.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        assertTrue(Gallery.answer(submit, new File("src/test/resources/photo.png")));
        assertEquals(2, photos.getAdapter().getCount());
        tap(submit, R.id.btn_receive);
        Wait.until(submit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
        // The log keeps the path as sent, with its /v1 prefix, even though Backend strips /vN when
        // it looks up a route.
        assertTrue(Backend.requested.contains("/v1/redapply/upload"));

        // Delivers the form's result code and intent to the detail screen, which must then reload
        // the status and show that the application is under review.
        Screens.back(detail, submit);
        Wait.until(() -> "上传成功,审核中...".equals(text(detail, R.id.bt_reds_receive)));
    }

    @Test
    public void anEmptyBankOrCardNumberIsRefused() {
        // The form takes its red under the extra "reds", while the detail screen uses
        // "productViewBean".
        Intent intent = new Intent().putExtra("reds", new Gson().fromJson(NEW_YEAR, Reds.class));
        RedSubmitDataActivity submit = Robolectric.buildActivity(RedSubmitDataActivity.class, intent).setup().get();
        // The validation toasts appear synchronously, so no Wait is needed; the bank is checked
        // before the card number.
        tap(submit, R.id.btn_receive);
        assertEquals("请输入开户银行", ShadowToast.getTextOfLatestToast());
        type(submit, R.id.et_bank, "工商银行");
        tap(submit, R.id.btn_receive);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isFinishing());
    }

    @Test
    public void noStockShowsAllTaken() {
        Screens.loggedIn("3");
        RedsDetailActivity detail = detail(MID_AUTUMN);
        // Even for a logged-in user, zero stock gives the all-taken text and shows sv_receive_end.
        Wait.until(() -> "该红包已领完".equals(text(detail, R.id.bt_reds_receive)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sv_receive_end).getVisibility());
    }

    private static RedsDetailActivity detail(String reds) {
        Intent intent = new Intent().putExtra("productViewBean", new Gson().fromJson(reds, Reds.class));
        return Robolectric.buildActivity(RedsDetailActivity.class, intent).setup().get();
    }
}
