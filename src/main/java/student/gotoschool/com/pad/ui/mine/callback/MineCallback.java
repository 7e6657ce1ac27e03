package student.gotoschool.com.pad.ui.mine.callback;

/**
 * 我的界面的接口管理
 */

public interface MineCallback {

    /**
     * onConfirm receives the confirm choice and onCancel2 the cancel choice.
     */
    void onConfirm();

    void onCancel2();

}
