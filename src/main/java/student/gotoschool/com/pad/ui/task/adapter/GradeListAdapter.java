/*
 * Shows each grade group from the TaskResult list as a row with the class name as header, a
 * collapsible nested task list filled by TaskChildAdapter, and a "more" link that opens
 * TaskBookMoreActivity for that group. Tapping the header toggles the nested list and rotates the
 * expand icon between 0 and 90 degrees. The open or closed state lives only in each holder's
 * views. The one adapter-wide flag, firstExpanded, allows exactly one automatic expansion for the
 * adapter's lifetime.
 */
package student.gotoschool.com.pad.ui.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.result.GradeResult;
import student.gotoschool.com.pad.api.result.TaskResult;
import student.gotoschool.com.pad.ui.task.model.RankResponse;
import student.gotoschool.com.pad.ui.task.view.TaskBookMoreActivity;
import student.gotoschool.com.pad.util.AnimUtil;

public class GradeListAdapter extends RecyclerView.Adapter<GradeListAdapter.GradeViewHolder> {
    private final TaskResult taskResult;
    private final Context context;
    /**
     * Set once position 0 has been auto-expanded and never reset. A later rebind of position 0,
     * such as after scrolling back, takes the collapse branch instead.
     */
    private boolean firstExpanded = false;
    private List<RankResponse.RankSection.RankItem> items;

    /**
     * The TaskResult is kept by reference and read on every bind and count, so a change to its
     * list needs a notify call on this adapter.
     */
    public GradeListAdapter(Context context , TaskResult taskResult){
        this.context = context;
        this.taskResult = taskResult;
    }

    @NonNull
    @Override
    public GradeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_list_view, parent, false);
        return new GradeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GradeViewHolder holder, int position) {
        // Position indexes taskResult.getList() directly, the same list whose size getItemCount
        // returns.
        final GradeResult result = taskResult.getList().get(position);
        holder.classNameText.setText(result.getName());
        // A fresh child adapter is made on every bind, so a recycled holder drops the previous
        // group's tasks.
        TaskChildAdapter childAdapter = new TaskChildAdapter(context, result.getList());
        holder.childRecycler.setAdapter(childAdapter);
        // The first group starts expanded, on its first bind only; a holder bound again
        // starts collapsed.
        if (!firstExpanded && position == 0) {
            holder.childLayout.setVisibility(View.VISIBLE);
            AnimUtil.rotate(0f,90f,holder.expandIcon);
            firstExpanded = true;
        } else if (holder.childLayout.getVisibility() == View.VISIBLE) {
            holder.childLayout.setVisibility(View.GONE);
            AnimUtil.rotate(90f,0f, holder.expandIcon);
        }
        // The listener is replaced on each bind. It decides by reading the current visibility
        // rather than a stored flag, so a tap always flips whatever state the view is in.
        holder.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.childLayout.getVisibility() == View.VISIBLE) {
                    holder.childLayout.setVisibility(View.GONE);
                    AnimUtil.rotate(90f,0f, holder.expandIcon);
                } else {
                    holder.childLayout.setVisibility(View.VISIBLE);
                    AnimUtil.rotate(0f,90f,holder.expandIcon);
                }
            }
        });
        // The anonymous listener captures the final result of this bind and passes its cid and
        // name under the keys "cid" and "title".
        holder.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TaskBookMoreActivity.class);
                intent.putExtra("cid",result.getCid());
                intent.putExtra("title",result.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list in taskResult would throw here, because the size is read without a check.
        return taskResult.getList().size();
    }

    /**
     * Declared as an inner class so the constructor can use the adapter's context for the layout
     * manager.
     */
    class GradeViewHolder extends RecyclerView.ViewHolder {
        private TextView classNameText;
        private TextView moreText;
        private ImageView expandIcon;
        private RecyclerView childRecycler;
        private LinearLayout topLayout;
        private LinearLayout childLayout;

        public GradeViewHolder(View view) {
            super(view);
            topLayout = view.findViewById(R.id.rl_top);
            classNameText = view.findViewById(R.id.class_name);
            expandIcon = view.findViewById(R.id.expend);
            moreText = view.findViewById(R.id.tv_more);
            childLayout = view.findViewById(R.id.child_layout);
            childRecycler = view.findViewById(R.id.child_recycle);
            // The vertical, non-reversed layout manager is set once per holder. Each child adapter
            // swapped in on bind reuses it.
            childRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // Every new holder starts collapsed. Only the first bind of position 0 shows the
            // nested list.
            childLayout.setVisibility(View.GONE);
        }
    }
}
