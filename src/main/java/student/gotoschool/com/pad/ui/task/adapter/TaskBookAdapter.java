/*
 * Lists task papers with a completed/total count, an icon chosen by the listen-read flag, a status
 * label from StatusUtil and a title. A tap routes on the model's isAnswer code: 1 opens
 * ScoreActivity and 2 opens TaskDetailActivity or SelfLessonTaskActivity depending on the
 * listen-read flag. A code of 3 shows an overdue toast, and any other code does nothing.
 */
package student.gotoschool.com.pad.ui.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.model.TaskModel;
import student.gotoschool.com.pad.ui.self.view.ScoreActivity;
import student.gotoschool.com.pad.ui.self.view.SelfLessonTaskActivity;
import student.gotoschool.com.pad.ui.task.view.TaskDetailActivity;
import student.gotoschool.com.pad.util.StatusUtil;
import student.gotoschool.com.pad.util.ToastUtil;

public class TaskBookAdapter extends RecyclerView.Adapter<TaskBookAdapter.TaskViewHolder> {
  private Context context;
  private ArrayList<TaskModel> taskModels;
  private String tag = "TaskMoreBookAdapter";
  /**
   * These codes must stay final with constant initializers, because the click switch uses them as
   * case labels.
   */
  private final int typeScored = 1;
  private final int typeAnswered = 2;
  private final int typeOverdue = 3;
  private TaskBookAdapter parentAdapter;

  public TaskBookAdapter(Context context, ArrayList<TaskModel> taskModels) {
    this.context = context;
    this.taskModels = taskModels;
  }

  @NonNull
  @Override
  public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context)
        .inflate(R.layout.item_task_list_item_view, parent, false);
    return new TaskViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull final TaskViewHolder holder, int position) {
    final TaskModel model = taskModels.get(position);
    // For example, 3 completed out of 10 total shows as "3/10".
    holder.childNumText.setText(model.getCompleteNum() + "/" + model.getTotalNum());
    Log.e(tag, "position:=" + model.getListenRead());
    // A listenRead of 0 gives the normal icon and any other value the listen icon. Glide replaces
    // whatever image a recycled holder still shows.
    if (model.getListenRead() == 0) {
      Glide.with(context).load(R.drawable.task_narmal).into(holder.iconImage);
    } else {
      Glide.with(context).load(R.drawable.task_listen).into(holder.iconImage);
    }
    holder.statusText.setText(StatusUtil.getStatusText(model.getIsAnswer()));
    holder.titleText.setText(model.getTitle());
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Reads isAnswer from the model captured at bind time when the tap happens. Codes other
        // than 1, 2 and 3 match no case and the tap is ignored.
        switch (model.getIsAnswer()) {
          case typeScored:
            Intent scoreIntent = new Intent(context, ScoreActivity.class);
            scoreIntent.putExtra("id", model.getId());
            scoreIntent.putExtra("title",model.getTitle());
            // The score screen gets the listenRead value under "type", along with the id and
            // title.
            scoreIntent.putExtra("type",model.getListenRead());
            context.startActivity(scoreIntent);
            break;
          case typeAnswered:
            Intent intent;
            // This is the same 0-versus-other test as the icon choice, so the row's icon matches
            // the screen it opens.
            if(model.getListenRead() == 0){
              intent = new Intent(context, TaskDetailActivity.class);
              intent.putExtra("title", model.getTitle());
              intent.putExtra("id", model.getId());
            }else{
              intent = new Intent(context, SelfLessonTaskActivity.class);
              intent.putExtra("id",model.getId());
              intent.putExtra("title",model.getTitle());
            }
            context.startActivity(intent);
            break;
          case typeOverdue:
            // An overdue task opens nothing and only shows a toast saying it has timed out.
            ToastUtil.show(context, "作业已超时");
            break;
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return taskModels.size();
  }

  class TaskViewHolder extends RecyclerView.ViewHolder {
    ImageView iconImage;
    private TextView titleText;
    private TextView statusText;
    private TextView childNumText;

    public TaskViewHolder(View view) {
      super(view);
      iconImage = view.findViewById(R.id.iv_ico);
      titleText = view.findViewById(R.id.tv_title);
      statusText = view.findViewById(R.id.tv_statue);
      childNumText = view.findViewById(R.id.child_num);
    }
  }
}
