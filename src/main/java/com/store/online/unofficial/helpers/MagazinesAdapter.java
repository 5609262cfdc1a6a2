/*
 * Feeds a RecyclerView from a list of Magazine items. Each row inflates the magazine_item layout,
 * and Picasso loads the item's image address into its ImageView. A tap on a row goes to the
 * CustomItemClickListener with the holder's position. The constructor keeps the list it is given,
 * so later changes to that list appear only after the adapter is notified.
 */
package com.store.online.unofficial.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.store.online.unofficial.R;
import com.store.online.unofficial.magazines.ui.MagazineActivity;

import java.util.List;

public class MagazinesAdapter extends RecyclerView.Adapter<MagazinesAdapter.ViewHolder> implements View.OnClickListener {

    CustomItemClickListener listener;
    private List<Magazine> magazines;
    private static final String TAG = MagazineActivity.class.getName();

    public MagazinesAdapter(List<Magazine> magazines) {
        this.magazines = magazines;
    }

    public MagazinesAdapter(List<Magazine> magazines, CustomItemClickListener listener) {
        this.magazines = magazines;
        this.listener = listener;
    }

    @Override
    public MagazinesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.magazine_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        // The position is read when the tap happens, not when the holder is created, because a
        // recycled holder is bound to different rows over its life.
        v.setOnClickListener((view) -> {
            listener.onItemClick (view, vh.getPosition());
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(MagazinesAdapter.ViewHolder holder, int position) {
        final Magazine magazine = magazines.get(position);
        // Picasso loads asynchronously and drops a pending request on the same ImageView, so a
        // recycled row does not end up showing the previous item's cover.
        Picasso.get().load(magazine.getImage()).into(holder.imageViewMagazine);
    }

    @Override
    public int getItemCount() {
        return magazines.size();
    }

    @Override
    public void onClick(View v) {
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageViewMagazine;

        public ViewHolder(View itemView) {
            super(itemView);
            imageViewMagazine = itemView.findViewById(R.id.imageViewMagazine);
        }

    }
}
