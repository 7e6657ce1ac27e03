/*
 * Shows one expandable section per GradeResult: a header with the grade name and a nested
 * TaskListAdapter of that grade's tasks. listMode decides what goes into the nested list: every
 * task, only pending ones (isAnswer 2) or only timed-out ones (isAnswer 3). Any other mode sets no
 * nested adapter. Tapping a header shows or hides its list and turns the arrow icon. Task rows
 * show an icon, a coloured status, the title and a completed/total count, and a tap opens the
 * screen that matches the task's status.
 */
package student.gotoschool.com.pad.ui.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.model.TaskModel;
import student.gotoschool.com.pad.api.result.GradeResult;
import student.gotoschool.com.pad.ui.self.view.ScoreActivity;
import student.gotoschool.com.pad.ui.self.view.SelfLessonTaskActivity;
import student.gotoschool.com.pad.ui.task.view.TaskDetailActivity;
import student.gotoschool.com.pad.util.AnimUtil;
import student.gotoschool.com.pad.util.ToastUtil;

public class TaskGradeAdapter extends RecyclerView.Adapter
{
    /**
     * Used as the log tag by bindTask in the nested adapter.
     */
    private final String tag="TaskBookAdapter";
    /**
     * May be null, in which case getItemCount reports no sections.
     */
    private ArrayList<GradeResult> grades;
    private Context context;
    /**
     * Matched against modeAll, modeOpen and modeTimeout below.
     */
    private int listMode;

    public TaskGradeAdapter(Context mContext, ArrayList<GradeResult> mGrades, int mMode)
    {
        context = mContext;
        grades = mGrades;
        listMode = mMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return createGradeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        bindGrade((GradeHolder)holder,position);
    }

