/*
 * Holds a list of Notice items on top of the code and result text inherited from Result.
 */
package student.gotoschool.com.pad.api.result;

import java.util.List;

import student.gotoschool.com.pad.api.model.Notice;

public class NoticeResult extends Result {
    private List<Notice> list;

    public List<Notice> getList() {
        return list;
    }
}
