/*
 * Renders one ranking row per TaskGroup.RankEntry, showing the English and Chinese names, the rank
 * number, the sign-in days, and the support count as the checkbox label. The list given to the
 * constructor is the only data source. Each bind reads from it by position.
 */
package student.gotoschool.com.pad.ui.task.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ui.task.model.TaskGroup;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {
  private final Context context;
  /**
   * Held by reference, so the row count and contents follow this list, and the adapter must be
   * notified after it changes.
   */
  private final List<TaskGroup.RankEntry> rankItems;

  public RankAdapter(Context context, List<TaskGroup.RankEntry> rankItems) {
    this.context = context;
    this.rankItems = rankItems;
  }

  @NonNull
  @Override
  public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.rank_item_view, parent, false);
    return new RankViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
    if (holder instanceof RankViewHolder) {
      TaskGroup.RankEntry entry = rankItems.get(position);
      holder.enNameText.setText(entry.getEnName());
      holder.cnNameText.setText(entry.getCnName());
      // Prefixing "" turns the number into a String. Passing a bare int to TextView.setText would
      // be taken as a string resource id.
      holder.rankNumText.setText("" + entry.getRankNum());
      holder.rankDaysText.setText(entry.getSignDays());
      // The support count appears as the checkbox's text. No check listener is attached here, so
      // ticking it only changes its visual state.
      holder.checkBox.setText(entry.getSupportNum());
    }
  }

  @Override
  public int getItemCount() {
    return rankItems.size();
  }

  /**
   * Looks up each row view once per holder so binds only set text.
   */
  public class RankViewHolder extends RecyclerView.ViewHolder {
    private final TextView rankNumText;
    private final TextView cnNameText;
    private final TextView enNameText;
    private final TextView rankDaysText;
    private final ImageView headImage;
    private final CheckBox checkBox;

    public RankViewHolder(View view) {
      super(view);
      rankNumText = view.findViewById(R.id.rank_num);
      enNameText = view.findViewById(R.id.en_name);
      cnNameText = view.findViewById(R.id.cn_name);
      rankDaysText = view.findViewById(R.id.rank_days);
      headImage = view.findViewById(R.id.head);
      checkBox = view.findViewById(R.id.checkbox);
    }
  }
}
