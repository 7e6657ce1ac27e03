/*
 * Concrete binding that fills the views of TaskFragmentBinding from a 14-slot map and shows the
 * recycler view only while the bound TaskResult has a non-empty list. setTask stores the task,
 * sets dirty bit 0x2, notifies listeners and requests a rebind. executeBindings then reads
 * task.getList(), turns its size into VISIBLE or GONE, and applies that to recyclerView.
 * invalidateAll sets bit 0x4, which the same 0x6 mask accepts, so the first pass after
 * construction sets the visibility too. setFlag stores its value without marking anything dirty.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.result.GradeResult;
import student.gotoschool.com.pad.api.result.TaskResult;

public class TaskSignBindingImpl extends TaskFragmentBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven ids fill slots 3 to 13. Slot 0 (the root LinearLayout), slot 1 (a FrameLayout)
        // and slot 2 (recyclerView) are not listed by id; their tags are cleared after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 3);
        sViewsWithIds.put(R.id.task_school, 4);
        sViewsWithIds.put(R.id.iv_add_school, 5);
        sViewsWithIds.put(R.id.iv_portrait, 6);
        sViewsWithIds.put(R.id.cn_name, 7);
        sViewsWithIds.put(R.id.en_name, 8);
        sViewsWithIds.put(R.id.btn_sign, 9);
        sViewsWithIds.put(R.id.tv_listen, 10);
        sViewsWithIds.put(R.id.rank, 11);
        sViewsWithIds.put(R.id.my_task, 12);
        sViewsWithIds.put(R.id.tv_tips, 13);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mRoot;
    /**
     * Kept so its tag can be cleared in the constructor; no binding step reads it afterwards.
     */
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout mFrame;

    public TaskSignBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Fourteen slots: the root, the frame, the recycler view and the eleven listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private TaskSignBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's argument order differs from slot order, and each cast must match
        // the view in its slot; for example, slot 6 is a CircleImageView and slot 2 the
        // RecyclerView.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mFrame = (android.widget.FrameLayout) bindings[1];
        this.mFrame.setTag(null);
        // recyclerView is the inherited field filled from slot 2. Its tag is cleared along with
        // those of the root and frame before setRootTag runs.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies the list visibility even
        // before any task is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x4 rather than ORing into it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 7 and 13 route to flag and task; 13 is also the id setTask passes to
        // notifyPropertyChanged. Any other id returns false.
        if (7 == variableId) {
            setFlag((Boolean) variable);
        }
        else if (13 == variableId) {
            setTask((TaskResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlag(@android.support.annotation.Nullable Boolean Flag) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mFlag = Flag;
    }
    @Override
    public void setTask(@android.support.annotation.Nullable TaskResult Task) {
        this.mTask = Task;
        synchronized(this) {
            // Bit 0x2 marks the task. It is set under the lock executeBindings uses, so a change
            // made during a pass is kept for the next one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int taskListSize = 0;
        int recyclerViewVisibility = 0;
        student.gotoschool.com.pad.api.result.TaskResult task = this.mTask;
        ArrayList<GradeResult> list = null;

        // Mask 0x6 combines the task bit 0x2 with the invalidateAll bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null task leaves list null, and a null list leaves taskListSize at 0, so both
                // cases end in GONE.
                if (task != null) {
                    // read task.list
                    list = task.getList();
                }


                if (list != null) {
                    // read task.list.size()
                    taskListSize = list.size();
                }


                // read task.list.size() > 0
                boolean taskListSizeJavaLangIntegerGT0 = (taskListSize) > (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(taskListSizeJavaLangIntegerGT0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read task.list.size() > 0 ? View.VISIBLE : View.GONE
                recyclerViewVisibility = ((taskListSizeJavaLangIntegerGT0) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: a task whose list holds 3 items gives 3 > 0 and VISIBLE. An empty list, a
            // null list or a null task gives 0 and GONE.
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so changes inside a TaskResult are not detected; only a new setTask
        // call triggers a rebind.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
