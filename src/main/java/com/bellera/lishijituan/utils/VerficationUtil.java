/*
 * Static helpers for SMS codes: a format check that toasts on bad input, a random code generator,
 * and a blocking form POST to the gateway whose reply is reduced to a status map.
 */
package com.bellera.lishijituan.utils;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;

/**
 * 短信验证码：手机号校验、生成验证码、通过短信网关发送（在子线程调用get）
 */
public class VerficationUtil {
    private static final String SMS_URL = "http://sms.app-host.example/v1/sms/send";

    /** 中国大陆手机号，不是时提示用户 */
    public static boolean checkMobile(Context context, String phone) {
        // The trimmed input must be 11 digits, starting with 1 and then 3 to 9: 13812345678
        // passes, 12812345678 does not.
        if (phone != null && phone.trim().matches("1[3-9]\\d{9}")) {
            return true;
        }
        Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        return false;
    }

    /** 6位随机数字 */
    public static String getVerficationCode() {
        // nextInt(900000) gives 0 to 899999, so the result spans 100000 to 999999 and always has
        // six digits.
        return String.valueOf(100000 + new SecureRandom().nextInt(900000));
    }

    /** 按模板发送验证码；statusCode为"000000"表示已发送 */
    public static HashMap<String, Object> get(String phone, String code, String templateId) {
        HashMap<String, Object> result = new HashMap<>();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(SMS_URL).openConnection();
            connection.setDoOutput(true);
            // Each value is URL-encoded, so a plus sign or ampersand inside it cannot split the
            // form.
            String form = "to=" + URLEncoder.encode(phone, "UTF-8") + "&templateId=" + URLEncoder.encode(templateId, "UTF-8")
                    + "&datas=" + URLEncoder.encode(code, "UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject answer = new JSONObject(body.toString("UTF-8"));
            // getString throws when statusCode is missing, which sends control into the catch
            // below.
            result.put("statusCode", answer.getString("statusCode"));
            result.put("statusMsg", answer.optString("statusMsg"));
        } catch (Exception e) {
            // Every failure, from network to JSON, returns this fixed code with the exception text
            // as the message, so callers always find both keys.
            result.put("statusCode", "172001");
            result.put("statusMsg", e.toString());
        }
        return result;
    }
}
