/*
 * Checks FeedConfig's defaults and its update from a settings JSON parsed by SettingsParser. It
 * also checks the save to and restore from the settings preferences, and the fallbacks for
 * missing, out-of-range or broken values. values() flattens nineteen getters into one
 * space-separated string, so a whole state compares in one assertion. Tests that pass true to
 * updateConfig wait in awaitSaved before a new FeedConfig reads the cache.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FeedConfigTest {
    /**
     * Sets a non-default value in every section, so each changed token in values() traces back to
     * one key. mainColor and personalRec are absent here and keep their defaults.
     */
    private static final String ALL_SECTIONS = "{\"updateTime\": 1700,"
            + " \"layoutConfig\": {\"paddings\": {\"titlePadding\": {\"top\": 9, \"bottom\": 8, \"side\": 7}}, \"refreshInterval\": 30},"
            + " \"extraConfig\": {\"imageToken\": \"t\"},"
            + " \"themeConfig\": {\"colors\": {\"tabColor\": \"#123456\"}, \"fontSizes\": {\"titleSize\": 20},"
            + " \"displayOptions\": {\"bottomColor\": \"#abcdef\"}, \"feedMode\": 2},"
            + " \"feedConfig\": {\"cardStyle\": 3, \"tagList\": [\"a\"], \"cacheTimeout\": 5000},"
            + " \"commonConfig\": {\"cacheLimit\": 10, \"ratio\": 0.5, \"cacheSize\": 800,"
            + " \"channelConfig\": {\"home\": {\"channels\": [{\"name\": \"首页\", \"key\": \"home\"}]}}},"
            + " \"drawConfig\": {\"imageSize\": {\"width\": 100, \"height\": 80, \"avatarSize\": 40}}}";

    @Test
    public void updatesEverySectionAndRestoresFromCache() throws Exception {
        FeedConfig config = new FeedConfig();
        String defaults = "0 4 5 5 60 #f04142 #f04142 17 #000000 0 1 [] 3000 25 0.4 70 70 50 1";
        assertEquals(defaults, values(config));
        JSONObject json = new JSONObject(ALL_SECTIONS);
        // Both the raw JSON and the settings parsed from it are passed.
        config.updateConfig(true, json, SettingsParser.parseSettings(json));
        String updated = "1700 9 8 7 30 #123456 #f04142 20 #abcdef 2 3 [a] 5000 10 0.5 100 80 40 1";
        assertEquals(updated, values(config));
        // cacheSize 800 comes back from getCacheBytes as 800 × 1024 × 1024 bytes.
        assertEquals(800 * 1024 * 1024, config.getCacheBytes());
        awaitSaved();

        FeedConfig restored = new FeedConfig();
        restored.loadConfigFromCache();
        assertEquals(updated, values(restored));
    }

    @Test
    public void partialSettingsChangeOnlyTheirSectionsAndBrokenCacheKeepsDefaults() throws Exception {
        FeedConfig config = new FeedConfig();
        JSONObject json = new JSONObject("{\"drawConfig\": {\"imageSize\": {\"width\": 100}}, \"layoutConfig\": {}}");
        config.updateConfig(true, json, SettingsParser.parseSettings(json));
        // Against the defaults, the empty layoutConfig turns refreshInterval from 60 to 0 but
        // keeps the paddings 4 5 5. drawConfig with only a width sets 100 and drops height and
        // avatar size to 0. Sections absent from the JSON stay as they were.
        assertEquals("0 4 5 5 0 #f04142 #f04142 17 #000000 0 1 [] 3000 25 0.4 100 0 0 1", values(config));
        awaitSaved();

        // Overwrites the saved text under cfg_data with truncated JSON. The restored instance then
        // keeps its defaults, width 70 and thirty channel items.
        PreferenceProvider.settingsPreferences().Ꮪ("cfg_data", "{\"drawConfig\": ");
        FeedConfig restored = new FeedConfig();
        restored.loadConfigFromCache();
        assertEquals(70, restored.getImageWidth());
        assertEquals(30, restored.getChannelItems("home").size());
    }

    @Test
    public void personalRecOutlivesTheInstance() {
        new FeedConfig().setPersonalRec(0);
        // personalRec is kept outside the object, so a second new instance reads the 0 the first
        // one set instead of the default 1.
        assertEquals(0, new FeedConfig().getPersonalRec());
    }

    @Test
    public void channelItemsOfKeyOrThirtyDefaults() throws Exception {
        FeedConfig config = new FeedConfig();
        config.loadConfigFromCache();
        // A null JSON object with false still applies the parsed settings.
        config.updateConfig(false, null, SettingsParser.parseSettings(new JSONObject(ALL_SECTIONS)));
        List<ThemeConfig.ChannelItem> home = config.getChannelItems("home");
        assertEquals(1, home.size());
        assertEquals("首页 home", home.get(0).getName() + " " + home.get(0).getKey());
        List<ThemeConfig.ChannelItem> other = config.getChannelItems("other");
        assertEquals(30, other.size());
        // A key with no channels of its own gets thirty default items, the first keyed __all__.
        assertEquals("__all__", other.get(0).getKey());
    }

    @Test
    public void outOfRangeOrEmptyValuesFallBack() throws Exception {
        FeedConfig config = new FeedConfig();
        JSONObject json = new JSONObject("{\"commonConfig\": {\"cacheLimit\": 0, \"pageSize\": -1, \"ratio\": 1.5, \"cacheSize\": -1},"
                + " \"themeConfig\": {\"colors\": {\"tabColor\": \"\"}, \"channels\": [{\"name\": \"本地\", \"key\": \"local\"}]}}");
        config.updateConfig(false, null, SettingsParser.parseSettings(json));
        // cacheLimit 0, pageSize -1, ratio 1.5 and cacheSize -1 are all refused and come back as
        // 25, 400, 0.4 and 500 MB. An empty tabColor also falls back to its default.
        assertEquals(25, config.getCacheLimit());
        assertEquals(400, config.getPageSize());
        assertEquals(0.4, config.getRatio(), 0);
        assertEquals(500 * 1024 * 1024, config.getCacheBytes());
        assertEquals("#f04142", config.getTabColor());
        // the theme's channels replace the defaults for keys without channels of their own
        assertEquals("local", config.getChannelItems("home").get(0).getKey());
    }

    /** One value or more of each section, in the order of the JSON above. */
    private static String values(FeedConfig c) {
        // getTagList prints through the list's toString, hence [] and [a] in the expected strings.
        return c.getUpdateTime() + " " + c.getTitlePaddingTop() + " " + c.getTitlePaddingBottom() + " " + c.getTitlePaddingSide()
                + " " + c.getRefreshInterval() + " " + c.getTabColor() + " " + c.getMainColor() + " " + c.getTitleSize()
                + " " + c.getBottomColor() + " " + c.getFeedMode() + " " + c.getCardStyle() + " " + c.getTagList() + " " + c.getCacheTimeout()
                + " " + c.getCacheLimit() + " " + c.getRatio() + " " + c.getImageWidth() + " " + c.getImageHeight()
                + " " + c.getAvatarSize() + " " + c.getPersonalRec();
    }

    /** Waits until saveConfig's background write is done. */
    private static void awaitSaved() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskScheduler.getInstance().execute(done::countDown);
        // The next step, loadConfigFromCache, depends on the save having been written first.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
