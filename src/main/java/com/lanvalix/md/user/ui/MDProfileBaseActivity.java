/*
 * Holds the views and binding steps shared by profile pages. The subclass sets the content view,
 * calls initViews, then bindUid and the bind and show methods with the data it loads. bindUid
 * records the uid and the view type, which showTags later reads, and asks for the guardian
 * history. The replies arrive in onGuardianInfoResponse, onLiveTopFansEvent, onBidGuardanEvent and
 * onAudioDownloadHandler, each filtered by page tag. audioIntroInfo is set by showAudio and read
 * on a tap and after a download, and onDestroy stops all intro playback.
 */
package com.lanvalix.md.user.ui;

import android.media.MediaPlayer;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.guardian.GuardianDialog;
import com.lanvalix.live.service.LiveRoomRequests;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.md.user.display.AudioIntroPlayer;
import com.lanvalix.md.user.display.UserDisplayUtils;
import com.lanvalix.md.user.display.UserViewBinder;
import com.lanvalix.micosocket.live.LiveGuardBidHandler;
import com.lanvalix.micosocket.live.LiveGuardHistoryHandler;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.feed.FeedType;
import com.lanvalix.model.vo.group.GroupInfo;
import com.lanvalix.model.vo.guard.LiveGuardRecord;
import com.lanvalix.model.vo.live.LiveUserInfoRsp;
import com.lanvalix.model.vo.live.RoomIdentityEntity;
import com.lanvalix.model.vo.user.AudioIntroInfo;
import com.lanvalix.model.vo.user.FeedFidInfo;
import com.lanvalix.model.vo.user.UserCurrentPlace;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.model.vo.user.UserRelationShip;
import com.lanvalix.model.vo.user.VerifyAccountType;
import com.lanvalix.net.handler.AudioDownloadHandler;
import com.lanvalix.net.handler.LiveTopFansHandler;
import com.lanvalix.sys.utils.AudioPlayHelper;
import com.lanvalix.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

/**
 * The profile page shared by my own profile (MDProfileMeActivity) and another user's
 * (MDProfileActivity): the user's name, VIP, gender and age, grades, verification, region, voice
 * intro, personal info, place, moments, labels, languages, gifts, groups, live room, top fans and
 * guardian, drawn from what the subclass hands in. The guardian is asked for over the socket when
 * the user is known; the views are bound by MDProfileBaseActivity_ViewBinding.
 */
public abstract class MDProfileBaseActivity extends MDBaseActivity implements ActivityToolbarUtils.MenuHandler {

    View onlineDirectView;
    TextView userNameTv;
    TextView userVipTv;
    View userGenderAgeLv;
    TextView userAgeTv;
    TextView userDescTv;
    TextView userIdTv;
    TextView userJoinTv;
    TextView userRelationshipTv;
    TextView userRegionTv;
    TextView userDistanceTv;
    View userLevelLayout;
    TextView userLevelTv;
    TextView userWealthTv;
    TextView userCharmTv;
    View userVerifyPhoneView;
    View userAudioView;
    ImageView userAudioIv;
    ProgressBar userAudioPb;
    View id_user_location_ll;
    TextView userLocationTv;
    View userFeedView;
    TextView userFeedCountTv;
    ViewGroup userFeedPicsLl;
    View emptyFeedView;
    View id_user_tags_ll;
    ViewGroup userTagsFl;
    View id_user_language_ll;
    TextView userLanguageTv;
    View giftContainerLL;
    ViewGroup userGiftsLl;
    View userItemGroupView;
    TextView userGroupTv;
    View profileLive;
    TextView userLiveTv;
    View userTopFansView;
    ViewGroup userTopFansLl;
    MicoImageView guardianAvatarIv;
    TextView guardianNameTv;

