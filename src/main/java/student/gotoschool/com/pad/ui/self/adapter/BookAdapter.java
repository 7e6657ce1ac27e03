/*
 * Lists book groups. Each row shows the group title, up to three book covers with titles, and a
 * "more" link. Groups are appended through addBooks, which redraws the whole list. Tapping a cover
 * opens LessonDetailListActivity with that book's id. Tapping "more" opens SelfBooksListActivity
 * with the group's title and id. Every screen change goes through an Intent started on the stored
 * context.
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

import java.util.ArrayList;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.model.Book;
import student.gotoschool.com.pad.ui.self.view.LessonDetailListActivity;
import student.gotoschool.com.pad.ui.self.view.SelfBooksListActivity;
import student.gotoschool.com.pad.widget.RatioImageView;

public class BookAdapter extends RecyclerView.Adapter {

    /**
     * The adapter owns this list: it is created empty in the constructor, only grown by addBooks,
     * and never cleared here.
     */
    ArrayList<Book> books;
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindBook((BookViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBookHolder(parent, viewType);
    }

    public BookAdapter(Context context) {
        this.context = context;
        this.books = new ArrayList<>();
    }

    /**
     * Copies the given groups into the adapter's own list and calls notifyDataSetChanged, so
     * callers need not notify. Two calls with two and three groups give five rows, in call order.
     */
    public void addBooks(ArrayList<Book> books) {
        this.books.addAll(books);
        notifyDataSetChanged();
    }

    @NonNull
    public BookViewHolder createBookHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_self_view, parent, false);
        return new BookViewHolder(view);
    }

    /**
     * Binds one group in order: the title, then a reset of all three slots, then the fill loop,
     * then four click listeners that each read the group captured here.
     */
    public void bindBook(@NonNull BookViewHolder holder, int position) {
        // The group is final so the click listeners below, which run later, can use the group
        // bound here.
        final Book book = books.get(position);
        holder.titleView.setText(book.getTitle());
        // A recycled row is emptied first, so slots past this group's books keep nothing of the
        // group it showed before
        Glide.with(context).clear(holder.cover1);
        Glide.with(context).clear(holder.cover2);
        Glide.with(context).clear(holder.cover3);
        holder.title1.setText("");
        holder.title2.setText("");
        holder.title3.setText("");
        // Only the first three books are shown; an empty title falls back to the group title
        for (int i = 0; i < book.getData().size(); i++) {
            Book.BookInfo bookInfo = book.getData().get(i);
            // Indices from 3 up match no case and are skipped, so a group of five books fills the
            // three slots with books 0 to 2.
            switch (i) {
                case 0:
                    Glide.with(context).load(bookInfo.getImg()).into(holder.cover1);
                    holder.title1.setText(bookInfo.getTitle().equals("") ? book.getTitle() : bookInfo.getTitle());
                    break;
                case 1:
                    Glide.with(context).load(bookInfo.getImg()).into(holder.cover2);
                    holder.title2.setText(bookInfo.getTitle().equals("") ? book.getTitle() : bookInfo.getTitle());
                    break;
                case 2:
                    Glide.with(context).load(bookInfo.getImg()).into(holder.cover3);
                    holder.title3.setText(bookInfo.getTitle().equals("") ? book.getTitle() : bookInfo.getTitle());
                    break;
            }
        }
        // Each cover's click checks the list size at tap time. For a group with two books, tapping
        // the empty third slot still opens the detail screen, with id "0".
        holder.cover1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LessonDetailListActivity.class);
                intent.putExtra("id", book.getData().size() > 0 ? book.getData().get(0).getId() : "0");
                context.startActivity(intent);
            }
        });
        holder.cover2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LessonDetailListActivity.class);
                intent.putExtra("id", book.getData().size() > 1 ? book.getData().get(1).getId() : "0");
                context.startActivity(intent);
            }
        });
        holder.cover3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,LessonDetailListActivity.class);
                intent.putExtra("id", book.getData().size() > 2 ? book.getData().get(2).getId() : "0");
                context.startActivity(intent);
            }
        });
        // "More" forwards the group's own title and id, not those of any single book.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SelfBooksListActivity.class);
                intent.putExtra("title", book.getTitle());
                intent.putExtra("id", book.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * Holds the row's views so findViewById runs once per inflated row rather than on every bind.
     */
    public class BookViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView moreView;
        RatioImageView cover1;
        RatioImageView cover2;
        RatioImageView cover3;
        TextView title1;
        TextView title2;
        TextView title3;

        public BookViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            moreView = view.findViewById(R.id.tv_more);
            cover1 = view.findViewById(R.id.rv_lesson1);
            cover2 = view.findViewById(R.id.rv_lesson2);
            cover3 = view.findViewById(R.id.rv_lesson3);
            title1 = view.findViewById(R.id.tv_title1);
            title2 = view.findViewById(R.id.tv_title2);
            title3 = view.findViewById(R.id.tv_title3);
        }
    }
}
