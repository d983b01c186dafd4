/*
 * Robolectric tests of the data and request layer against ApiServer. They cover ArticleDao paging,
 * upserts, read flags and text round trips, ArticleTypeStore's channel filtering,
 * ArticleListRequest callbacks on success and on a stopped server, and the database cache behind
 * ContentCache. Each test gets a fresh server from ApiServerRule, so stopping it affects only that
 * test.
 */
package com.calridex;

import android.content.ContentValues;
import android.content.Context;

import com.calridex.db.bean.RequestCacheColumn;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ApiResult;
import unnamed.Article;
import unnamed.ArticleDao;
import unnamed.ArticleListRequest;
import unnamed.ArticleListResponse;
import unnamed.ArticleTypeStore;
import unnamed.BackgroundTask;
import unnamed.Channel;
import unnamed.ContentCache;
import unnamed.Request;
import unnamed.RequestError;
import unnamed.RequestException;
import unnamed.TaskCallback;
import unnamed.TypeItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only the fields the DAO tests read back are set.
     */
    private static Article article(long id, long typeId, String title) {
        Article a = new Article();
        a.id = id;
        a.typeId = typeId;
        a.title = title;
        return a;
    }

    private static TypeItem type(int id, String name, int hidden) {
        TypeItem t = new TypeItem();
        t.id = id;
        t.typeName = name;
        t.hidden = hidden;
        return t;
    }

    @Test
    public void articlesAreSavedAndReadBackByPageNewestFirst() {
        // The type row goes in first so that saved articles report its name as their source.
        ArticleTypeStore.insertTypes(context, Arrays.asList(type(5, "科技", 0)));
        List<Article> list = new ArrayList<Article>();
        for (int i = 1; i <= 25; i++) {
            list.add(article(i, 5, "title " + i));
        }
        // 25 articles, ids 1 to 25, in category 1.
        ArticleDao.saveArticles(context, 1, list);
        // saving again upserts instead of duplicating
        ArticleDao.saveArticles(context, 1, list.subList(0, 3));

        // Pages hold 20 rows, newest id first. Page 1 is ids 25 down to 6 and page 2 is ids 5 down
        // to 1, so row 4 of page 2 is id 1. That makes 25 rows in all, not 28.
        List<Article> page1 = ArticleDao.getArticles(context, 1, 1);
        assertEquals(20, page1.size());
        assertEquals(25, page1.get(0).id);
        assertEquals("科技", page1.get(0).source);
        List<Article> page2 = ArticleDao.getArticles(context, 1, 2);
        assertEquals(5, page2.size());
        assertEquals(1, page2.get(4).id);
        assertEquals(25, ArticleDao.getLatestId(context, 1));
        // Category 2 has no articles, so the overload without a page gives an empty list.
        assertEquals(0, ArticleDao.getArticles(context, 2).size());

        ArticleDao.markRead(context, 25);
        assertEquals(1, ArticleDao.getArticles(context, 1).get(0).readFlag);
        // Of ids 3, 4 and 99, only 3 and 4 exist in category 1, hence 2.
        assertEquals(2, ArticleDao.countArticles(context, "3,4,99", 1));

        // Quotes, a backslash and a newline must survive saving and reading back unchanged.
        Article quoted = article(30, 5, "他说\"好\"\\\n");
        ArticleDao.saveArticles(context, 7, Arrays.asList(quoted));
        assertEquals(quoted.title, ArticleDao.getArticles(context, 7).get(0).title);
    }

    @Test
    public void visibleChannelsLeaveHiddenOnesOutInIdOrder() {
        // Inserted out of id order with 24 hidden. The visible list is 3 then 9, and getTypeName
        // still finds the hidden type.
        ArticleTypeStore.insertTypes(context, Arrays.asList(type(9, "体育", 0), type(24, "广告", 1), type(3, "财经", 0)));
        List<Channel> channels = ArticleTypeStore.getVisibleTypes(context);
        assertEquals(2, channels.size());
        assertEquals(3, channels.get(0).id);
        assertEquals("体育", channels.get(1).name);
        assertEquals("广告", ArticleTypeStore.getTypeName(context, 24));
    }

    @Test
    public void articleListRequestParsesTheServersArticles() throws Exception {
        final List<Object> results = new ArrayList<Object>();
        // onTaskStart, then onTaskSuccess or onTaskError, each add one entry, so two entries mean
        // the request has ended.
        ArticleListRequest.create(context, 1, 2).start(new TaskCallback<ArticleListResponse>() {
            public void onTaskStart(Request task) {
                results.add(task);
            }

            public void onTaskError(Request task, RequestError error) {
                results.add(error);
            }

            public void onTaskSuccess(Request task, ApiResult<ArticleListResponse> result) {
                results.add(result);
            }
        });
        ApiServerRule.waitFor(() -> results.size() == 2);
        // The first entry is the task handed to onTaskStart, which equals ARTICLE_LIST_MARK.
        assertEquals(Request.ARTICLE_LIST_MARK, results.get(0));
        ApiResult<ArticleListResponse> result = (ApiResult<ArticleListResponse>) results.get(1);
        assertEquals(0, result.ret);
        assertTrue(result.data.articles.size() > 0);
        assertTrue(result.data.articles.get(0).title.length() > 0);
    }

    @Test
    public void requestWithNoServerReportsTheConnectError() throws Exception {
        // With the server stopped, the proxy connection fails. The error must arrive as
        // ErrorConnect, and the error_connect toast must show.
        api.server().stop();
        final List<RequestError> errors = new ArrayList<RequestError>();
        ArticleListRequest.create(context, 1, 1).start(new TaskCallback<ArticleListResponse>() {
            public void onTaskStart(Request task) {
            }

            public void onTaskError(Request task, RequestError error) {
                errors.add(error);
            }

            public void onTaskSuccess(Request task, ApiResult<ArticleListResponse> result) {
            }
        });
        ApiServerRule.waitFor(() -> errors.size() == 1);
        assertEquals(RequestError.ErrorConnect, errors.get(0));
        assertEquals(context.getString(R.string.error_connect), ShadowToast.getTextOfLatestToast());
        // the worker that ran the request is free again
        ApiServerRule.waitFor(() -> BackgroundTask.threadPool.getActiveCount() == 0);
    }

    @Test
    public void dbCacheServesUntilItExpires() throws Exception {
        String url = "http://app.example/api/type_list.php";
        List<NameValuePair> params = Arrays.<NameValuePair>asList(new BasicNameValuePair("openid", "2014"));
        // The first call fetches from the network and keeps the body under "key" with a 60000 ms
        // lifetime. After the server stops, the same call must be served from that row.
        String first = ContentCache.loadContent(context, url, params, "key", 60000, false, true);
        assertTrue(first.contains("\"ret\":0"));
        api.server().stop();
        assertEquals(first, ContentCache.loadContent(context, url, params, "key", 60000, false, true));

        // The row's url column holds the key. Backdating its timestamp by 120000 ms, twice the
        // lifetime, expires it. With no server, the reload must then fail with ErrorConnect, which
        // shows that the cache was skipped.
        ContentValues old = new ContentValues();
        old.put("timestamp", System.currentTimeMillis() - 120000);
        context.getContentResolver().update(RequestCacheColumn.contentUri, old, "url=?", new String[]{"key"});
        try {
            ContentCache.loadContent(context, url, params, "key", 60000, false, true);
            fail("expired entry must go to the network");
        } catch (RequestException e) {
            assertEquals(RequestError.ErrorConnect, e.getErrorType());
        }
    }
}
