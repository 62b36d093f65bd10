/*
 * Shows a ranked list of contributors in a RecyclerView. The adapter builds one kind of holder
 * from a single layout, and each holder binds the ContributionRank at its position. The rankType
 * given to the constructor is read by every holder. It decides whether rows show rank numbers and
 * medal backgrounds or only a marker on the first row, and whether amounts carry a minus or plus
 * sign.
 */
package com.lanvalix.live.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.base.ui.BaseListAdapter;
import com.lanvalix.md.user.display.AvatarLoader;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.live.ContributionRank;

import lib.basement.R;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

public class GameRankAdapter extends BaseListAdapter {

    /**
     * Read by every holder's bind. Types 4 and 6 switch on numbered rows, and type 4 alone
     * switches the amount sign to minus.
     */
    private int rankType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRankHolder((RankViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRankHolder(parent,viewType);
    }

    public GameRankAdapter(Context context, int rankType) {
        super(context);
        this.rankType = rankType;
    }

    /**
     * viewType is ignored because the adapter has only one row kind; the layout is inflated
     * without a parent.
     */
    public RankViewHolder createRankHolder(ViewGroup parent, int viewType) {
        View view = inflateLayout(R.layout.item_live_game_rank_list, null);
        return new RankViewHolder(view);
    }

    public void bindRankHolder(RankViewHolder holder, int position) {
        // The item is cast to ContributionRank, so the list must hold only that type.
        holder.bind((ContributionRank) getItem(position), position);
    }

    public class RankViewHolder extends RecyclerView.ViewHolder {

        private ImageView newIcon;
        private TextView rankPosition;
        private MicoImageView avatarView;
        private TextView nameView;
        private TextView numberView;

        public RankViewHolder(View itemView) {
            super(itemView);
            newIcon = (ImageView) itemView.findViewById(R.id.iv_new);
            rankPosition = (TextView) itemView.findViewById(R.id.tv_rank_position);
            avatarView = (MicoImageView) itemView.findViewById(R.id.iv_ranker_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_ranker_name);
            numberView = (TextView) itemView.findViewById(R.id.tv_ranker_num);
        }

        public void bind(ContributionRank rankEntity, int position) {
            // Ranks are one-based, so position 0 shows as rank 1.
            int number = position + 1;
            if (rankType == 4 || rankType == 6) {
                ViewVisibleUtils.setVisibleGone(newIcon, false);
                if (number <= 3) {//显示1,2,3
                    // Ranks 1 to 3 get a medal drawable as background, and the text is cleared so
                    // no number is drawn over it.
                    int rankIcon = getRankIcon(number);
                    ImageLoader.loadBackground(rankPosition, rankIcon);
                    TextViewUtils.setText(rankPosition, "");
                } else {
                    // Background 0 removes a medal left over from a recycled top-three row before
                    // the plain number is set; for example, rank 4 shows "4".
                    ImageLoader.loadBackground(rankPosition, 0);
                    TextViewUtils.setText(rankPosition, String.valueOf(number));
                }
            } else {
                // Other rank types hide the position view and show the new icon only on the first
                // row; on other rows it stays invisible but keeps its space.
                ViewVisibleUtils.setVisibleGone(rankPosition, false);
                ViewVisibleUtils.setVisibleInVisible(newIcon, number == 1);
            }

            AvatarLoader.displayAvatar(rankEntity.userInfo, avatarView, ImageSourceType.AVATAR_SMALL);
            AvatarLoader.setUserName(rankEntity.userInfo, nameView);
            String num = String.valueOf(rankEntity.contribution);
            // Example: a contribution of 1200 shows as "-1200" for type 4 and as "+1200" for any
            // other type, including 6.
            String contribution = rankType == 4 ? String.format("-%s", num) : String.format("+%s", num);
            TextViewUtils.setText(numberView, contribution);
        }

        /**
         * Ranks 1 and 2 map to their own medals; 3 and any other value fall through to the third
         * medal. bind only calls this with 1 to 3.
         */
        private int getRankIcon(int number) {
            int rankIcon;
            switch (number) {
                case 1:
                    rankIcon = R.drawable.ic_board_no1;
                    break;
                case 2:
                    rankIcon = R.drawable.ic_board_no2;
                    break;
                case 3:
                default:
                    rankIcon = R.drawable.ic_board_no3;
                    break;
            }
            return rankIcon;
        }
    }
}
