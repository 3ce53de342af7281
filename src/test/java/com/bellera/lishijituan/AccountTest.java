/*
 * Drives the account screens against the Backend: registering with an SMS code and a password,
 * logging in, binding another phone, changing the password after an SMS check, the message for
 * each empty field, and the agreement page. Each test types into views and taps buttons through
 * the Screens helpers. It then checks toasts, dialogs, result codes, started activities and the
 * stored login through UsersUtil. Steps within a test depend on their order: a code is read with
 * Screens.smsCode only after the send tap, and login is tried only after registration has finished
 * with RESULT_OK.
 */
package com.bellera.lishijituan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.bellera.lishijituan.utils.UsersUtil;
import com.bellera.standin.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.bellera.lishijituan.Screens.next;
import static com.bellera.lishijituan.Screens.tap;
import static com.bellera.lishijituan.Screens.text;
import static com.bellera.lishijituan.Screens.toast;
import static com.bellera.lishijituan.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void registersWithTheSmsCodeThenLogsIn() {
        // setupActivity takes the activity through create, start and resume, so its views exist
        // before anything is typed.
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.et_yonghu_phonenum, "13800000001");
        tap(register, R.id.getVerfication);
        // The code is taken only after the send tap; aCodeCountsOnlyOnceSentAndOnlyForThatPhone
        // shows that a code entered before sending, or for another number, is refused.
        String code = Screens.smsCode("13800000001");
        toast("验证码已发送");
        type(register, R.id.et_numpass, code);
        // On this screen text_public_content is the submit control; with a matching code the next
        // line expects RegisterCommitActivity to have been started.
        tap(register, R.id.text_public_content);

        RegisterCommitActivity commit = next(register, RegisterCommitActivity.class);
        type(commit, R.id.et_yonghu_password, "abc123");
        type(commit, R.id.et_yonghu_password2, "abc123");
        tap(commit, R.id.btn_registration);
        // The commit screen finishes only after the registration answer arrives, so the test waits
        // before reading the result code.
        Wait.until(commit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(commit).getResultCode());

        // login() returns once the screen finishes or a toast appears, so isFinishing tells an
        // accepted login from a refused one.
        assertTrue(login("13800000001", "abc123").isFinishing());
        assertTrue(UsersUtil.isLogin(register));
        // The expected name ends with the last four digits of the phone 13800000001.
        assertEquals("用户0001", UsersUtil.getUserName(register));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        // aRegisteredPhoneCannotRegisterAgain shows that 13900000000 is a registered phone, so
        // only the password is wrong here.
        LoginActivity login = login("13900000000", "wrong1");
        toast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(UsersUtil.isLogin(login));
    }

    @Test
    public void aRegisteredPhoneCannotRegisterAgain() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.et_yonghu_phonenum, "13900000000");
        tap(register, R.id.getVerfication);
        // An already registered number is answered with a dialog rather than a toast, and no SMS
        // is recorded for it afterwards.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals("你输入的手机号已存在", message.getText().toString());
        assertEquals(null, Backend.lastSms("13900000000"));
    }

    @Test
    public void bindsAnotherPhoneAndTheCodeButtonCountsDown() {
        // Binding acts for the logged-in user, here user 3.
        Screens.loggedIn("3");
        BindPhoneActivity bind = Robolectric.setupActivity(BindPhoneActivity.class);
        type(bind, R.id.et_phone, "13700000002");
        tap(bind, R.id.btn_get_verfication_code);
        String code = Screens.smsCode("13700000002");
        // While the countdown runs, the button label ends in "S" and the button stays disabled.
        Wait.until(() -> text(bind, R.id.btn_get_verfication_code).endsWith("S"));
        assertFalse(bind.findViewById(R.id.btn_get_verfication_code).isEnabled());
        // Advances the main looper clock by 62 seconds without real waiting; the assertions that
        // follow show the countdown has ended and the resend label is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertEquals("重新发送", text(bind, R.id.btn_get_verfication_code));
        assertTrue(bind.findViewById(R.id.btn_get_verfication_code).isEnabled());

        type(bind, R.id.et_verification_code, code);
        tap(bind, R.id.btn_finish);
        Wait.until(bind::isFinishing);
        // The bound number comes back to the caller in the phoneNum extra of the result intent.
        assertEquals("13700000002", shadowOf(bind).getResultIntent().getStringExtra("phoneNum"));
        // After binding, the new phone logs in with the password 112233.
        assertTrue(login("13700000002", "112233").isFinishing());
    }

    @Test
    public void aCodeCountsOnlyOnceSentAndOnlyForThatPhone() {
        Screens.loggedIn("3");
        BindPhoneActivity bind = Robolectric.setupActivity(BindPhoneActivity.class);
        type(bind, R.id.et_phone, "13700000021");
        // 1000 is typed before any code was sent, so tapping finish must open no dialog at all.
        type(bind, R.id.et_verification_code, "1000");
        tap(bind, R.id.btn_finish);
        assertEquals(null, ShadowDialog.getLatestDialog());
        tap(bind, R.id.btn_get_verfication_code);
        String code = Screens.smsCode("13700000021");
        Wait.until(() -> text(bind, R.id.btn_get_verfication_code).endsWith("S"));
        // Changing the phone after sending makes the sent code fail: the dialog opened by the
        // finish tap is already closed when it is checked.
        type(bind, R.id.et_phone, "13700000022");
        type(bind, R.id.et_verification_code, code);
        tap(bind, R.id.btn_finish);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.et_yonghu_phonenum, "13800000011");
        // The same two refusals on the register screen: a code typed before sending, then a real
        // code for a different number; both give the forgetpass_code_no toast and start no
        // activity.
        type(register, R.id.et_numpass, "1000");
        tap(register, R.id.text_public_content);
        assertEquals(register.getString(R.string.forgetpass_code_no), ShadowToast.getTextOfLatestToast());
        tap(register, R.id.getVerfication);
        code = Screens.smsCode("13800000011");
        toast("验证码已发送");
        type(register, R.id.et_yonghu_phonenum, "13800000012");
        type(register, R.id.et_numpass, code);
        tap(register, R.id.text_public_content);
        assertEquals(register.getString(R.string.forgetpass_code_no), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void aWrongOrTakenPhoneToBindLeavesNoSpinner() {
        Screens.loggedIn("3");
        BindPhoneActivity bind = Robolectric.setupActivity(BindPhoneActivity.class);
        // "123" fails the local phone check, so only a toast appears and no progress dialog opens.
        type(bind, R.id.et_phone, "123");
        tap(bind, R.id.btn_get_verfication_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
        type(bind, R.id.et_phone, "13900000000");
        tap(bind, R.id.btn_get_verfication_code);
        // For a registered number a message dialog appears, and by then the first dialog shown,
        // the progress spinner, must no longer be showing.
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
    }

    @Test
    public void changesThePasswordAfterTheSmsCheck() {
        Screens.loggedIn("2");
        // The verification screen takes its phone number from the phone extra; nothing is typed
        // for it.
        Intent intent = new Intent().putExtra("phone", "13600000003");
        ModifyPasswordVerificationActivity check = Robolectric.buildActivity(ModifyPasswordVerificationActivity.class, intent).setup().get();
        assertEquals("下一步", text(check, R.id.text_public_content));
        tap(check, R.id.btn_get_verfication_code);
        type(check, R.id.et_verification_code, Screens.smsCode("13600000003"));
        // Here text_public_content is labelled "下一步" and opens ModifyPasswordActivity once the
        // code checks out.
        tap(check, R.id.text_public_content);

        ModifyPasswordActivity modify = next(check, ModifyPasswordActivity.class);
        type(modify, R.id.et_password, "newpass1");
        type(modify, R.id.et_password_again, "newpass1");
        tap(modify, R.id.btn_finish);
        Wait.until(modify::isFinishing);
        // After Screens.back(check, modify), check is finishing with RESULT_OK, so the finished
        // modify screen's result has reached it.
        Screens.back(check, modify);
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());

        // The old password 654321 is now refused and the new one is accepted.
        assertFalse(login("13600000003", "654321").isFinishing());
        assertTrue(login("13600000003", "newpass1").isFinishing());
    }

    @Test
    public void emptyFieldsEachGiveTheirMessage() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        // Each tap reports only the first field that is missing: the phone, then the code; the
        // commit screen asks for the password, then its confirmation; login asks for the phone.
        tap(register, R.id.text_public_content);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_yonghu_phonenum, "13800000009");
        tap(register, R.id.text_public_content);
        assertEquals(register.getString(R.string.forgetpass_code), ShadowToast.getTextOfLatestToast());

        // Set up directly, without the code step, to check only its own empty-field messages.
        RegisterCommitActivity commit = Robolectric.setupActivity(RegisterCommitActivity.class);
        tap(commit, R.id.btn_registration);
        assertEquals(register.getString(R.string.registration_password), ShadowToast.getTextOfLatestToast());
        type(commit, R.id.et_yonghu_password, "abc123");
        tap(commit, R.id.btn_registration);
        assertEquals(register.getString(R.string.registration_password2), ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        tap(login, R.id.btn_login);
        assertEquals(register.getString(R.string.registration_phonenum), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheUserAgreement() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        tap(register, R.id.tx_XYuers);
        UserAgreementAcitvity agreement = next(register, UserAgreementAcitvity.class);
        assertEquals("http://www.app-host.example/agreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.web_agreement)).getLastLoadedUrl());
    }

    /**
     * Opens a fresh LoginActivity on each call. Resetting the toast before the tap keeps the wait
     * from ending on a toast left by an earlier step, so the wait ends only when the screen
     * finishes (accepted) or a new toast shows (refused).
     */
    private static LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        ShadowToast.reset();
        tap(login, R.id.btn_login);
        Wait.until(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }
}
