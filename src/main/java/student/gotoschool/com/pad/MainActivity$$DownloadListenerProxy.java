/*
 * Forwards Aria download callbacks to a MainActivity: a finished task goes to onDownloadComplete
 * and a running task goes to onDownloadProgress. setListener must run first, because both
 * callbacks dereference obj. Each callback looks up a key set in keyMapping. If no set exists for
 * that event, every task is forwarded; otherwise only tasks whose key is in the set are forwarded.
 */
package student.gotoschool.com.pad;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Aria的appt自动生成类
 */
public final class MainActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private MainActivity obj;

    private Map<String, Set<String>> keyMapping = new HashMap<>();

    @Override
    public void onTaskComplete(DownloadTask task) {
        Set<String> groupMethod = keyMapping.get("taskComplete");
        if (groupMethod != null) {
            if (groupMethod.contains(task.getKey())) {
                obj.onDownloadComplete(task);
            }
        } else {
            obj.onDownloadComplete(task);
        }
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        Set<String> groupMethod = keyMapping.get("running");
        if (groupMethod != null) {
            if (groupMethod.contains(task.getKey())) {
                obj.onDownloadProgress(task);
            }
        } else {
            obj.onDownloadProgress(task);
        }
    }

    /**
     * The cast means any listener that is not a MainActivity throws ClassCastException here.
     */
    @Override public void setListener(Object obj) {
        this.obj = (MainActivity) obj;
    }
}
