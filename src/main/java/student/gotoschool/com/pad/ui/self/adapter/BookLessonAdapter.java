/*
 * Lists the lessons of a book as covers with titles, in one of two modes fixed at construction by
 * showDetail. The flag decides whether each row's cover container is visible and which screen a
 * cover tap opens. When true, a tap opens LessonDetailListActivity; otherwise it opens
 * SelfLessonTaskActivity. Either way the lesson's title, its id and "1" as type are sent. Lessons
 * are added or cleared through the two list methods, neither of which redraws, so the caller
 * notifies the adapter afterwards.
 */
package student.gotoschool.com.pad.ui.self.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.model.BookLesson;
import student.gotoschool.com.pad.ui.self.view.LessonDetailListActivity;
import student.gotoschool.com.pad.ui.self.view.SelfLessonTaskActivity;
import student.gotoschool.com.pad.widget.RatioImageView;

public class BookLessonAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<BookLesson.Lesson> lessons;
    /**
     * Each new view holder and every click read this flag. It is private, set only in the
     * constructor, and so fixed for the adapter's life.
     */
    private boolean showDetail;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindLesson((LessonViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createLessonHolder(parent, viewType);
    }

    public BookLessonAdapter(Context context, boolean showDetail) {
        this.context = context;
        this.showDetail = showDetail;
        this.lessons = new ArrayList<>();
    }

    /**
     * Appends without notifying, so a caller adding lessons must call notifyDataSetChanged or a
     * range notify to see them.
     */
    public void addLessons(ArrayList<BookLesson.Lesson> lessons) {
        this.lessons.addAll(lessons);
    }

    /**
     * Swaps in a new empty list. The rows already on screen stay until the caller notifies the
     * adapter.
     */
    public void clearLessons() {
        this.lessons = new ArrayList<>();
    }

    @NonNull
    public LessonViewHolder createLessonHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_books_list_view, parent, false);
        return new LessonViewHolder(view);
    }

    public void bindLesson(@NonNull LessonViewHolder holder, final int position) {
        Log.e("johndoe", lessons.get(position).getImg());
        Glide.with(context).load(lessons.get(position).getImg()).into(holder.cover);
        holder.titleView.setText(lessons.get(position).getTitle());
        // The listener reads lessons.get(position) when tapped, not when bound, so it uses
        // whichever lesson sits at that index at tap time.
        holder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showDetail) {
                    Intent intent = new Intent(context, LessonDetailListActivity.class);
                    intent.putExtra("title", lessons.get(position).getTitle());
                    intent.putExtra("id", lessons.get(position).getId());
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, SelfLessonTaskActivity.class);
                    intent.putExtra("title", lessons.get(position).getTitle());
                    intent.putExtra("id", lessons.get(position).getId());
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    class LessonViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        FrameLayout coverContainer;
        RatioImageView cover;

        public LessonViewHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.iv_img);
            coverContainer = view.findViewById(R.id.fl_layout);
            titleView = view.findViewById(R.id.tv_title);
            if (showDetail) {
                coverContainer.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, unlike GONE, keeps the container's space, so rows keep the same size
                // in both modes.
                coverContainer.setVisibility(View.INVISIBLE);
            }
        }
    }
}
