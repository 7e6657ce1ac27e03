/*
 * Copies eight fields of a StudentVm into StudentPrefs under fixed keys, such as uid, mobile and
 * the names; readers of StudentPrefs must use these same keys. studentDetail must not be null.
 */
package student.gotoschool.com.pad.util;

import android.content.Context;

import student.gotoschool.com.pad.ui.account.vm.StudentVm;

public class UserStore {
    public static void saveStudent(Context context, StudentVm studentDetail) {
        StudentPrefs studentPrefs = StudentPrefs.getInstance(context);
        studentPrefs.put("uid", studentDetail.getUid());
        studentPrefs.put("mobile", studentDetail.getMobile());
        studentPrefs.put("username", studentDetail.getUsername());
        studentPrefs.put("enName", studentDetail.getEnglishName());
        studentPrefs.put("sex", studentDetail.getSex());
        studentPrefs.put("birthday", studentDetail.getBirthday());
        studentPrefs.put("groupId", studentDetail.getGroupId());
        studentPrefs.put("sid", studentDetail.getSid());
    }
}
