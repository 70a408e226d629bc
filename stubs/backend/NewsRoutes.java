// Stands in for the loyalty backend (test and start-example server): the paths of the app's news
// feeds (app.messages.api.MessageApi): news/primary (home banners), news/secondary (home grid),
// news/tertiary, news/popup, and news?tag= (one section).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

final class NewsRoutes {
    /** The feeds an item can appear in; an item may appear in several. */
    static final String PRIMARY = "primary";
    static final String SECONDARY = "secondary";
    static final String TERTIARY = "tertiary";
    static final String POPUP = "popup";

    /** One page of a news group as the app reads it (field names as in ApiMessage). */
    static final class NewsItem {
        String id;
        String title;
        String body;
        String mediaType;
        String permalink;
        String mediaUrl;
        long gid;
        long gis;
        String publishDate;
        String source;
        String tag;
        String author;
        String thumbnailUrl;
        transient List<String> feeds = new ArrayList<>();
        transient List<String> tags = new ArrayList<>();
    }

    private final Map<String, NewsItem> items = new LinkedHashMap<>();
    private final SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    private long nextGroup = 1;

    NewsRoutes() {
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        long day = TimeUnit.DAYS.toMillis(1);
        long now = System.currentTimeMillis();
        addGroup("Double points weekend", "Earn double points on every order this weekend.",
                "https://images.example/news/double-points.jpg", "https://www.example/promotions/double-points",
                new Date(now - day), new String[] {PRIMARY, SECONDARY}, new String[] {"promotions"});
        addGroup("New store opening", "Our newest store opens its doors on Monday. Come and say hello.",
                "https://images.example/news/new-store.jpg", "https://www.example/stores/new",
                new Date(now - 2 * day), new String[] {PRIMARY, SECONDARY}, new String[] {"stores"});
        addGroup("Seasonal menu", "Try the dishes of our seasonal menu, for a limited time.",
                "https://images.example/news/seasonal-menu.jpg", "https://www.example/menu/seasonal",
                new Date(now - 3 * day), new String[] {SECONDARY, TERTIARY}, new String[] {"menu", "promotions"});
        addGroup("Member birthday treat", "Members get a free dessert in their birthday month.",
                "https://images.example/news/birthday.jpg", "https://www.example/members/birthday",
                new Date(now - 4 * day), new String[] {POPUP}, new String[] {"members"});
    }

    /**
     * Adds a news group of two pages: page 1 is the card shown in the lists, page 2 the content
     * the detail screen opens, with its body and "read more" link.
     */
    void addGroup(String title, String body, String imageUrl, String link, Date published, String[] feeds,
                  String[] tags) {
        long gid = nextGroup++;
        for (int page = 1; page <= 2; page++) {
            NewsItem item = new NewsItem();
            item.id = "news-" + gid + "-" + page;
            item.title = title;
            item.body = page == 1 ? null : body;
            item.mediaType = "IMAGE";
            item.permalink = imageUrl;
            item.mediaUrl = imageUrl;
            item.gid = gid;
            item.gis = page;
            item.publishDate = iso.format(published);
            item.source = "XILNEX";
            item.tag = "Our kitchen";
            item.author = page == 1 ? null : link;
            item.thumbnailUrl = null;
            for (String feed : feeds) {
                item.feeds.add(feed);
            }
            for (String tag : tags) {
                item.tags.add(tag);
            }
            items.put(item.id, item);
        }
    }

    /** news/{feed} and news?tag=: the items of a feed or section, newest first, every page. */
    Object handle(Call call) {
        if (!call.method.equalsIgnoreCase("GET")) {
            throw ApiException.notFound("No such path: news/" + call.path);
        }
        if (call.path.isEmpty()) {
            String tag = call.query("tag");
            if (tag == null || tag.trim().isEmpty()) {
                throw ApiException.badRequest("tag is required");
            }
            List<NewsItem> tagged = new ArrayList<>();
            for (NewsItem item : items.values()) {
                if (item.tags.contains(tag.trim().toLowerCase(Locale.ROOT))) {
                    tagged.add(item);
                }
            }
            return tagged;
        }
        String feed = call.path.toLowerCase(Locale.ROOT);
        if (!feed.equals(PRIMARY) && !feed.equals(SECONDARY) && !feed.equals(TERTIARY) && !feed.equals(POPUP)) {
            throw ApiException.notFound("No such path: news/" + call.path);
        }
        List<NewsItem> result = new ArrayList<>();
        for (NewsItem item : items.values()) {
            if (item.feeds.contains(feed)) {
                result.add(item);
            }
        }
        return result;
    }
}
