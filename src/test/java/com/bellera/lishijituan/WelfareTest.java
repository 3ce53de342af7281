/*
 * Robolectric tests for the benefit screens: the detail screen with its banner, conditions and
 * state-dependent button, the application form, and the My Welfare list with freight payment.
 * Backend is reloaded from its seed before each test. Payment's static paid flag is set back to
 * false after each test, so only the test that sets it sees a paid state. Flows that cross screens
 * use Screens.next to open the started screen and Screens.back to return its result. After that,
 * the detail button is re-read from the server status.
 */
package com.bellera.lishijituan;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.bellera.goods.bean.Benefits;
import com.bellera.goods.welfare.WelfareGoodsDetailActivity;
import com.bellera.goods.welfare.WelfareSubmitDataActivity;
import com.bellera.help.islee.Lee;
import com.bellera.standin.Backend;
import com.bellera.standin.Gallery;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import payment.Payment;

import static com.bellera.lishijituan.Screens.next;
import static com.bellera.lishijituan.Screens.tap;
import static com.bellera.lishijituan.Screens.text;
import static com.bellera.lishijituan.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    /**
     * benImg holds two comma-separated image URLs, which become two banner pages. benRemark holds
     * two conditions, and benStock is above zero.
     */
    private static final String RICE = "{benId:'b1',benName:'东北大米',benImg:'http://api.shop.example/files/rice.png,http://api.shop.example/files/oil.png',"
            + "benRemark:'大院会员;每人限领一份',benSpec:'5kg/袋',benPrice:59.0,benTotal:100,benStock:10,benLimit:48,benType:1}";
    /**
     * benStock is 0. A logged-out user still sees the apply button, a logged-in member sees the
     * all-taken text, and the user who logs in below sees that it has already been claimed.
     */
    private static final String GIFT = "{benId:'b2',benName:'新春礼包',benImg:'http://api.shop.example/files/gift.png',benRemark:'大院会员',benStock:0,benType:1}";
    /**
     * benVerify 1 makes the form demand one photo; the toast below names that count.
     */
    private static final String CHECKUP = "{benId:'b3',benName:'体检套餐',benImg:'http://api.shop.example/files/checkup.png',"
            + "benRemark:'大院会员;上传近期工作证明',benStock:5,benType:2,benVerify:1}";

    @Before
    public void backend() {
        Backend.start();
    }

    /**
     * The payment flag is static, so it must be reset or a paid state would carry into later
     * tests.
     */
    @After
    public void unpaid() {
        Payment.setPaid(false);
    }

    @Test
    public void aBenefitInStockShowsApplyWithItsBannerAndConditions() {
        Screens.loggedIn("3");
        WelfareGoodsDetailActivity detail = detail(RICE);
        Wait.until(() -> "我要领取".equals(text(detail, R.id.i_want_receive)));
        // pager reaches the ViewPager as the banner's first child; its two pages come from the two
        // URLs in benImg.
        assertEquals(2, pager(detail).getAdapter().getCount());
        assertEquals(2, ((ListView) detail.findViewById(R.id.lv_condition)).getAdapter().getCount());
        assertEquals(View.GONE, detail.findViewById(R.id.sv_receive_end).getVisibility());
    }

    @Test
    public void loggedOutTheButtonOpensLoginAndComesBackWithTheUsersStatus() {
        // Not logged in, so the button offers applying even though GIFT has no stock.
        WelfareGoodsDetailActivity detail = detail(GIFT);
        Wait.until(() -> "我要领取".equals(text(detail, R.id.i_want_receive)));
        tap(detail, R.id.i_want_receive);
        LoginActivity login = next(detail, LoginActivity.class);
        type(login, R.id.et_phone, "13900000000");
        type(login, R.id.et_password, "123456");
        // Backend's /user/login answers the profile only when the stored password matches;
        // otherwise it answers a failure with no data.
        tap(login, R.id.btn_login);
        Wait.until(login::isFinishing);
        // Returns the login result to the detail screen, which re-reads the status for the now
        // logged-in user.
        Screens.back(detail, login);
        Wait.until(() -> "已领取".equals(text(detail, R.id.i_want_receive)));
    }

    @Test
    public void aMemberAppliesAndTheButtonTurnsToReviewing() throws Exception {
        Screens.loggedIn("1");
        WelfareGoodsDetailActivity detail = detail(CHECKUP);
        Wait.until(() -> "我要领取".equals(text(detail, R.id.i_want_receive)));
        tap(detail, R.id.i_want_receive);
        // The form starts after an asynchronous check, so the intent is peeked first and then
        // consumed by next.
        Wait.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        WelfareSubmitDataActivity submit = next(detail, WelfareSubmitDataActivity.class);
        // The address arrives asynchronously after the form opens, so the test waits for it before
        // asserting anything.
        Wait.until(() -> text(submit, R.id.tv_address).contains("北京市市辖区朝阳区建国路88号"));
        assertEquals("李明", text(submit, R.id.tv_user_name));

        type(submit, R.id.et_explain, "单位体检");
        tap(submit, R.id.btn_receive);
        // String.valueOf turns a missing toast into "null", so the comparison fails instead of
        // throwing.
        assertEquals("请上传1张照片", String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        GridView photos = (GridView) submit.findViewById(R.id.up_load_pic);
        photos.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        assertTrue(Gallery.answer(submit, new File("src/test/resources/photo.png")));
        assertEquals(1, photos.getAdapter().getCount());
        tap(submit, R.id.btn_receive);
        Wait.until(submit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
        // Photos go through /ba/upload, which answers the URLs of the stored files.
        assertTrue(Backend.requested.contains("/v1/ba/upload"));

        Screens.back(detail, submit);
        Wait.until(() -> "上传成功,审核中...".equals(text(detail, R.id.i_want_receive)));
    }

    @Test
    public void applyingIsRefusedWithoutExplanationOrAddress() {
        Screens.loggedIn("3");
        // Member details reach the form through the "lee" extra instead of a request.
        Intent intent = new Intent().putExtra("benefits", new Gson().fromJson(RICE, Benefits.class))
                .putExtra("lee", new Gson().fromJson("{userIfLee:1,userName:'赵敏',userPhone:'13500000004'}", Lee.class));
        WelfareSubmitDataActivity submit = Robolectric.buildActivity(WelfareSubmitDataActivity.class, intent).setup().get();
        // Runs the looper for 300 ms, so that any pending answers land before the checks. The
        // explanation is checked before the address.
        Wait.idle(300);
        tap(submit, R.id.btn_receive);
        Screens.toast("请填写申请说明");
        type(submit, R.id.et_explain, "需要");
        tap(submit, R.id.btn_receive);
        Screens.toast("请选择收货地址");
        assertFalse(submit.isFinishing());
    }

    @Test
    public void aUserNotYetAMemberGetsTheMemberMessage() {
        Screens.loggedIn("2");
        WelfareGoodsDetailActivity detail = detail(RICE);
        Wait.until(() -> "我要领取".equals(text(detail, R.id.i_want_receive)));
        tap(detail, R.id.i_want_receive);
        Screens.toast("您还没有通过会员认证，请到我的页面申请认证!");
        // A user who is not a member gets only the toast; no screen may have been started.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void outOfStockShowsAllTaken() {
        Screens.loggedIn("3");
        WelfareGoodsDetailActivity detail = detail(GIFT);
        Wait.until(() -> "该商品已领光".equals(text(detail, R.id.i_want_receive)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sv_receive_end).getVisibility());
    }

    @Test
    public void myWelfareListsTheApplicationsAndPayingTheFreightClosesIt() {
        Screens.loggedIn("1");
        MyWelfareActivity mine = Robolectric.setupActivity(MyWelfareActivity.class);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.rv_list);
        // The rows come from this user's benefit applications through /mybenefit/all, and at least
        // two are needed.
        Wait.until(() -> list.getAdapter().getItemCount() >= 2);
        // Without measure and layout the RecyclerView has no child views to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View toPay = list.getChildAt(0);
        assertEquals("食用油", text(toPay, R.id.welfare_name));
        assertEquals("限时48小时内领取", text(toPay, R.id.welfare_little_time));
        assertEquals("res://com.bellera.lishijituan/" + R.drawable.icon_welfare_approved, Screens.imageUri(toPay.findViewById(R.id.welfare_status)));
        assertEquals("res://com.bellera.lishijituan/" + R.drawable.icon_welfare_received, Screens.imageUri(list.getChildAt(1).findViewById(R.id.welfare_status)));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.go_payment).getVisibility());

        toPay.findViewById(R.id.go_payment).performClick();
        // The payment button asks for confirmation first, and confirming starts PayFreeActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        PayFreeActivity pay = next(mine, PayFreeActivity.class);
        assertEquals("运费：¥15.0", text(pay, R.id.tv_freight));
        tap(pay, R.id.btn_pay);
        // With the payment flag false, paying is refused with a toast and the screen stays open.
        assertEquals("支付未完成", String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        Payment.setPaid(true);
        tap(pay, R.id.btn_pay);
        // Once the flag is true, paying finishes both the payment screen and the My Welfare screen
        // within the tap.
        assertTrue(pay.isFinishing());
        assertTrue(mine.isFinishing());
    }

    private static WelfareGoodsDetailActivity detail(String benefit) {
        // The detail screen reads the benefit from the capitalised extra "Benefits"; the form uses
        // "benefits".
        Intent intent = new Intent().putExtra("Benefits", new Gson().fromJson(benefit, Benefits.class));
        return Robolectric.buildActivity(WelfareGoodsDetailActivity.class, intent).setup().get();
    }

    private static ViewPager pager(Activity detail) {
        return (ViewPager) ((android.view.ViewGroup) detail.findViewById(R.id.convenientBanner)).getChildAt(0);
    }
}
