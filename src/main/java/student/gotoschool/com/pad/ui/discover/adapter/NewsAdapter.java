/*
 * Shows News items (title and creation time) in a RecyclerView over the list handed to the
 * constructor. addNews and clearNews change that same list, and onBindViewHolder gives each row a
 * click that opens DiscoverDetailActivity with the item's url and title.
 */
package student.gotoschool.com.pad.ui.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.model.News;
import student.gotoschool.com.pad.ui.discover.view.DiscoverDetailActivity;

/**
 * The news list; an item opens its page in DiscoverDetailActivity.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.Holder> {
    private Context context;
    /**
     * Kept as given rather than copied, so changes made through the caller's reference and through
     * this adapter show in both places.
     */
    private List<News> news;

    public NewsAdapter(Context context, List<News> news) {
        this.context = context;
        this.news = news;
    }

    /**
     * Appends in place without notifying; the caller has to call a notify method afterwards, or
     * the RecyclerView keeps showing the old rows.
     */
    public void addNews(List<News> more) {
        news.addAll(more);
    }

    /**
     * Empties the same list, also without notifying.
     */
    public void clearNews() {
        news.clear();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_discover_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Captured by the listener, so a tap opens the item bound at this time; each rebind
        // replaces the listener.
        final News item = news.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvTime.setText(item.getCreateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscoverDetailActivity.class);
                intent.putExtra("url", item.getUrl());
                intent.putExtra("title", item.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;

        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