    @NonNull
    public GradeHolder createGradeHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_task_view, parent, false);
        return new GradeHolder(view);
    }

    public void bindGrade(@NonNull final GradeHolder holder, final int position){
        GradeResult grade = grades.get(position);
        holder.gradeNameView.setText(grade.getName());
        // Built new on each bind and filled only by the two filtering modes.
        ArrayList<TaskModel> taskList = new ArrayList<>();
        switch (listMode){
            case modeAll:
                // In this mode the nested adapter gets the grade's own list, not a filtered copy.
                holder.taskList.setAdapter(new TaskListAdapter(context,grade.getList()));
                break;
            case modeOpen:
                //筛选出待完成作业
                for(int i = 0;i < grade.getList().size();i++){
                    if(grade.getList().get(i).getIsAnswer() == 2){
                        taskList.add(grade.getList().get(i));
                    }
                }
                holder.taskList.setAdapter(new TaskListAdapter(context,taskList));
                break;
            case modeTimeout:
                //筛选出超时作业
                for(int i = 0;i < grade.getList().size();i++){
                    // Keeps only tasks whose isAnswer is 3.
                    if(grade.getList().get(i).getIsAnswer() == 3){
                        taskList.add(grade.getList().get(i));
                    }
                }
                holder.taskList.setAdapter(new TaskListAdapter(context,taskList));
                break;
        }

        // Position 0 is opened, with its arrow turned to 90 degrees, on its first bind only; a
        // holder bound again starts collapsed.
        if(!expanded && position == 0){
            holder.taskList.setVisibility(View.VISIBLE);
            AnimUtil.rotate(0,90,holder.expandIcon);
            expanded = true;
        } else if (holder.taskList.getVisibility() == View.VISIBLE) {
            holder.taskList.setVisibility(View.GONE);
            AnimUtil.rotate(90, 0, holder.expandIcon);
        }

        // Replaced on every bind so the listener acts on the holder now shown.
        holder.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The list's visibility is the only open or closed state; nothing is stored per
                // position.
                if (holder.taskList.getVisibility() == View.VISIBLE)
                {

                    //hide
                    holder.taskList.setVisibility(View.GONE);
                    AnimUtil.rotate(90, 0, holder.expandIcon);
                } else
                {
                    //open
                    holder.taskList.setVisibility(View.VISIBLE);
                    AnimUtil.rotate(0, 90, holder.expandIcon);
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return grades == null ? 0 : grades.size();
    }

    class GradeHolder extends RecyclerView.ViewHolder
    {
        private TextView gradeNameView;
        private RecyclerView taskList;
        private LinearLayout headerLayout;
        private ImageView expandIcon;

        public GradeHolder(View itemView)
        {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.ll_top);
            expandIcon = itemView.findViewById(R.id.expend);
            taskList = itemView.findViewById(R.id.recy);
            gradeNameView = itemView.findViewById(R.id.tv_grade_name);

            //初始化任务列表
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            taskList.setLayoutManager(linearLayoutManager);
            // Every new holder starts collapsed, matching the arrow at 0 degrees.
            taskList.setVisibility(View.GONE);

        }
    }

    /**
     * Mode values expected in the constructor's mMode argument.
     */
    private final int modeAll = 1;
    private final int modeOpen = 2;
    private final int modeTimeout = 3;
    /**
     * Shared by every section and never reset, so only one section is ever opened on its own.
     */
    private Boolean expanded = false;
    /**
     * An inner class, so it reads the outer tag; it holds its own context and task list.
     */
    class TaskListAdapter extends RecyclerView.Adapter
    {
        private Context context;
        private ArrayList<TaskModel> tasks;

        public TaskListAdapter(Context mContext, ArrayList<TaskModel> mTasks)
        {
            context = mContext;
            tasks = mTasks;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            return createTaskHolder(parent,viewType);
        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
        {
            bindTask((TaskItemHolder)holder,position);
        }
        @NonNull
        public TaskItemHolder createTaskHolder(@NonNull ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(context).inflate(R.layout.item_task_list_item_view, parent, false);
            return new TaskItemHolder(view);
        }
        public void bindTask(@NonNull TaskItemHolder holder, int position)
        {
            // Logs each bind at error level with the position and list size.
            Log.e(tag, position + ":::mList.size()" + tasks.size());
            final TaskModel task = tasks.get(position);
            // listenRead 0 gets the normal task icon; any other value gets the listen icon.
            if (task.getListenRead() == 0){
                Glide.with(context).load(R.drawable.task_narmal).into(holder.iconView);
            }else{
                Glide.with(context).load(R.drawable.task_listen).into(holder.iconView);
            }
            //status
            String status = "";
            // Status codes outside 1 to 3 leave the label empty; timed-out tasks are drawn in red
            // and all others in the primary blue.
            switch (task.getIsAnswer()){
                case 1:
                    status = "已完成";
                    break;
                case 2:
                    status = "待完成";
                    break;
                case 3:
                    status = "超时";
                    break;
            }
            //超时显示红色
            if (task.getIsAnswer() == 3)
                holder.statusView.setTextColor(context.getResources().getColor(R.color.mine_red));
            else
                holder.statusView.setTextColor(context.getResources().getColor(R.color.qsx_primary_blue));

            holder.statusView.setText(status);
            //题目
            holder.titleView.setText(task.getTitle());
            // Shown as completed over total, for example 3 of 5 gives "3/5".
            holder.childCountView.setText(task.getCompleteNum()+"/"+task.getTotalNum());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Intent intent;
                    // The same routing as in TaskChildAdapter, written with the literal status
                    // codes.
                    switch (task.getIsAnswer()){
                        case 1:
                            intent = new Intent(context, ScoreActivity.class);
                            intent.putExtra("title",task.getTitle());
                            intent.putExtra("id", task.getId());
                            intent.putExtra("type", task.getListenRead());
                            context.startActivity(intent);
                            break;
                        case 2:
                            if (task.getListenRead() == 0){
                                intent = new Intent(context, TaskDetailActivity.class);
                                intent.putExtra("id", task.getId());
                                intent.putExtra("title", task.getTitle());
                            }else{
                                intent = new Intent(context, SelfLessonTaskActivity.class);
                                intent.putExtra("id", task.getId());
                                intent.putExtra("title", task.getTitle());
                            }
                            context.startActivity(intent);
                            break;
                        case 3:
                            ToastUtil.show(context,"作业已超时");
                            break;
                    }
                }
            });
        }
        @Override
        public int getItemCount()
        {
            // Not capped, unlike the three-row limit in TaskChildAdapter.
            return tasks.size();
        }
        class TaskItemHolder extends RecyclerView.ViewHolder
        {
            TextView statusView;
            ImageView iconView;
            TextView titleView;
            TextView childCountView;

            public TaskItemHolder(View itemView)
            {
                super(itemView);
                statusView = itemView.findViewById(R.id.tv_statue);
                iconView = itemView.findViewById(R.id.iv_ico);
                titleView = itemView.findViewById(R.id.tv_title);
                childCountView = itemView.findViewById(R.id.child_num);
            }
        }
    }

}
