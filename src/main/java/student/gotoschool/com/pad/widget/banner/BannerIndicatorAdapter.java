/*
 * Builds a fixed number of dot views, each bound with the selected state only when its position
 * equals selectedPosition. The count is set once in the constructor.
 */
package student.gotoschool.com.pad.widget.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import student.gotoschool.com.pad.R;

/**
 * The banner's dots: one per page, the current page's selected.
 */
public class BannerIndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final int count;
    /**
     * Starts at 0, so the first dot shows as selected before any page change.
     */
    private int selectedPosition;

    public BannerIndicatorAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the position; the caller must notify the adapter afterwards, or the dots
        // keep their old states.
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View dot = LayoutInflater.from(context).inflate(R.layout.item_banner_indicator, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to hold a
        // dot.
        return new RecyclerView.ViewHolder(dot) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With a selectedPosition of 2, dot 2 gets selected true and every other dot gets false,
        // so a reused view loses its old state.
        holder.itemView.setSelected(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
