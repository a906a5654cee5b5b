/*
 * Holds the feed's display, layout and cache settings as fields with built-in defaults, and
 * replaces groups of them from a RemoteSettings object. Remote settings reach the fields only
 * through updateConfig, which records the update time, hands each section to its own apply method
 * and, when asked, stores the raw JSON in the background under the cfg_data and update_time keys.
 * loadConfigFromCache sends that stored JSON through SettingsParser.parseSettings and back into
 * updateConfig without saving it again. Getters return the fields, some with fallbacks: color
 * getters pass each color with its default literal to u1412.ݻ, cache getters turn megabytes into
 * bytes, and getChannelItems falls back to the default channel list.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.dp.proguard.by.u1412;
import com.bytedance.sdk.dp.proguard.by.u15fb;
import com.bytedance.sdk.dp.proguard.by.u728;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class FeedConfig {
    /**
     * Set from the cache in loadConfigFromCache and from each RemoteSettings in updateConfig;
     * saveConfig stores the same value next to the JSON.
     */
    private long updateTime;
    private String userId;
    /**
     * Paddings come in top, bottom and side triples for each element, and applyLayoutConfig
     * replaces a whole triple only when that element's group is sent.
     */
    private int titlePaddingTop = 4;
    private int titlePaddingBottom = 5;
    private int titlePaddingSide = 5;
    private int subtitlePaddingTop = 4;
    private int subtitlePaddingBottom = 5;
    private int subtitlePaddingSide = 5;
    private int contentPaddingTop = 4;
    private int contentPaddingBottom = 5;
    private int contentPaddingSide = 5;
    private int bottomPaddingTop = 3;
    private int bottomPaddingBottom = 3;
    private int bottomPaddingSide = 3;
    private int tagPaddingTop = 4;
    private int tagPaddingBottom = 5;
    private int tagPaddingSide = 5;
    private int dotSize = 1;
    private int dotPaddingBottom = 3;
    private int dotPaddingSide = 3;
    private int countPaddingTop = 3;
    private int countPaddingBottom = 3;
    private int countPaddingSide = 3;
    /**
     * Starts at -1, so getCacheBytes gives its 500 MB fallback until applyCommonConfig sets a
     * value; the four per-area sizes below start at 800 instead.
     */
    private int cacheSizeMb = -1;
    private int feedCacheMb = 800;
    private int videoCacheMb = 800;
    private int listCacheMb = 800;
    private int detailCacheMb = 800;
    /**
     * Kept as received; getMaxHeight swaps any negative value for 1440 but passes zero through.
     */
    private int maxHeight = 1440;
    private int layoutMode = 1;
    /**
     * This value is also the fallback applyCommonConfig uses when the remote value is zero or
     * negative; pageSize and ratio follow the same pattern with 400 and 0.4.
     */
    private int cacheLimit = 25;
    private int pageSize = 400;
    private double ratio = 0.4d;
    private long cacheTimeout = 3000;
    /**
     * Each color's starting value matches the literal its getter passes to u1412.ݻ, so field and
     * getter agree before any theme is applied.
     */
    private String tabColor = "#f04142";
    private String mainColor = "#f04142";
    private String defaultColor = "#f04142";
    private String lightBgColor = "#fff2f2";
    private String primaryColor = "#f04142";
    private String textColor = "#222222";
    private String shadowColor = "#0a202225";
    private String backgroundColor = "#ffffff";
    private String highlightColor = "#ec494c";
    private String titleColor = "#222222";
    private String hintColor = "#999999";
    private String captionColor = "#999999";
    private String accentColor = "#FA3E40";
    private String bottomColor = "#000000";
    private int fontSize = 24;
    /**
     * selectedChannel and tabIndex change both through their setters and through
     * applyLayoutConfig, and whichever ran last wins.
     */
    private int selectedChannel = 0;
    private int tabIndex = 0;
    private int refreshInterval = 60;
    private int loadCount = 2;
    private int preloadCount = 1;
    private int maxRetry = 0;
    private int retryInterval = 2;
    /**
     * -1 here and for maxItems is only a starting value; applyLayoutConfig overwrites both
     * whenever a layout section is present.
     */
    private int maxCacheCount = -1;
    private int maxItems = -1;
    private int tabTextSize = 17;
    private int tabSubTextSize = 12;
    private int tabSelectedSize = 15;
    private int tabSize = 15;
    private int tagTextSize = 13;
    private int tagSelectedSize = 14;
    private int titleSize = 17;
    private int subtitleSize = 12;
    private int captionSize = 12;
    /**
     * Seeded from userPreferences under the personalRec key, with 1 as the second argument to ޅ;
     * setPersonalRec writes the same key back, and updateConfig never touches this field.
     */
    private int personalRec = PreferenceProvider.userPreferences().ޅ("personalRec", 1);
    private int dislikeMode = 0;
    private int feedMode = 0;
    private int cardStyle = 1;
    private int videoMode = 1;
    private int autoplayMode = 1;
    private int showLike = 1;
    private int showComment = 1;
    private int showShare = 1;
    private int showAuthor = 0;
    private int showCount = 1;
    private int hideMode = 0;
    private int showFollow = 0;
    private int showDivider = 0;
    private int showTopic = 1;
    private int showTag = 1;
    private int showRank = 0;
    private int showSource = 0;
    /**
     * maxTags and maxTitleLines come from the theme's display options, while maxSummaryLines comes
     * from the common section.
     */
    private int maxTags = 4;
    private int maxTitleLines = 4;
    private int maxSummaryLines = 8;
    /**
     * These three sizes change only through applyDrawConfig's image size group.
     */
    private int imageWidth = 70;
    private int imageHeight = 70;
    private int avatarSize = 50;
    private int listStyle = 1;
    private int gridStyle = 1;
    private int cardRadius = 1;
    private int cardSpacing = 1;

    /**
     * Starts as the immutable empty list from Collections, so adding to it throws
     * UnsupportedOperationException; applyFeedConfig replaces the reference rather than filling
     * the list.
     */
    private List<String> channelList = Collections.emptyList();
    /**
     * getChannelItems returns this list by reference; initDefaultChannels appends to it and
     * applyThemeConfig clears and refills it in place, so lists handed out earlier see those
     * changes.
     */
    private List<ThemeConfig.ChannelItem> defaultChannels = new ArrayList<>();

    /**
     * Maps a key to its channel configuration; getChannelItems parses an entry only if it is a
     * JSONObject. applyCommonConfig replaces the whole map, with an empty one when no channel
     * config is sent.
     */
    private Map<String, Object> configMap = new HashMap<>();
    private List<String> tagList = new ArrayList<>();
    /**
     * saveConfig writes to this store and loadConfigFromCache takes its values from it, both using
     * the keys cfg_data and update_time.
     */
    private u728 cacheStore = PreferenceProvider.settingsPreferences();

    /**
     * The default channels are appended before any early return, so they are in place even when
     * nothing is cached or the cached text yields no JSONObject.
     */
    void loadConfigFromCache() {
        // The value cacheStore.ᎁ gives for update_time, with 0L as the second argument, becomes
        // updateTime before the config is checked; a successful updateConfig below then replaces
        // it with the parsed data's own time.
        updateTime = cacheStore.ᎁ("update_time", 0L);
        initDefaultChannels();
        String config;
        String encodeStr = cacheStore.ܨ("cfg_data");
        // TextUtils.isEmpty is true for both null and "", and either one ends loading with only
        // the channels and time above applied.
        if (TextUtils.isEmpty(encodeStr)) return;

        try {
            // saveConfig stores Base64 text, so decoding restores the JSON string; if decoding
            // throws, the stored text is used as is, which lets plain JSON text load too.
            config = new String(Base64.decode(encodeStr, Base64.DEFAULT));
        } catch (Throwable e) {
            config = encodeStr;
        }
        JSONObject jsonObject = u15fb.ᘔ(config);
        // A null result from u15fb.ᘔ means none of the stored settings are applied.
        if (jsonObject == null) return;
        // save is false and configObj is null, so replaying the cache never writes it back.
        updateConfig(false, null, SettingsParser.parseSettings(jsonObject));
    }

    /**
     * A null config writes nothing, not even the time. The work runs as a BackgroundTask through
     * TaskScheduler; both writes share one try block, so a failure in the first skips the second,
     * and any Throwable is dropped without reaching the caller.
     */
    private void saveConfig(final long time, final JSONObject config) {
        if (config == null) return;
        TaskScheduler.getInstance().execute(new BackgroundTask() {
            @Override
            public void run() {
                try {
                    String configStr = config.toString();
                    // getBytes here and new String in loadConfigFromCache both use the platform
                    // default charset, so the round trip matches on the same device.
                    String encodeStr = Base64.encodeToString(configStr.getBytes(), Base64.DEFAULT);
                    cacheStore.Ꮪ("cfg_data", encodeStr);
                    cacheStore.འ("update_time", time);
                } catch (Throwable ignored) {
                }
            }
        });
    }

    /**
     * Colors, channels, font sizes and display options are each applied only when present, so a
     * theme without colors keeps the current colors; dislikeMode and feedMode are overwritten
     * whenever a theme exists.
     */
    private void applyThemeConfig(ThemeConfig themeConfig) {
        if (themeConfig == null) return;
        if (themeConfig.getColors() != null) {
            tabColor = themeConfig.getColors().getTabColor();
            mainColor = themeConfig.getColors().getMainColor();
            defaultColor = themeConfig.getColors().getDefaultColor();
            lightBgColor = themeConfig.getColors().getLightBgColor();
            primaryColor = themeConfig.getColors().getPrimaryColor();
            textColor = themeConfig.getColors().getTextColor();
            shadowColor = themeConfig.getColors().getShadowColor();
            backgroundColor = themeConfig.getColors().getBackgroundColor();
            highlightColor = themeConfig.getColors().getHighlightColor();
            titleColor = themeConfig.getColors().getTitleColor();
            hintColor = themeConfig.getColors().getHintColor();
            captionColor = themeConfig.getColors().getCaptionColor();
            accentColor = themeConfig.getColors().getAccentColor();
        }

        if (themeConfig.getChannels() != null) {
            // Cleared and refilled rather than reassigned, so the list object getChannelItems
            // returned earlier now holds the theme's channels in place of the built-in ones.
            defaultChannels.clear();
            defaultChannels.addAll(themeConfig.getChannels());
        }

        if (themeConfig.getFontSizes() != null) {
            tabTextSize = themeConfig.getFontSizes().getTabTextSize();
            tabSubTextSize = themeConfig.getFontSizes().getTabSubTextSize();
            tabSelectedSize = themeConfig.getFontSizes().getTabSelectedSize();
            tagTextSize = themeConfig.getFontSizes().getTagTextSize();
            tagSelectedSize = themeConfig.getFontSizes().getTagSelectedSize();
            tabSize = themeConfig.getFontSizes().getTabSize();
            titleSize = themeConfig.getFontSizes().getTitleSize();
            subtitleSize = themeConfig.getFontSizes().getSubtitleSize();
            captionSize = themeConfig.getFontSizes().getCaptionSize();
        }

        if (themeConfig.getDisplayOptions() != null) {
            maxTags = themeConfig.getDisplayOptions().getMaxTags();
            maxTitleLines = themeConfig.getDisplayOptions().getMaxTitleLines();
            hideMode = themeConfig.getDisplayOptions().getHideMode();
            // bottomColor comes from the display options, not the color group, so it changes only
            // when display options are sent.
            bottomColor = themeConfig.getDisplayOptions().getBottomColor();

        }

        dislikeMode = themeConfig.getDislikeMode();
        feedMode = themeConfig.getFeedMode();
    }

    /**
     * Once a FeedSettings is given, every field here is overwritten with no range checks; tagList
     * and channelList store whatever list references the getters return.
     */
    private void applyFeedConfig(FeedSettings feedConfig) {
        if (feedConfig == null) return;
        cardStyle = feedConfig.getCardStyle();
        videoMode = feedConfig.getVideoMode();
        autoplayMode = feedConfig.getAutoplayMode();
        showLike = feedConfig.getShowLike();
        showComment = feedConfig.getShowComment();
        showShare = feedConfig.getShowShare();
        showAuthor = feedConfig.getShowAuthor();
        showCount = feedConfig.getShowCount();
        showFollow = feedConfig.getShowFollow();
        showDivider = feedConfig.getShowDivider();
        showTopic = feedConfig.getShowTopic();
        showTag = feedConfig.getShowTag();
        showRank = feedConfig.getShowRank();
        showSource = feedConfig.getShowSource();
        tagList = feedConfig.getTagList();
        listStyle = feedConfig.getListStyle();
        channelList = feedConfig.getChannelList();
        gridStyle = feedConfig.getGridStyle();
        cacheTimeout = feedConfig.getCacheTimeout();
        fontSize = feedConfig.getFontSize();
        cardSpacing = feedConfig.getCardSpacing();
        cardRadius = feedConfig.getCardRadius();
    }

    private void applyDrawConfig(DrawConfig drawConfig) {
        if (drawConfig == null) return;
        if (drawConfig.getImageSize() != null) {
            imageWidth = drawConfig.getImageSize().getWidth();
            imageHeight = drawConfig.getImageSize().getHeight();
            avatarSize = drawConfig.getImageSize().getAvatarSize();
        }
    }

    /**
     * Each padding triple is copied only when its group is present, so missing groups keep their
     * old values; the scalar fields after the padding block are always overwritten once a layout
     * section exists.
     */
    private void applyLayoutConfig(LayoutConfig layoutConfig) {
        if (layoutConfig == null) return;
        if (layoutConfig.getPaddings() != null) {
            if (layoutConfig.getPaddings().getTitlePadding() != null) {
                titlePaddingTop = layoutConfig.getPaddings().getTitlePadding().getTop();
                titlePaddingBottom = layoutConfig.getPaddings().getTitlePadding().getBottom();
                titlePaddingSide = layoutConfig.getPaddings().getTitlePadding().getSide();
            }

            if (layoutConfig.getPaddings().getSubtitlePadding() != null) {
                subtitlePaddingTop = layoutConfig.getPaddings().getSubtitlePadding().getTop();
                subtitlePaddingBottom = layoutConfig.getPaddings().getSubtitlePadding().getBottom();
                subtitlePaddingSide = layoutConfig.getPaddings().getSubtitlePadding().getSide();
            }

            if (layoutConfig.getPaddings().getContentPadding() != null) {
                contentPaddingTop = layoutConfig.getPaddings().getContentPadding().getTop();
                contentPaddingBottom = layoutConfig.getPaddings().getContentPadding().getBottom();
                contentPaddingSide = layoutConfig.getPaddings().getContentPadding().getSide();
            }

            if (layoutConfig.getPaddings().getBottomPadding() != null) {
                bottomPaddingTop = layoutConfig.getPaddings().getBottomPadding().getTop();
                bottomPaddingBottom = layoutConfig.getPaddings().getBottomPadding().getBottom();
                bottomPaddingSide = layoutConfig.getPaddings().getBottomPadding().getSide();
            }

            if (layoutConfig.getPaddings().getTagPadding() != null) {
                tagPaddingTop = layoutConfig.getPaddings().getTagPadding().getTop();
                tagPaddingBottom = layoutConfig.getPaddings().getTagPadding().getBottom();
                tagPaddingSide = layoutConfig.getPaddings().getTagPadding().getSide();
            }

            if (layoutConfig.getPaddings().getDotPadding() != null) {
                // The dot group's top value is stored in dotSize, because there is no
                // dotPaddingTop field.
                dotSize = layoutConfig.getPaddings().getDotPadding().getTop();
                dotPaddingBottom = layoutConfig.getPaddings().getDotPadding().getBottom();
                dotPaddingSide = layoutConfig.getPaddings().getDotPadding().getSide();
            }

            if (layoutConfig.getPaddings().getCountPadding() != null) {
                countPaddingTop = layoutConfig.getPaddings().getCountPadding().getTop();
                countPaddingBottom = layoutConfig.getPaddings().getCountPadding().getBottom();
                countPaddingSide = layoutConfig.getPaddings().getCountPadding().getSide();
            }
        }

        refreshInterval = layoutConfig.getRefreshInterval();
        selectedChannel = layoutConfig.getSelectedChannel();
        tabIndex = layoutConfig.getTabIndex();
        loadCount = layoutConfig.getLoadCount();
        layoutMode = layoutConfig.getLayoutMode();
        maxCacheCount = layoutConfig.getMaxCacheCount();
        maxItems = layoutConfig.getMaxItems();
        preloadCount = layoutConfig.getPreloadCount();
        maxRetry = layoutConfig.getMaxRetry();
        retryInterval = layoutConfig.getRetryInterval();
    }

    private void applyExtraConfig(ExtraConfig extraConfig) {
        if (extraConfig == null) return;
        extraConfig.getImageToken();
    }

    /**
     * Appends 30 built-in channels, each with a display label and a key such as __all__, video or
     * news_hot; getChannelItems returns this list when configMap holds no JSONObject for the
     * requested key.
     */
    private void initDefaultChannels() {
        defaultChannels.add(new ThemeConfig.ChannelItem("推荐", "__all__"));
        defaultChannels.add(new ThemeConfig.ChannelItem("视频", "video"));
        defaultChannels.add(new ThemeConfig.ChannelItem("热点", "news_hot"));
        defaultChannels.add(new ThemeConfig.ChannelItem("社会", "news_society"));
        defaultChannels.add(new ThemeConfig.ChannelItem("娱乐", "news_entertainment"));
        defaultChannels.add(new ThemeConfig.ChannelItem("科技", "news_tech"));
        defaultChannels.add(new ThemeConfig.ChannelItem("懂车帝", "news_car"));
        defaultChannels.add(new ThemeConfig.ChannelItem("财经", "news_finance"));
        defaultChannels.add(new ThemeConfig.ChannelItem("军事", "news_military"));
        defaultChannels.add(new ThemeConfig.ChannelItem("体育", "news_sports"));
        defaultChannels.add(new ThemeConfig.ChannelItem("宠物", "news_pet"));
        defaultChannels.add(new ThemeConfig.ChannelItem("人文", "news_culture"));
        defaultChannels.add(new ThemeConfig.ChannelItem("国际", "news_world"));
        defaultChannels.add(new ThemeConfig.ChannelItem("时尚", "news_fashion"));
        defaultChannels.add(new ThemeConfig.ChannelItem("游戏", "news_game"));
        defaultChannels.add(new ThemeConfig.ChannelItem("旅游", "news_travel"));
        defaultChannels.add(new ThemeConfig.ChannelItem("历史", "news_history"));
        defaultChannels.add(new ThemeConfig.ChannelItem("探索", "news_discovery"));
        defaultChannels.add(new ThemeConfig.ChannelItem("美食", "news_food"));
        defaultChannels.add(new ThemeConfig.ChannelItem("养生", "news_regimen"));
        defaultChannels.add(new ThemeConfig.ChannelItem("健康", "news_health"));
        defaultChannels.add(new ThemeConfig.ChannelItem("育儿", "news_baby"));
        defaultChannels.add(new ThemeConfig.ChannelItem("故事", "news_story"));
        defaultChannels.add(new ThemeConfig.ChannelItem("美文", "news_essay"));
        defaultChannels.add(new ThemeConfig.ChannelItem("教育", "news_edu"));
        defaultChannels.add(new ThemeConfig.ChannelItem("房产", "news_house"));
        defaultChannels.add(new ThemeConfig.ChannelItem("职场", "news_career"));
        defaultChannels.add(new ThemeConfig.ChannelItem("摄影", "news_photography"));
        defaultChannels.add(new ThemeConfig.ChannelItem("动漫", "news_comic"));
        defaultChannels.add(new ThemeConfig.ChannelItem("星座", "news_astrology"));
    }

    /**
     * Cache sizes and maxHeight are copied as received, leaving negative values for the getters to
     * handle, while cacheLimit, pageSize and ratio are range-checked here.
     */
    private void applyCommonConfig(CommonConfig commonConfig) {
        if (commonConfig == null) {
            return;
        }
        commonConfig.getUserId();
        commonConfig.getPersonalRec();
        maxSummaryLines = commonConfig.getMaxSummaryLines();
        commonConfig.getDefaultPageSize();
        cacheSizeMb = commonConfig.getCacheSize();
        feedCacheMb = commonConfig.getFeedCacheSize();
        videoCacheMb = commonConfig.getVideoCacheSize();
        listCacheMb = commonConfig.getListCacheSize();
        detailCacheMb = commonConfig.getDetailCacheSize();
        maxHeight = commonConfig.getMaxHeight();
        // Zero or negative falls back to 25: for example 0 gives 25, and 40 stays 40.
        cacheLimit = commonConfig.getCacheLimit() > 0 ? commonConfig.getCacheLimit() : 25;
        // Same rule with 400: -5 gives 400, and 200 stays 200.
        pageSize = commonConfig.getPageSize() > 0 ? commonConfig.getPageSize() : 400;
        // Only ratios in (0, 1] are kept: 1.0 stays 1.0, while 0 or 1.5 gives 0.4.
        ratio = commonConfig.getRatio() > 0.0d && commonConfig.getRatio() <= 1.0d ? commonConfig.getRatio() : 0.4d;
        if (commonConfig.getChannelConfig() != null) {
            configMap = commonConfig.getChannelConfig().getMap();
        } else {
            // A fresh empty map makes getChannelItems return defaultChannels for every key.
            configMap = new HashMap<>();
        }
    }

    /**
     * A null data changes nothing. Sections are applied in a fixed order, each apply method
     * ignoring a null section, and only after all of them is the raw JSON saved, when save is
     * true, together with data's own update time.
     */
    void updateConfig(boolean save, JSONObject configObj, RemoteSettings data) {
        if (data == null) return;
        updateTime = data.getUpdateTime();
        applyLayoutConfig(data.getLayoutConfig());
        applyExtraConfig(data.getExtraConfig());
        applyThemeConfig(data.getThemeConfig());
        applyFeedConfig(data.getFeedConfig());
        applyCommonConfig(data.getCommonConfig());
        applyDrawConfig(data.getDrawConfig());
        if (save) {
            saveConfig(data.getUpdateTime(), configObj);
        }
    }

    long getUpdateTime() {
        return updateTime;
    }

    /**
     * Always in (0, 1]: it starts at 0.4, and applyCommonConfig assigns only values in that range
     * or 0.4.
     */
    public double getRatio() {
        return ratio;
    }

    /**
     * Holds only what setUserId stored, and stays null until then.
     */
    String getUserId() {
        return userId;
    }

    int getLayoutMode() {
        return layoutMode;
    }

    int getPreloadCount() {
        return preloadCount;
    }

    int getMaxRetry() {
        return maxRetry;
    }

    int getRetryInterval() {
        return retryInterval;
    }

    int getMaxCacheCount() {
        return maxCacheCount;
    }

    int getMaxItems() {
        return maxItems;
    }

    int getTabTextSize() {
        return tabTextSize;
    }

    int getTabSubTextSize() {
        return tabSubTextSize;
    }

    int getTabSelectedSize() {
        return tabSelectedSize;
    }

    int getTabSize() {
        return tabSize;
    }

    int getTagTextSize() {
        return tagTextSize;
    }

    int getTagSelectedSize() {
        return tagSelectedSize;
    }

    int getTitleSize() {
        return titleSize;
    }

    int getSubtitleSize() {
        return subtitleSize;
    }

    int getCaptionSize() {
        return captionSize;
    }

    int getPersonalRec() {
        return personalRec;
    }

    /**
     * Writes the value through userPreferences with ᢴ under the same personalRec key the field
     * initializer passes to ޅ, so the field and the stored value change together.
     */
    void setPersonalRec(int personalRec) {
        this.personalRec = personalRec;
        PreferenceProvider.userPreferences().ᢴ("personalRec", personalRec);
    }

    int getDislikeMode() {
        return dislikeMode;
    }

    int getFeedMode() {
        return feedMode;
    }

    int getTitlePaddingTop() {
        return titlePaddingTop;
    }

    int getTitlePaddingBottom() {
        return titlePaddingBottom;
    }

    int getTitlePaddingSide() {
        return titlePaddingSide;
    }

    int getSubtitlePaddingTop() {
        return subtitlePaddingTop;
    }

    int getSubtitlePaddingBottom() {
        return subtitlePaddingBottom;
    }

    int getSubtitlePaddingSide() {
        return subtitlePaddingSide;
    }

    int getContentPaddingTop() {
        return contentPaddingTop;
    }

    int getContentPaddingBottom() {
        return contentPaddingBottom;
    }

    int getContentPaddingSide() {
        return contentPaddingSide;
    }

    int getBottomPaddingTop() {
        return bottomPaddingTop;
    }

    int getBottomPaddingBottom() {
        return bottomPaddingBottom;
    }

    int getBottomPaddingSide() {
        return bottomPaddingSide;
    }

    int getTagPaddingTop() {
        return tagPaddingTop;
    }

    int getTagPaddingBottom() {
        return tagPaddingBottom;
    }

    int getTagPaddingSide() {
        return tagPaddingSide;
    }

    int getDotSize() {
        return dotSize;
    }

    int getDotPaddingBottom() {
        return dotPaddingBottom;
    }

    int getDotPaddingSide() {
        return dotPaddingSide;
    }

    int getCountPaddingTop() {
        return countPaddingTop;
    }

    int getCountPaddingBottom() {
        return countPaddingBottom;
    }

    int getCountPaddingSide() {
        return countPaddingSide;
    }

    /**
     * Every color getter passes its field, which a theme may have set to any string or null,
     * together with a literal equal to the field's starting value to u1412.ݻ.
     */
    String getTabColor() {
        return u1412.ݻ(tabColor, "#f04142");
    }

    String getMainColor() {
        return u1412.ݻ(mainColor, "#f04142");
    }

    String getDefaultColor() {
        return u1412.ݻ(defaultColor, "#f04142");
    }

    String getLightBgColor() {
        return u1412.ݻ(lightBgColor, "#fff2f2");
    }

    String getPrimaryColor() {
        return u1412.ݻ(primaryColor, "#f04142");
    }

    String getTextColor() {
        return u1412.ݻ(textColor, "#222222");
    }

    String getShadowColor() {
        return u1412.ݻ(shadowColor, "#0a202225");
    }

    String getBackgroundColor() {
        return u1412.ݻ(backgroundColor, "#ffffff");
    }

    String getHighlightColor() {
        return u1412.ݻ(highlightColor, "#ec494c");
    }

    String getTitleColor() {
        return u1412.ݻ(titleColor, "#222222");
    }

    String getHintColor() {
        return u1412.ݻ(hintColor, "#999999");
    }

    String getCaptionColor() {
        return u1412.ݻ(captionColor, "#999999");
    }

    String getAccentColor() {
        return u1412.ݻ(accentColor, "#FA3E40");
    }

    public String getBottomColor() {
        return u1412.ݻ(bottomColor, "#000000");
    }

    public int getFontSize() {
        return fontSize;
    }

    int getSelectedChannel() {
        return selectedChannel;
    }

    int getTabIndex() {
        return tabIndex;
    }

    int getRefreshInterval() {
        return refreshInterval;
    }

    int getLoadCount() {
        return loadCount;
    }

    /**
     * Always positive: it starts at 400, and applyCommonConfig replaces non-positive remote values
     * with 400.
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * Always positive, by the same rule with 25.
     */
    public int getCacheLimit() {
        return cacheLimit;
    }

    /**
     * Starts at 3000 and is replaced by FeedSettings without any check.
     */
    public long getCacheTimeout() {
        return cacheTimeout;
    }

    // A value of -1 or less falls back to 500 MB
    int getCacheBytes() {
        if (cacheSizeMb <= -1) return 500 * 1024 * 1024;
        // Non-negative values are megabytes, turned into bytes. For example, the default 800 gives
        // 838,860,800, and zero gives 0. Values above 2,047 overflow int.
        return cacheSizeMb * 1024 * 1024;
    }

    int getFeedCacheBytes() {
        // Same rule as getCacheBytes: -1 or less gives 524,288,000, otherwise the value in
        // megabytes as bytes.
        if (feedCacheMb <= -1) return 500 * 1024 * 1024;
        return feedCacheMb * 1024 * 1024;
    }

    /**
     * Uses the video cache size from CommonConfig, with the same conversion; the starting 800
     * applies until a common section arrives.
     */
    int getVideoCacheBytes() {
        if (videoCacheMb <= -1) return 500 * 1024 * 1024;
        return videoCacheMb * 1024 * 1024;
    }

    /**
     * List cache size from CommonConfig, converted the same way.
     */
    int getListCacheBytes() {
        if (listCacheMb <= -1) return 500 * 1024 * 1024;
        return listCacheMb * 1024 * 1024;
    }

    /**
     * Detail cache size from CommonConfig, converted the same way.
     */
    int getDetailCacheBytes() {
        if (detailCacheMb <= -1) return 500 * 1024 * 1024;
        return detailCacheMb * 1024 * 1024;
    }

    /**
     * Any negative value gives 1440, while zero gives 0: for example -1 gives 1440 and 720 gives
     * 720.
     */
    int getMaxHeight() {
        return maxHeight >= 0 ? maxHeight : 1440;
    }

    int getAutoplayMode() {
        return autoplayMode;
    }

    int getCardStyle() {
        return cardStyle;
    }

    int getVideoMode() {
        return videoMode;
    }

    int getShowLike() {
        return showLike;
    }

    int getShowComment() {
        return showComment;
    }

    int getShowShare() {
        return showShare;
    }

    int getShowAuthor() {
        return showAuthor;
    }

    int getShowCount() {
        return showCount;
    }

    int getHideMode() {
        return hideMode;
    }

    int getShowFollow() {
        return showFollow;
    }

    int getShowDivider() {
        return showDivider;
    }

    int getShowTopic() {
        return showTopic;
    }

    int getShowTag() {
        return showTag;
    }

    int getShowRank() {
        return showRank;
    }

    int getShowSource() {
        return showSource;
    }

    /**
     * Returns the stored reference, which is shared with whatever FeedSettings supplied.
     */
    List<String> getTagList() {
        return tagList;
    }

    int getMaxTags() {
        return maxTags;
    }

    int getMaxTitleLines() {
        return maxTitleLines;
    }

    int getMaxSummaryLines() {
        return maxSummaryLines;
    }

    int getImageWidth() {
        return imageWidth;
    }

    int getImageHeight() {
        return imageHeight;
    }

    int getAvatarSize() {
        return avatarSize;
    }

    /**
     * The next applyFeedConfig overwrites this value again.
     */
    public void setListStyle(int listStyle) {
        this.listStyle = listStyle;
    }

    public int getListStyle() {
        return listStyle;
    }

    public int getGridStyle() {
        return gridStyle;
    }

    public int getCardSpacing() {
        return cardSpacing;
    }

    public int getCardRadius() {
        return cardRadius;
    }

    /**
     * The next layout section passed to applyLayoutConfig replaces this value as well.
     */
    void setSelectedChannel(int channel) {
        if (selectedChannel != channel) {
            selectedChannel = channel;
        }
    }

    void setTabIndex(int index) {
        if (tabIndex != index) {
            tabIndex = index;
        }
    }

    /**
     * A missing key, a null value or any value that is not a JSONObject yields defaultChannels
     * itself rather than a copy, so changing the returned list changes the defaults. A JSONObject
     * is parsed again by SettingsParser.parseChannels on every call.
     */
    List<ThemeConfig.ChannelItem> getChannelItems(String key) {
        JSONObject object = null;
        if (configMap.get(key) instanceof JSONObject) {
            object = (JSONObject) configMap.get(key);
        }
        if (object == null) {
            return defaultChannels;
        }
        return SettingsParser.parseChannels(object);
    }

    void setUserId(String id) {
        userId = id;
    }

}
