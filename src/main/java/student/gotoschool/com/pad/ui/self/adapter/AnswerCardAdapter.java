/*
 * Draws an answer card with one numbered cell per question in the list passed in. Each cell's
 * background depends on whether the answer was wrong and whether the cell is the selected one.
 * Clicks are not handled here; they are passed by position to an OnAnswerClickListener. The caller
 * moves the highlight through setSelectedPosition. The adapter keeps the caller's list itself, not
 * a copy, so the caller decides when rows change and notifies the adapter.
 */
package student.gotoschool.com.pad.ui.self.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.model.TaskTestModel;

public class AnswerCardAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnAnswerClickListener listener;
    private ArrayList<TaskTestModel> answers;
    /**
     * It starts at 0, so the first cell is highlighted before any selection is made.
     */
    private int selectedPosition = 0;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindAnswer((AnswerViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createAnswerHolder(parent, viewType);
    }

    public AnswerCardAdapter(Context context, ArrayList<TaskTestModel> answers) {
        this.context = context;
        this.answers = answers;
    }

    @NonNull
    public AnswerViewHolder createAnswerHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_self_score_item, parent, false);
        return new AnswerViewHolder(view);
    }

    /**
     * This only stores the index. Rows are not redrawn until the caller notifies the adapter, for
     * example with notifyDataSetChanged.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public void bindAnswer(@NonNull AnswerViewHolder holder, final int position) {
        TaskTestModel model = answers.get(position);
        // "2" marks a wrong answer
        if (selectedPosition == position) {
            if (model.getIsRight().equals("2")) {
                holder.container.setBackgroundResource(R.drawable.main_self_score_wrong_select);
            } else {
                holder.container.setBackgroundResource(R.drawable.main_self_score_select);
            }
        } else {
            if (model.getIsRight().equals("2")) {
                holder.container.setBackgroundResource(R.drawable.main_self_score_wrong_unselect);
            } else {
                holder.container.setBackgroundResource(R.drawable.main_self_score_unselect);
            }
        }
        // Cells are numbered from 1, so position 0 shows "1" and position 9 shows "10".
        holder.numberView.setText(position + 1 + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before a cell is tapped, because it is called without a
                // null check.
                listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    public void setOnAnswerClickListener(OnAnswerClickListener listener) {
        this.listener = listener;
    }

    public interface OnAnswerClickListener {

        void onClick(int position);

    }

    class AnswerViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container;
        private TextView numberView;

        public AnswerViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.rl_layout);
            numberView = view.findViewById(R.id.tv_num);
        }
    }
}
