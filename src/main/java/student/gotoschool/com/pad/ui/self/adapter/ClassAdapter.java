/*
 * Lists classes by name and reports a tapped class to an OnClassClickListener as its id and shown
 * name; the adapter itself starts no screen. The list given to the constructor is kept as it is. A
 * null list is allowed and counts as zero rows.
 */
package student.gotoschool.com.pad.ui.self.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.model.ClassModel;

public class ClassAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<ClassModel> classes;
    private OnClassClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindClass((ClassViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createClassHolder(parent, viewType);
    }

    public ClassAdapter(Context context, ArrayList<ClassModel> classes) {
        this.context = context;
        this.classes = classes;
    }

    @NonNull
    public ClassViewHolder createClassHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_self_leason, parent, false);
        return new ClassViewHolder(view);
    }

    /**
     * holder is final so the click listener can read its name view when tapped.
     */
    public void bindClass(@NonNull final ClassViewHolder holder, int position) {
        final ClassModel model = classes.get(position);
        holder.nameView.setText(model.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name comes from the TextView, which was set from model.getName() at bind
                // time, so the two match unless the row was changed since. The listener must be
                // set before a tap, because it is called without a null check.
                listener.onClick(model.getId(), holder.nameView.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, so onBindViewHolder is never asked for a position.
        return classes == null ? 0 : classes.size();
    }

    public void setOnClassClickListener(OnClassClickListener listener) {
        this.listener = listener;
    }

    public interface OnClassClickListener {

        void onClick(String id, String name);

    }

    class ClassViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        public ClassViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_lesson);
        }
    }
}
