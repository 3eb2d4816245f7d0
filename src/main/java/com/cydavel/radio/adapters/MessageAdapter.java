/*
 * Shows chat messages as one line of text per row. It reads straight from the list it was given,
 * so callers must notify the adapter after they change that list.
 */
package com.cydavel.radio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavel.radio.items.Message;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Message> list;
    private final Context context;

    public MessageAdapter(List<Message> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_1 is a bare TextView, which is why onBindViewHolder can cast itemView
        // directly. The holder is an empty anonymous subclass because RecyclerView.ViewHolder is
        // abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A row reads as name (added): text, for example name (now): hello 3.
        Message message = list.get(position);
        ((TextView) holder.itemView).setText(message.getUsername() + " (" + message.getAdded() + "): " + message.getText());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
