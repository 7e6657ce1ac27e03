package student.gotoschool.com.pad.api.result;

import java.util.ArrayList;

/**
 * The self-study home's banner: the image URLs, one per page.
 */
public class ImageQuestResult extends Result {

    private String message;

    private ArrayList<String> list;

    public String getMessage() {
        return message;
    }

    public ArrayList<String> getList() {
        return list;
    }
}
