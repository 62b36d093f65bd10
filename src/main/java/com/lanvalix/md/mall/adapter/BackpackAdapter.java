/*
 * Shows the user's owned goods in a RecyclerView, using one row layout for each goods status:
 * inactive, equipped, stopped and expired. getItemViewType maps each item's status to a view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder hands the row
 * to that holder's bind. Every holder reads from the adapter's shared items list and picks a cover
 * source from the goods kind. Button taps go to the BackpackListener together with the goods and
 * the row position.
 */
package com.lanvalix.md.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvalix.common.util.Utils;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.mall.BackpackListener;
import com.lanvalix.md.noble.model.NobleDataCenter;
import com.lanvalix.md.noble.model.NobleModel;
import com.lanvalix.model.vo.goods.GoodsId;
import com.lanvalix.model.vo.goods.GoodsItem;
import com.lanvalix.tools.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lib.basement.R;

public class BackpackAdapter extends RecyclerView.Adapter {
    /**
     * View type codes, equal to the GoodsItem status values that getItemViewType maps to them; 0
     * is also what the base adapter returns by default.
     */
    private final int typeInactive = 0, typeEquip = 1, typeStop = 2, typeExpired = 3;
    private LayoutInflater inflater;
    private List<GoodsItem> items = new ArrayList<>();
    private BackpackListener listener;
    /**
     * Used by the equip and stop holders to show the expiration as year/month/day and 24-hour
     * time.
     */
    private final String dateFormatPattern = "yyyy/MM/dd HH:mm:ss";