    /**
     * Starts as OTHER and is reset by bindUid to ME, MICO_HELPER or OTHER; showTags keeps the
     * label part visible for ME even when there are no labels.
     */
    protected MDProfileViewType viewType = MDProfileViewType.OTHER;
    /**
     * Set by bindUid; loadUserLives and the guard requests read it, so bindUid must run before
     * them or they ask about uid 0.
     */
    protected long uid;
    /**
     * Set by showAudio, and null when the user has no intro; read by the tap handler and by the
     * download reply.
     */
    protected AudioIntroInfo audioIntroInfo;
    /**
     * The user's guardian now, null when nobody guards the user.
     */
    protected LiveGuardRecord guardInfo;
    /**
     * A tap on the guardian in the guardian dialog opens the guardian's profile.
     */
    protected GuardianDialog.GuardianListener guardianListener = new GuardianDialog.GuardianListener() {
        @Override
        public void onGuardianClick(UserInfo guardian) {
            openProfile(guardian.getUid());
        }
    };

    /**
     * Call once the content view is set: the back arrow and the views' own taps.
     */
    protected void initViews() {
        ActivityToolbarUtils.setupToolbar(toolbar, this);
        // Only the audio view gets a listener here; the other views' taps are wired by the
        // subclasses or the view binding.
        userAudioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAudioClick();
            }
        });
    }

    /**
     * The voice intro: fetched, then played; a tap while it plays stops it.
     */
    private void onAudioClick() {
        // While any sound plays through AudioPlayHelper, a tap stops the intro rather than
        // starting a second one.
        if (AudioPlayHelper.isPlaying()) {
            AudioIntroPlayer.stopIntro(userAudioIv, userAudioView);
        } else if (Utils.isNotNull(audioIntroInfo) && !AudioIntroPlayer.isPlaying) {
            AudioIntroPlayer.startLoadingIntro(getPageTag(), audioIntroInfo, userAudioIv, userAudioPb, userAudioView);
        }
    }

    /**
     * The toolbar as it starts, over the avatar: its background picture.
     */
    protected void setupToolViews() {
        ImageLoader.loadBackground(toolbar, R.drawable.md_profile_toolbar_bg);
    }

    /**
     * The user the page shows: my own profile for my uid, the official view for the app's own
     * accounts. The guardian is asked for, and the follow state shown from what is known.
     */
    protected void bindUid(long uid) {
        this.uid = uid;
        // ME is checked first, so my own page is ME even when the subclass would count the uid as
        // special.
        viewType = MeService.isMe(uid) ? MDProfileViewType.ME
                : isSpecialUser() ? MDProfileViewType.MICO_HELPER : MDProfileViewType.OTHER;
        // The plain id shows at once; bindRelation can later replace it with the charming-id text.
        TextViewUtils.setText(userIdTv, ResourceUtils.formatString(R.string.profile_user_id, String.valueOf(uid)));
        // The same uid fills both parts of the room identity; the reply is handled in
        // onGuardianInfoResponse.
        LiveRoomRequests.sendGuardHistoryReq(getPageTag(), new RoomIdentityEntity(uid, uid), false);
        refreshFollowState();
    }

    /**
     * The app's own accounts, whose pages hide most parts.
     */
    protected boolean isSpecialUser() {
        // The base default counts no one as special, so viewType is only ME or OTHER unless a
        // subclass overrides this.
        return false;
    }

    /**
     * Redraws the follow button and the menu from the relation known.
     */
    protected void refreshFollowState() {
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
    }

    protected void bindNameVip(String displayName, int vipLevel) {
        TextViewUtils.setText(userNameTv, displayName);
        UserViewBinder.setGradeVisible(vipLevel, userVipTv);
    }

    protected void bindGradeAndVerify(UserInfo userInfo, int wealthGrade, int charmGrade, List<VerifyAccountType> verifyTypes,
                                      String regionFlag, AudioIntroInfo audioInfo) {
        // Without user info nothing in this group is touched, including the region and the voice
        // intro.
        if (Utils.isNull(userInfo)) {
            return;
        }
        bindNameVip(userInfo.getDisplayName(), userInfo.getVipLevel());
        showAge(userInfo);
        showDescription(userInfo);
        showGrade(userInfo, wealthGrade, charmGrade);
        showVerifyInfo(verifyTypes);
        TextViewUtils.setText(userRegionTv, Utils.isEmptyString(regionFlag) ? "" : regionFlag);
        // An empty region flag hides the region view rather than leaving a blank gap.
        ViewVisibleUtils.setVisibleGone(userRegionTv, !Utils.isEmptyString(regionFlag));
        showAudio(audioInfo);
    }

    protected void showAge(UserInfo userInfo) {
        UserViewBinder.setGenderAge(userInfo.getGendar(), userGenderAgeLv, userInfo.getAge(), userAgeTv);
    }

    protected void showDescription(UserInfo userInfo) {
        TextViewUtils.setText(userDescTv, userInfo.getDescription());
        ViewVisibleUtils.setVisibleGone(userDescTv, !Utils.isEmptyString(userInfo.getDescription()));
    }

    protected void showGrade(UserInfo userInfo, int wealthGrade, int charmGrade) {
        // The user grade comes from the user info, while wealth and charm come in as separate
        // arguments, each put into its own format string.
        TextViewUtils.setText(userLevelTv, ResourceUtils.formatString(R.string.profile_user_level, userInfo.getUserGrade()));
        TextViewUtils.setText(userWealthTv, ResourceUtils.formatString(R.string.profile_wealth_level, wealthGrade));
        TextViewUtils.setText(userCharmTv, ResourceUtils.formatString(R.string.profile_charm_level, charmGrade));
    }

    protected void showVerifyInfo(List<VerifyAccountType> verifyTypes) {
        // A layout may lack the phone view, so it is checked first; the view is selected when the
        // list holds MOBILE.
        if (Utils.isNotNull(userVerifyPhoneView)) {
            userVerifyPhoneView.setSelected(UserDisplayUtils.containsVerifyType(verifyTypes, VerifyAccountType.MOBILE));
        }
    }

    /**
     * The voice intro button, shown when the user has one.
     */
    protected void showAudio(AudioIntroInfo audioInfo) {
        audioIntroInfo = audioInfo;
        // The button shows only with a non-empty audio fid; audioIntroInfo is stored even when the
        // button stays hidden.
        ViewVisibleUtils.setVisibleGone(userAudioView, Utils.isNotNull(audioInfo) && !Utils.isEmptyString(audioInfo.audioIntroFid));
    }

    protected void bindRelation(long userId, long createTime, UserRelationShip relationShip, boolean isCharmingId) {
        TextViewUtils.setText(userIdTv, ResourceUtils.formatString(isCharmingId ? R.string.profile_user_charming_id
                : R.string.profile_user_id, String.valueOf(userId)));
        // A create time of 0 or less blanks the joined line; otherwise DateFormat.format turns the
        // milliseconds into a yyyy-MM-dd date.
        TextViewUtils.setText(userJoinTv, createTime > 0 ? ResourceUtils.formatString(R.string.profile_user_joined,
                DateFormat.format("yyyy-MM-dd", createTime)) : "");
        showRelationship(relationShip);
    }

    protected void showRelationship(UserRelationShip relationShip) {
        String text = UserDisplayUtils.getRelationShipText(relationShip);
        TextViewUtils.setText(userRelationshipTv, text);
        // The relationship view hides when UserDisplayUtils gives no text for the relation.
        ViewVisibleUtils.setVisibleGone(userRelationshipTv, !Utils.isEmptyString(text));
    }

    protected void showCurrentPlace(UserCurrentPlace place) {
        // A null place gives an empty string, which hides the whole location row, not just the
        // text.
        String text = Utils.isNull(place) ? "" : place.toString();
        TextViewUtils.setText(userLocationTv, text);
        ViewVisibleUtils.setVisibleGone(id_user_location_ll, !Utils.isEmptyString(text));
    }

    protected void bindDistanceText(String distance, UserInfo userInfo) {
        // An invisible user shows no distance even when one is passed in.
        boolean shown = Utils.isNotNull(userInfo) && !userInfo.isInvisible();
        TextViewUtils.setText(userDistanceTv, shown ? distance : "");
        ViewVisibleUtils.setVisibleGone(userDistanceTv, shown);
    }

    /**
     * The moments part: their count and the pictures of the latest; the empty view when there
     * are none.
     */
    protected void showUserFeed(List<FeedFidInfo> circleImgs, long circleCount, FeedType lastFeedType) {
        if (Utils.isNull(userFeedView)) {
            return;
        }
        TextViewUtils.setText(userFeedCountTv, String.valueOf(circleCount));
        List<String> fids = new ArrayList<>();
        if (Utils.isNotNull(circleImgs)) {
            for (FeedFidInfo info : circleImgs) {
                fids.add(info.getFid());
            }
        }
        showImages(userFeedPicsLl, fids, ImageSourceType.AVATAR_MID);
        // The empty view shows only when the count is 0 or less and no picture came; for example a
        // count of 3 with no pictures keeps it hidden.
        ViewVisibleUtils.setVisibleGone(emptyFeedView, circleCount <= 0 && fids.isEmpty());
    }

    /**
     * Draws the moments part empty until the profile brings them.
     */
    protected void loadUserFeeds() {
        // A null list and a count of 0 hide every picture and show the empty view.
        showUserFeed(null, 0, FeedType.UNKNOWN);
    }

    protected void showTags(List<String> tags) {
        if (Utils.isNull(userTagsFl)) {
            return;
        }
        // Cleared first so that a second bind does not stack new chips on the old ones.
        userTagsFl.removeAllViews();
        if (Utils.isNotNull(tags)) {
            for (String tag : tags) {
                TextView tagView = (TextView) getLayoutInflater().inflate(R.layout.md_item_profile_tag, userTagsFl, false);
                tagView.setText(tag);
                userTagsFl.addView(tagView);
            }
        }
        // On my own page the label part stays visible with no labels, unlike another user's page,
        // where it hides.
        ViewVisibleUtils.setVisibleGone(id_user_tags_ll, userTagsFl.getChildCount() > 0 || MDProfileViewType.ME == viewType);
    }

    protected void showLanguages(List<String> languages) {
        // A null list becomes an empty one, which leaves the text empty and hides the language
        // row.
        List<String> shown = Utils.isNull(languages) ? new ArrayList<String>() : UserDisplayUtils.getDisplayLanguages(languages);
        TextViewUtils.setText(userLanguageTv, join(shown));
        ViewVisibleUtils.setVisibleGone(id_user_language_ll, !shown.isEmpty());
    }

    /**
     * The gifts received, the latest four.
     */
    protected void bindGiftData(List<String> giftFids) {
        // showImages fills at most as many pictures as the container has image views; any extra
        // fids are ignored.
        showImages(userGiftsLl, giftFids, ImageSourceType.AVATAR_SMALL);
        ViewVisibleUtils.setVisibleGone(giftContainerLL, !Utils.isEmptyCollection(giftFids));
    }

    protected void showGroups(List<GroupInfo> groups) {
        List<String> names = new ArrayList<>();
        if (Utils.isNotNull(groups)) {
            for (GroupInfo group : groups) {
                // Only the group names are used, joined with commas into one line.
                names.add(group.getGroupName());
            }
        }
        TextViewUtils.setText(userGroupTv, join(names));
        ViewVisibleUtils.setVisibleGone(userItemGroupView, !names.isEmpty());
    }

    /**
     * Asks whether the user is live now (LiveUserInfoListener).
     */
    protected void loadUserLives() {
        LiveRoomRequests.sendLiveUserInfoReqForUin(getPageTag(), uid);
    }

    protected void bindLiveRoom(LiveUserInfoRsp rsp) {
        // The user counts as live only with a room session whose room id is non-zero; otherwise
        // the live part hides.
        boolean live = Utils.isNotNull(rsp) && Utils.isNotNull(rsp.roomSession) && rsp.roomSession.roomId != 0;
        TextViewUtils.setText(userLiveTv, live ? rsp.title : "");
        ViewVisibleUtils.setVisibleGone(profileLive, live);
    }

    public void onAudioDownloadHandler(AudioDownloadHandler.AudioDownloadEvent result) {
        if (result.isSenderEqualTo(getPageTag())) {
            // Loading is stopped whether or not the download worked; playback starts only on
            // success and only if intro info is still set.
            AudioIntroPlayer.stopLoadingIntro(userAudioIv, userAudioPb, userAudioView);
            if (result.flag && Utils.isNotNull(audioIntroInfo)) {
                AudioIntroPlayer.playIntro(audioIntroInfo, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // When playback ends on its own, the button returns to its stopped look.
                        AudioIntroPlayer.stopIntro(userAudioIv, userAudioView);
                    }
                }, userAudioIv, userAudioView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any intro still loading or playing, since the player is reached through static
        // calls rather than through this page.
        AudioIntroPlayer.stopAll();
        super.onDestroy();
    }

    /**
     * The user's top three fans.
     */
    public void onLiveTopFansEvent(LiveTopFansHandler.LiveTopFansEvent result) {
        // Failed replies change nothing, so the section keeps whatever it showed before.
        if (result.isSenderEqualTo(getPageTag()) && result.flag) {
            List<String> avatars = new ArrayList<>();
            for (UserInfo fan : result.fans) {
                avatars.add(fan.getAvatar());
            }
            showImages(userTopFansLl, avatars, ImageSourceType.AVATAR_SMALL);
            ViewVisibleUtils.setVisibleGone(userTopFansView, !avatars.isEmpty());
        }
    }

    /**
     * The user's guardian: the latest guard whose time has not ended.
     */
    public void onGuardianInfoResponse(LiveGuardHistoryHandler.LiveGuardHistoryEvent event) {
        if (!event.isSenderEqualTo(getPageTag()) || !event.flag) {
            return;
        }
        // Reset first, so a reply with no current guard clears a guardian shown earlier.
        guardInfo = null;
        if (Utils.isNotNull(event.rsp.records)) {
            for (LiveGuardRecord record : event.rsp.records) {
                // The first record whose end time is still ahead of the clock in milliseconds
                // wins, so the order of the records decides which guard is shown.
                if (record.endTime > System.currentTimeMillis()) {
                    guardInfo = record;
                    break;
                }
            }
        }
        // A record without a guard user shows the empty state as well.
        if (Utils.isNotNull(guardInfo) && Utils.isNotNull(guardInfo.guard)) {
            ImageLoader2.loadImageWithType(guardInfo.guard.getAvatar(), ImageSourceType.AVATAR_SMALL, guardianAvatarIv);
            TextViewUtils.setText(guardianNameTv, guardInfo.guard.getDisplayName());
        } else {
            ImageLoader.setDrawableRes(guardianAvatarIv, R.drawable.bg_profile_guardian_empty);
            TextViewUtils.setText(guardianNameTv, R.string.profile_guardian_none);
        }
    }

    /**
     * A guard bid made from this page: the guardian is asked for again once it went through.
     */
    public void onBidGuardanEvent(LiveGuardBidHandler.LiveGuardBidEvent result) {
        if (result.isSenderEqualTo(getPageTag()) && result.flag) {
            // The flag only says a reply came; the response head says whether the bid succeeded,
            // and on success the guardian is fetched again so the new one shows.
            if (result.rsp.rspHead.isSuccess()) {
                ToastHelper.showToast(R.string.profile_guardian_bid_succ);
                LiveRoomRequests.sendGuardHistoryReq(getPageTag(), new RoomIdentityEntity(uid, uid), false);
            } else {
                ToastHelper.showToast(R.string.profile_guardian_bid_fail);
            }
        }
    }

    /**
     * One picture per fid in the container's image views, the views left over hidden.
     */
    private static void showImages(ViewGroup container, List<String> fids, ImageSourceType type) {
        if (Utils.isNull(container)) {
            return;
        }
        // Every child is cast to MicoImageView, and the child count caps the pictures: with 4
        // views and 6 fids the first 4 show, and with 2 fids two show and two hide.
        for (int i = 0; i < container.getChildCount(); i++) {
            MicoImageView imageView = (MicoImageView) container.getChildAt(i);
            boolean shown = Utils.isNotNull(fids) && i < fids.size();
            if (shown) {
                ImageLoader2.loadImageWithType(fids.get(i), type, imageView);
            }
            ViewVisibleUtils.setVisibleGone(imageView, shown);
        }
    }

    private static String join(List<String> texts) {
        StringBuilder builder = new StringBuilder();
        for (String text : texts) {
            // The separator goes before every text but the first, so [a, b, c] gives "a, b, c"; if
            // the first text is empty, the next one gets no separator either.
            builder.append(builder.length() > 0 ? ", " : "").append(text);
        }
        return builder.toString();
    }
}
