/*
 * Feeds a RecyclerView with study records, each row showing a creation time, a title and an image
 * loaded through Glide. The list starts empty and grows only through addRecords. addRecords does
 * not notify the view, so the caller must call a notify method afterwards for new rows to appear.
 */
package student.gotoschool.com.pad.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.model.RecordModel;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder>{
    private Context context;
    private ArrayList<RecordModel> records;

    public RecordAdapter(Context context){
        this.context = context;
        records = new ArrayList<>();
    }

    /**
     * Appends to the existing rows rather than replacing them; passing null makes ArrayList.addAll
     * throw a NullPointerException.
     */
    public void addRecords(ArrayList<RecordModel> list){
        records.addAll(list);
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflateView = LayoutInflater.from(context).inflate(R.layout.mine_study_recycler_item_view,parent,false);
        return new RecordViewHolder(inflateView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        holder.timeView.setText(records.get(position).getCreateTime());
        holder.titleView.setText(records.get(position).getTitle());
        // Glide loads asynchronously and, for a recycled holder, replaces the request left from
        // the row it showed before.
        Glide.with(context).load(records.get(position).getImg()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the layout again.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView timeView;
        TextView titleView;

        public RecordViewHolder(View itemView){
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            timeView = itemView.findViewById(R.id.tv_time);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