    public BackpackAdapter(Context context, BackpackListener listener) {
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference and does not notify observers, so the rows redraw only
     * after a later notify call; a null list is allowed because getItemCount turns it into zero
     * rows.
     */
    public void setItems(List<GoodsItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // A view type outside 0 to 3 would match no case and return a null holder, but
        // getItemViewType only produces these four values.
        switch (viewtype) {
            case typeInactive:
                view = inflater.inflate(R.layout.item_backpack_inactive, parent, false);
                holder = new BackpackAdapter.InactiveHolder(view);
                break;
            case typeEquip:
                view = inflater.inflate(R.layout.item_backpack_equip, parent, false);
                holder = new BackpackAdapter.EquipHolder(view);
                break;
            case typeStop:
                view = inflater.inflate(R.layout.item_backpack_stop, parent, false);
                holder = new BackpackAdapter.StopHolder(view);
                break;
            case typeExpired:
                view = inflater.inflate(R.layout.item_backpack_expired, parent, false);
                holder = new BackpackAdapter.ExpiredHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type, picks the bind; each bind ignores its holder
        // argument and uses only the position.
        if (holder instanceof InactiveHolder) {
            ((InactiveHolder) holder).bind(holder, position);
        } else if (holder instanceof EquipHolder) {
            ((EquipHolder) holder).bind(holder, position);
        } else if (holder instanceof StopHolder) {
            ((StopHolder) holder).bind(holder, position);
        } else if (holder instanceof ExpiredHolder) {
            ((ExpiredHolder) holder).bind(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The non-empty check keeps items.get from being called on an empty or null list.
        if (Utils.isNotNull(items) && items.size() > 0) {
            int type = items.get(position).getStatus();
            switch (type) {
                case 0:
                    return typeInactive;
                case 1:
                    return typeEquip;
                case 2:
                    return typeStop;
                case 3:
                    return typeExpired;
            }
        }
        // Any other status falls through to the base adapter, which returns 0, so such items get
        // the inactive layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list both count as zero rows.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    /**
     * Row for status 0, with a cover and two buttons: the stop view reports onUseClick and the
     * renew view reports onRenewClick.
     */
    private class InactiveHolder extends RecyclerView.ViewHolder {
        private MicoImageView cover;
        private TextView stopView;
        private TextView renewView;

        public InactiveHolder(View view) {
            super(view);
            cover = (MicoImageView) view.findViewById(R.id.item_backpack_fid);
            stopView = (TextView) view.findViewById(R.id.item_backpack_stop);
            renewView = (TextView) view.findViewById(R.id.item_backpack_renew);
        }

        public void bind(final RecyclerView.ViewHolder holder, final int position) {
            GoodsItem goodsItem = items.get(position);
            GoodsId goodsId = goodsItem.getGoods();
            // Kind 1 goods take their icon from the NobleModel looked up by the goods code, and
            // kind 2 goods load an image from the item's fid; any other kind loads nothing into
            // the cover.
            if (goodsId.kind == 1) {
                NobleModel nobleModel = NobleDataCenter.INSTANCE.getNobleModel(goodsId.code);
                ImageLoader.loadImage(cover, nobleModel.icon);
            } else if (goodsId.kind == 2) {
                ImageLoader2.loadImage(goodsItem.getFid(), cover);
            }
            // The handler captures the position from bind time and reads items.get(position) when
            // tapped, so it reports whatever goods sit at that index at the moment of the tap.
            stopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onUseClick(items.get(position).getGoods(), position);
                }
            });
            renewView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRenewClick(items.get(position).getGoods(), position);
                }
            });

        }
    }

    /**
     * Row for status 1: the cover, the due time, a stop button that reports onStopEquipClick, a
     * renew button, and a highlighted background.
     */
    private class EquipHolder extends RecyclerView.ViewHolder {
        private MicoImageView cover;
        private TextView dueTimeView;
        private TextView stopView;
        private TextView renewView;
        private RelativeLayout container;

        public EquipHolder(View view) {
            super(view);
            cover = (MicoImageView) view.findViewById(R.id.item_backpack_fid);
            dueTimeView = (TextView) view.findViewById(R.id.item_backpack_due_time);
            stopView = (TextView) view.findViewById(R.id.item_backpack_stop);
            renewView = (TextView) view.findViewById(R.id.item_backpack_renew);
            container = (RelativeLayout) view.findViewById(R.id.rl_item_backpack);
        }

        public void bind(final RecyclerView.ViewHolder holder, final int position) {
            GoodsItem goodsItem = items.get(position);
            GoodsId goodsId = goodsItem.getGoods();
            if (goodsId.kind == 1) {
                NobleModel nobleModel = NobleDataCenter.INSTANCE.getNobleModel(goodsId.code);
                ImageLoader.loadImage(cover, nobleModel.icon);
            } else if (goodsId.kind == 2) {
                ImageLoader2.loadImage(goodsItem.getFid(), cover);
            }
            // getItemViewType already sends only status 1 items to this holder, so the background
            // is set unless the list has changed since the view type was chosen.
            if (items.get(position).getStatus() == 1) {
                container.setBackgroundDrawable(ResourceUtils.getResources().getDrawable(R.drawable.item_backpack_equip_bg));
            }
            // A new formatter is made on every bind, using the device's default locale and time
            // zone.
            SimpleDateFormat sf = new SimpleDateFormat(dateFormatPattern);
            // The expiration is treated as seconds; multiplying by 1000L gives milliseconds in
            // long arithmetic, so 1,700 becomes 1,700,000 ms.
            String end = sf.format(new Date(goodsItem.getExpiration() * 1000L));
            dueTimeView.setText(end);
            stopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onStopEquipClick(items.get(position).getGoods(), position);
                }
            });
            renewView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onRenewClick(items.get(position).getGoods(), position);
                }
            });
        }
    }

    /**
     * Row for status 2: the cover, the due time, and the same use and renew buttons as the
     * inactive row.
     */
    private class StopHolder extends RecyclerView.ViewHolder {
        private MicoImageView cover;
        private TextView dueTimeView;
        private TextView stopView;
        private TextView renewView;

        public StopHolder(View view) {
            super(view);
            cover = (MicoImageView) view.findViewById(R.id.item_backpack_fid);
            dueTimeView = (TextView) view.findViewById(R.id.item_backpack_due_time);
            stopView = (TextView) view.findViewById(R.id.item_backpack_stop);
            renewView = (TextView) view.findViewById(R.id.item_backpack_renew);
        }

        public void bind(final RecyclerView.ViewHolder holder, final int position) {
            GoodsItem goodsItem = items.get(position);
            GoodsId goodsId = goodsItem.getGoods();
            if (goodsId.kind == 1) {
                NobleModel nobleModel = NobleDataCenter.INSTANCE.getNobleModel(goodsId.code);
                ImageLoader.loadImage(cover, nobleModel.icon);
            } else if (goodsId.kind == 2) {
                ImageLoader2.loadImage(goodsItem.getFid(), cover);
            }
            SimpleDateFormat sf = new SimpleDateFormat(dateFormatPattern);
            // Passes the milliseconds as a boxed long rather than a Date; DateFormat.format
            // accepts a Number as epoch milliseconds, so the text matches the equipped row's
            // format.
            String end = sf.format(goodsItem.getExpiration() * 1000L);
            dueTimeView.setText(end);
            stopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onUseClick(items.get(position).getGoods(), position);
                }
            });
            renewView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRenewClick(items.get(position).getGoods(), position);
                }
            });
        }
    }

    /**
     * Row for status 3, with only a cover and one button, which reports onExpiredClick.
     */
    private class ExpiredHolder extends RecyclerView.ViewHolder {
        private MicoImageView cover;
        private TextView stopView;

        public ExpiredHolder(View view) {
            super(view);
            cover = (MicoImageView) view.findViewById(R.id.item_backpack_fid);
            stopView = (TextView) view.findViewById(R.id.item_backpack_stop);
        }

        public void bind(final RecyclerView.ViewHolder holder, final int position) {
            GoodsItem goodsItem = items.get(position);
            GoodsId goodsId = goodsItem.getGoods();
            if (goodsId.kind == 1) {
                NobleModel nobleModel = NobleDataCenter.INSTANCE.getNobleModel(goodsId.code);
                ImageLoader.loadImage(cover, nobleModel.icon);
            } else if (goodsId.kind == 2) {
                ImageLoader2.loadImage(goodsItem.getFid(), cover);
            }
            stopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onExpiredClick(items.get(position).getGoods(), position);
                }
            });
        }
    }
}
