/*
 * Binds news entries to item_news rows. It sets each title and has Glide fetch the picture from
 * the server's uploads path asynchronously. A click on a row goes to the single listener set
 * through setOnItemClickListener, as the row's adapter position.
 */
package com.cydavel.radio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cydavel.radio.R;
import com.cydavel.radio.items.News;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private final List<News> list;
    private final Context context;
    /**
     * Must be set before any row is clicked, because the click lambda calls it without a null
     * check.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public NewsAdapter(List<News> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        News news = list.get(position);
        holder.title.setText(news.getTitle());
        // The URL is a fixed server base plus /uploads/ plus the entry's file name. Glide loads it
        // off the main thread, and a later bind of the same ImageView cancels the earlier load.
        Glide.with(context)
                .load("https://www.radio-host.example/host/app/" + "/uploads/" + news.getImage_file())
                .into(holder.image);
        // The position is read at click time rather than captured at bind, so a row shifted by
        // later inserts or removals reports its current index. While the row is being removed it
        // reports RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the image and title once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
        }
    }
}
