/*
 * Binds each Notice's title, content and time into a row over the caller's list. Each tap is
 * forwarded, with its bind-time position and notice, to a NoticeClickListener set through
 * setListener.
 */
package student.gotoschool.com.pad.ui.discover.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.model.Notice;

/**
 * The notice history; a tap on an item goes to the listener.
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.Holder> {
    private List<Notice> notices;
    private Context context;
    /**
     * Null until setListener is called, and onClick uses it without a check, so it has to be set
     * before any row can be tapped.
     */
    private NoticeClickListener listener;

    public NoticeAdapter(List<Notice> notices, Context context) {
        this.notices = notices;
        this.context = context;
    }

    public void setListener(NoticeClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_discover_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final Notice notice = notices.get(position);
        holder.tvTitle.setText(notice.getTitle());
        holder.tvContent.setText(notice.getContent());
        holder.tvTime.setText(notice.getCreateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, notice);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    /**
     * Receives the row's bind-time position and its Notice.
     */
    public interface NoticeClickListener {
        void onItemClick(int position, Notice notice);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
