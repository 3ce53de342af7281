/*
 * Robolectric tests for the resource detail screen, the resource application form and the ticket
 * application form, run against the local Backend, which is reset before each test. The tests
 * check the form's refusals: a missing explanation, no photo, and fewer photos than resVerify asks
 * for. They also check the member check that runs for a user who is not yet a member. A successful
 * application ends in a confirm dialog that finishes the form with RESULT_OK. The detail screen
 * then reloads its button from the application status.
 */
package com.bellera.lishijituan;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellera.lishijituan.bean.Resources;
import com.bellera.lishijituan.bean.Tickets;
import com.bellera.standin.Backend;
import com.bellera.standin.Gallery;
import com.google.gson.Gson;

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
public class ResourceTest {
    /**
     * resCondition holds two ';'-separated conditions, which the form lists as two rows. resVerify
     * is the photo count: Backend's /resa/apply refuses when fewer photos than this are sent.
     */
    private static final String LAW = "{resId:'res1',resName:'法律咨询',resCondition:'大院会员;上传身份证明',resVerify:1,resIntro:['律师一对一咨询','每月一次']}";

    @Before
    public void backend() {
        Backend.start();
    }

    @Test
    public void aResourceAskingForAPhotoIsSentOnlyWithIt() throws Exception {
        Screens.loggedIn("1");
        ResDetaisActivity detail = detail();
        // The shadow WebView records the URL built from resId. Backend's /resource/detail serves
        // that resource's resDetail as an HTML page.
        assertEquals("http://api.appserver.example/v1/resource/detail?resId=res1",
                shadowOf((WebView) detail.findViewById(R.id.WebView)).getLastLoadedUrl());
        Wait.until(() -> "申请参与".equals(text(detail, R.id.btn_receive)));
        tap(detail, R.id.btn_receive);
        // The form starts only after an asynchronous answer, so the intent is peeked until present
        // and then consumed by next.
        Wait.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ResDetailSubmitActivity submit = next(detail, ResDetailSubmitActivity.class);
        assertEquals("李明", text(submit, R.id.tv_user_name));
        assertEquals(2, ((ListView) submit.findViewById(R.id.lv_condition)).getAdapter().getCount());

        type(submit, R.id.et_explain, "合同纠纷");
        tap(submit, R.id.btn_receive);
        // The explanation is filled but no photo has been picked yet, so the form refuses
        // synchronously with this toast.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        ((GridView) submit.findViewById(R.id.up_load_pic)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        assertTrue(Gallery.answer(submit, new File("src/test/resources/photo.png")));
        tap(submit, R.id.btn_receive);
        // The success dialog appears only after the asynchronous upload and apply, so the test
        // polls for the dialog's confirm button.
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Asserted without waiting: confirming finishes the form within the click itself.
        assertTrue(submit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());

        Screens.back(detail, submit);
        // After a stored application, /resa/getApplyStatus answers status "1", and the button must
        // switch to 审核中.
        Wait.until(() -> "审核中".equals(text(detail, R.id.btn_receive)));
    }

    @Test
    public void withoutTheExplanationItIsRefused() {
        // No user is logged in, and the explanation is checked before anything else, so the first
        // tap is refused with its toast.
        Intent intent = new Intent().putExtra("mResources", new Gson().fromJson(LAW, Resources.class)).putExtra("name", "李明");
        ResDetailSubmitActivity submit = Robolectric.buildActivity(ResDetailSubmitActivity.class, intent).setup().get();
        tap(submit, R.id.btn_receive);
        assertEquals("请填写情况说明", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isFinishing());
    }

    @Test
    public void tooFewPhotosAreRefusedWithNoSpinnerLeft() throws Exception {
        Screens.loggedIn("1");
        // Changing resVerify to 2 makes the form require two photos, while only one is picked
        // below.
        Intent intent = new Intent().putExtra("mResources", new Gson().fromJson(LAW.replace("resVerify:1", "resVerify:2"), Resources.class));
        ResDetailSubmitActivity submit = Robolectric.buildActivity(ResDetailSubmitActivity.class, intent).setup().get();
        type(submit, R.id.et_explain, "合同纠纷");
        ((GridView) submit.findViewById(R.id.up_load_pic)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        assertTrue(Gallery.answer(submit, new File("src/test/resources/photo.png")));
        tap(submit, R.id.btn_receive);
        assertEquals("请上传2张照片", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the photo picker or whatever the submit opened. It must be closed,
        // so the refusal leaves no dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aUserNotYetAMemberGetsTheMemberDialog() {
        // User "2" must not have userIfLee 1, so tapping leads to the member dialog instead of the
        // form.
        Screens.loggedIn("2");
        ResDetaisActivity detail = detail();
        Wait.until(() -> "申请参与".equals(text(detail, R.id.btn_receive)));
        tap(detail, R.id.btn_receive);
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dcontent) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dcontent);
        assertTrue(message.getText().toString().contains("您还没有通过会员认证"));
    }

    @Test
    public void aTicketApplicationShowsItsConditionsAndTheSuccessDialog() {
        Screens.loggedIn("1");
        // tktDetail holds three ';'-separated conditions, matched by the three list rows. The
        // phone comes from the extra, not from the store.
        Intent intent = new Intent().putExtra("ticket", new Gson().fromJson("{tktId:'t1',tktDetail:'大院会员;每人一张;凭短信入场'}", Tickets.class))
                .putExtra("name", "李明").putExtra("phone", "13900000000");
        TicketSubmitActivity ticket = Robolectric.buildActivity(TicketSubmitActivity.class, intent).setup().get();
        assertEquals("13900000000", text(ticket, R.id.tv_phone));
        assertEquals(3, ((ListView) ticket.findViewById(R.id.lv_condition)).getAdapter().getCount());
        tap(ticket, R.id.btn_receive);
        // The result dialog comes after an asynchronous answer, so the test polls until its title
        // view exists.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvTile) != null);
        assertEquals("申请成功!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTile)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(ticket.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ticket).getResultCode());
    }

    /**
     * The detail screen takes the resource under the extra "resource", and the form takes it under
     * "mResources".
     */
    private static ResDetaisActivity detail() {
        Intent intent = new Intent().putExtra("resource", new Gson().fromJson(LAW, Resources.class));
        return Robolectric.buildActivity(ResDetaisActivity.class, intent).setup().get();
    }
}
