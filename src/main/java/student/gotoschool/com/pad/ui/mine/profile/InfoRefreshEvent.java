/*
 * Carries the outcome of a profile-changing action over EventBus: success, whether to show a
 * message, the message text and an extra string. AddClassActivity posts one after joining a class,
 * and PersonInfoActivity.refresh receives it and reloads.
 */
package student.gotoschool.com.pad.ui.mine.profile;

public class InfoRefreshEvent {
    private String extra;
    private boolean success;
    private boolean showMessage;
    private String message;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean getShowMessage() {
        return showMessage;
    }

    public void setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
