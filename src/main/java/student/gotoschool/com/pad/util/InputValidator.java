package student.gotoschool.com.pad.util;

import android.content.Context;

/**
 * Checks of what the user typed; each check that fails says why in a toast.
 */
public class InputValidator {

    public static boolean isValidPhone(Context context, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            ToastUtil.show(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    public static boolean isValidCode(Context context, String code) {
        if (code == null || !code.matches("\\d{4,6}")) {
            ToastUtil.show(context, "请输入正确的验证码");
            return false;
        }
        return true;
    }

    public static boolean validate(Context context, String phone) {
        return isValidPhone(context, phone);
    }
}
