package com.lanvalix.live.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.utils.DisplayOptions;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.play.LivePlayManager;
import com.lanvalix.live.ui.adapter.holder.LiveGameViewHolder;
import com.lanvalix.live.ui.adapter.holder.LiveRoomHolder;
import com.lanvalix.live.ui.adapter.holder.PlainLiveViewHolder;
import com.lanvalix.md.base.router.MDPageRouter;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.live.LiveLookType;
import com.lanvalix.model.vo.live.LiveRoomEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of live rooms. Rows carry their position as the view tag for the click listener; a room
 * tapped opens with the list's rooms to swipe through. Subclasses add their own rows, marked by
 * placeholder entities.
 */
public abstract class BaseLiveRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    protected final View.OnClickListener itemClickListener;
    protected final List<LiveRoomEntity> roomList = new ArrayList<>();
    private final Notifier notifier = new Notifier();

    /**
     * The row changes to tell the list.
     */
    public class Notifier {
        public void notifyChanged(int position) {
            notifyItemChanged(position);
        }

        public void notifyInserted(int position) {
            notifyItemInserted(position);
        }

        public void notifyRemoved(int position) {
            notifyItemRemoved(position);
        }
    }

    /**
     * @param listType the kind of list (0 the follow list, 1 the hot list)
     */
    public BaseLiveRoomAdapter(Context context, View.OnClickListener clickListener, int listType) {
        this.context = context;
        this.itemClickListener = clickListener;
    }

    public abstract LiveRoomHolder createHolder(ViewGroup parent, int viewType);

    public void bindHolder(LiveRoomHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.bind(roomList.get(position));
    }

    @Override
    public int getItemCount() {
        return roomList.size();
    }

    public Object getItemAt(int position) {
        return roomList.get(position);
    }

    public Object getFirstItem() {
        return roomList.isEmpty() ? null : roomList.get(0);
    }

    public List<LiveRoomEntity> getDataList() {
        return roomList;
    }

    protected boolean isPlaceholder(LiveRoomEntity entity) {
        return false;
    }

    /**
     * A placeholder, or a presenter the list shows already.
     */
    protected boolean isPlaceholderOrItem(LiveRoomEntity entity) {
        if (isPlaceholder(entity)) {
            return true;
        }
        for (LiveRoomEntity room : roomList) {
            if (!isPlaceholder(room) && room.identity.uin == entity.identity.uin) {
                return true;
            }
        }
        return false;
    }

    /**
     * No rooms, placeholders aside.
     */
    public boolean isDataEmpty() {
        for (LiveRoomEntity room : roomList) {
            if (!isPlaceholder(room)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A first page replaces the rooms; a later page adds the ones not shown yet.
     */
    public void setData(List<LiveRoomEntity> list, boolean append) {
        if (!append) {
            roomList.clear();
        }
        if (list != null) {
            for (LiveRoomEntity room : list) {
                if (!append || !isPlaceholderOrItem(room)) {
                    roomList.add(room);
                }
            }
        }
        notifyDataSetChanged();
    }

    public Notifier getNotifier() {
        return notifier;
    }

    protected View inflateView(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    public static void loadCover(MicoImageView view, String fid, ImageSourceType type) {
        ImageLoader2.loadImageWithRequest(fid, type, DisplayOptions.COVER_OPTIONS, view);
    }

    /**
     * Opens the room tapped, with the list's rooms to swipe through.
     */
    public void onItemClick(Activity activity, int position) {
        List<LiveRoomEntity> rooms = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < roomList.size(); i++) {
            if (!isPlaceholder(roomList.get(i))) {
                index = i == position ? rooms.size() : index;
                rooms.add(roomList.get(i));
            }
        }
        MDPageRouter.toLiveRoom(activity, roomList.get(position), LiveLookType.LIVE_TAB);
        LivePlayManager.getInstance().setPlayList(rooms, index, LiveLookType.LIVE_TAB);
    }

    /**
     * A live room's cell: cover, title, level, city, flag, viewers or the ended mark, label.
     */
    public static class NormalRoomHolder extends PlainLiveViewHolder {
        private final boolean showFlag;

        public NormalRoomHolder(View itemView, boolean showFlag) {
            super(itemView);
            this.showFlag = showFlag;
        }

        @Override
        public void bind(LiveRoomEntity entity) {
            setLiveStatus(entity);
            setTitleInfos(entity, !showFlag, false);
            setLabelVisibility(entity, null, false);
            loadCover(avatarView, entity.coverFid, ImageSourceType.LIVE_COVER);
        }
    }

    /**
     * A game room's cell: its game's cover over the room's.
     */
    public static class GameRoomHolder extends LiveGameViewHolder {
        public GameRoomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(LiveRoomEntity entity) {
            bindGame(entity);
            loadCover(avatarView, entity.coverFid, ImageSourceType.LIVE_COVER);
        }
    }
}
