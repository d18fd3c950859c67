/*
 * A grid adapter over its own copy of the sounds: refreshData replaces that copy and redraws every
 * cell. Each bound cell shows the title and a center-cropped cover loaded through Glide. Clicks go
 * to the listener given at construction, with the holder's current position and the bound sound.
 */
package britenex.buddha.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import gdwh.myjs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A cell a sound: its cover and title. A tap reports the position and the sound.
 */
public class SleepMusicAdapter extends RecyclerView.Adapter<SleepMusicAdapter.Holder> {
    private final Context context;
    private final ItemClickListener listener;
    private final List<DtoSanskritSound> sounds = new ArrayList<>();

    public SleepMusicAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The caller's list is copied with clear then addAll, so later changes to it appear only after
     * another refreshData.
     */
    public void refreshData(List<DtoSanskritSound> list) {
        sounds.clear();
        sounds.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_sleep_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DtoSanskritSound sound = sounds.get(position);
        holder.title.setText(sound.getTitle());
        // music_sheet_bg serves as both placeholder and error image, so a null or failing logoUrl
        // still shows a cover.
        ImageLoadingManage.loadImage(context, sound.getLogoUrl(), holder.cover, new CenterCrop(), R.drawable.music_sheet_bg);
        // The position is read at click time rather than bind time, so it stays correct after
        // items move; it is NO_POSITION (-1) if the holder was just removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), sound));
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding only sets content.
            cover = itemView.findViewById(R.id.sound_cover);
            title = itemView.findViewById(R.id.sound_title);
        }
    }
}
