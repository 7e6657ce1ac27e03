/*
 * Shows categories as a list of round images with titles. Tapping a row opens
 * SelfBooksListActivity with that category's id and title. The adapter keeps the list handed to
 * its constructor, not a copy, and has no method to change it. To change the list, the caller
 * edits it and notifies the adapter.
 */
package student.gotoschool.com.pad.ui.self.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.model.Category;
import student.gotoschool.com.pad.ui.self.view.SelfBooksListActivity;

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * This list is package-visible and shared with the caller. getItemCount reads its size
     * directly, so it must not be null.
     */
    ArrayList<Category> categories;
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindCategory((CategoryViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCategoryHolder(parent, viewType);
    }

    /**
     * The list is stored as given, so later changes to it show only after the caller notifies the
     * adapter.
     */
    public CategoryAdapter(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @NonNull
    public CategoryViewHolder createCategoryHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, because RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_task_category_view, parent, false);
        return new CategoryViewHolder(view);
    }

    public void bindCategory(@NonNull CategoryViewHolder holder, final int position) {
        holder.titleView.setText(categories.get(position).getTitle());
        Glide.with(context).load(categories.get(position).getImg()).into(holder.image);
        // The click looks up the category by the position captured at bind time, and it does the
        // lookup when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SelfBooksListActivity.class);
                intent.putExtra("id", categories.get(position).getId());
                intent.putExtra("title", categories.get(position).getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Caches the image and title views found in the inflated row.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView image;
        private TextView titleView;

        public CategoryViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.pic);
            titleView = view.findViewById(R.id.text);
        }
    }
}
