package student.gotoschool.com.pad.event;

/**
 * Posted on the EventBus when the session ends (logout, or the server refused the token) and
 * when the main screen is left with Back; every screen behind the one in front closes.
 */
public class LogoutEvent {

    private boolean login;
    private boolean loggedIn;
    private boolean logout;
    private boolean exit;
    private boolean refresh;
    private boolean showMessage;
    private boolean success;

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setLogout(boolean logout) {
        this.logout = logout;
    }

    public void setExit(boolean exit) {
        this.exit = exit;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
