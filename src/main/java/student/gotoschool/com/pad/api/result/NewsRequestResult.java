/*
 * Holds a news reply as a status code, a message and a NewsPage. The NewsPage carries a list of
 * News items along with an integer totalNum.
 */
package student.gotoschool.com.pad.api.result;

import java.util.List;

import student.gotoschool.com.pad.api.model.News;

public class NewsRequestResult {
    private int code;
    private String message;
    private NewsPage result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public NewsPage getResult() {
        return result;
    }

    /**
     * This is the nested body of the reply, and both of its fields come back as given, with no
     * checks.
     */
    public static class NewsPage {
        private int totalNum;
        private List<News> list;

        public int getTotalNum() {
            return totalNum;
        }

        public List<News> getList() {
            return list;
        }
    }
}
