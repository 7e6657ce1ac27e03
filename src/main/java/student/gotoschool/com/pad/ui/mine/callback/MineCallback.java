package student.gotoschool.com.pad.ui.mine.callback;

/**
 * 我的界面的接口管理
 */

public interface MineCallback {

    /**
     * onConfirm receives the confirm choice and onPickPhoto the tap on the image.
     */
    void onConfirm();

    void onPickPhoto();

}
