/*
 * Lists at most three tasks, and each row shows the title plus a TaskViewModel bound through data
 * binding. bindChild builds the view model from the task's isAnswer status (1 done, 2 pending, 3
 * timed out), its listenRead flag and its correction state. It also sets a click handler that
 * opens ScoreActivity for done tasks. Pending tasks open TaskDetailActivity or
 * SelfLessonTaskActivity, depending on listenRead. Timed-out tasks only show a toast.
 */
package student.gotoschool.com.pad.ui.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.model.TaskModel;
import student.gotoschool.com.pad.ui.self.view.ScoreActivity;
import student.gotoschool.com.pad.ui.self.view.SelfLessonTaskActivity;
import student.gotoschool.com.pad.ui.task.model.TaskViewModel;
import student.gotoschool.com.pad.ui.task.view.TaskDetailActivity;
import student.gotoschool.com.pad.util.ToastUtil;

public class TaskChildAdapter extends RecyclerView.Adapter
{

    private final Context context;
    /**
     * Held by reference, so changes the caller makes show up here after the adapter is notified.
     */
    private final ArrayList<TaskModel> tasks;

    public TaskChildAdapter(Context mContext, ArrayList<TaskModel> mTasks)
    {
        context = mContext;
        tasks = mTasks;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return createChildHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because every holder comes from createChildHolder.
        bindChild((TaskChildHolder) holder, position);
    }

    /**
     * These are compile-time constants matching the isAnswer codes, which is what lets the switch
     * cases below use them.
     */
    private final int statusDone = 1;
    private final int statusPending = 2;
    private final int statusTimeout = 3;
    @NonNull
    public TaskChildHolder createChildHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_child_list_view, parent, false);
        return new TaskChildHolder(view);
    }

    public void bindChild(@NonNull TaskChildHolder holder, int position)
    {
        final TaskModel task = tasks.get(position);
        holder.nameView.setText(tasks.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent;
                // Any status other than 1, 2 or 3 makes the tap do nothing.
                switch (task.getIsAnswer()){
                    case statusDone:
                        intent = new Intent(context, ScoreActivity.class);
                        intent.putExtra("title",task.getTitle());
                        intent.putExtra("id", task.getId());
                        intent.putExtra("type", task.getListenRead());
                        context.startActivity(intent);
                        break;
                    case statusPending:
                        // listenRead 0 opens the task detail screen; any other value opens the
                        // read-along lesson screen.
                        if (task.getListenRead() == 0){
                            intent = new Intent(context, TaskDetailActivity.class);
                            intent.putExtra("title",task.getTitle());
                            intent.putExtra("id", task.getId());
                        }else{
                            intent = new Intent(context, SelfLessonTaskActivity.class);
                            intent.putExtra("id", task.getId());
                            intent.putExtra("title", task.getTitle());
                        }
                        context.startActivity(intent);
                        break;
                    case statusTimeout:
                        ToastUtil.show(context,"作业已超时");
                        break;
                }
            }
        });
        TaskViewModel taskViewModel = new TaskViewModel();
        taskViewModel.setVisible(false);
        taskViewModel.setTotalScore(task.getTotalNum());
        taskViewModel.setScore(task.getCompleteNum());
        taskViewModel.setStatus(task.getIsAnswer());
        taskViewModel.setPosition(task.getListenRead());
        // Only read-along tasks get an answer count; all others get -1.
        if (task.getListenRead() == 1){
            //跟读模块判断
            if (task.getIsCorrect() == 1){
                //已批改
                taskViewModel.setVisible(false);
                // Integer division turns the score into a count, for example 85 / 20 = 4 and 100 /
                // 20 = 5.
                taskViewModel.setAnswerCount(task.getStudentScore() / 20);
            }else{
                //未批改
                taskViewModel.setAnswerCount(-1);
                if (task.getIsAnswer() == statusDone){
                    //已提交
                    taskViewModel.setVisible(true);
                    taskViewModel.setContent("等待老师评分");
                }else{
                    //未提交
                    taskViewModel.setVisible(false);
                }
            }
        }else{
            taskViewModel.setVisible(false);
            taskViewModel.setAnswerCount(-1);
        }
        // Runs after the read-along block, so a done task with isCorrect 2 becomes visible even if
        // that block hid it.
        switch (task.getIsAnswer()){
            //1-已完成 2-未完成 3-超时
            case statusDone:
                taskViewModel.setDone(true);
                taskViewModel.setName("已完成");
                taskViewModel.setDate(this.context.getResources().getString(R.string.module_task_over,task.getClosingTime()));
                taskViewModel.setChecked(true);
                if (task.getIsCorrect() == 2)
                    taskViewModel.setVisible(true);
                break;
            case statusPending:
                taskViewModel.setDone(false);
                taskViewModel.setName("未完成");
                taskViewModel.setDate(this.context.getResources().getString(R.string.module_task_over,task.getClosingTime()));
                taskViewModel.setChecked(false);
                break;
            case statusTimeout:
                taskViewModel.setDone(true);
                taskViewModel.setName("超时");
                taskViewModel.setDate(this.context.getResources().getString(R.string.module_task_over,task.getClosingTime()));
                taskViewModel.setChecked(false);
                break;
        }
        holder.binding.setVariable(38,taskViewModel);
    }

    @Override
    public int getItemCount()
    {
        // Caps the rows at three: five tasks show 3, two tasks show 2.
        return tasks.size() < 3 ? tasks.size() : 3;
    }

    class TaskChildHolder extends RecyclerView.ViewHolder
    {
        private final TextView nameView;
        private ViewDataBinding binding;

        public TaskChildHolder(View itemView)
        {
            super(itemView);
            nameView = itemView.findViewById(R.id.child_name);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
