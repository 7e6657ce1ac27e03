/*
 * Passes download progress and completion events on to the SettingActivity given through
 * setListener. For each event name, keyMapping may hold a set of task keys: if a set exists, only
 * tasks whose key is in it are passed on, and if none exists every task is. With the map as
 * created here, empty, every task goes through.
 */
package student.gotoschool.com.pad.ui.mine.view;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SettingActivity$$DownloadListenerProxy
    extends AptNormalTaskListener<DownloadTask> {
  private SettingActivity obj;

  private Map<String, Set<String>> keyMapping = new HashMap<>();

  @Override
  public final void onTaskComplete(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskComplete");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.onDownloadComplete(task);
      }
    } else {
      obj.onDownloadComplete(task);
    }
  }

  @Override
  public final void onTaskRunning(DownloadTask task) {
    Set<String> keys = keyMapping.get("running");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.onDownloadRunning(task);
      }
    } else {
      obj.onDownloadRunning(task);
    }
  }

  @Override
  public final void setListener(Object obj) {
    // Must be called before any event arrives, since both handlers call methods on this field.
    this.obj = (SettingActivity)obj;
  }
}
