/*
 * Requests one article's detail for a member and parses it into ArticleDetail.
 */
package unnamed;

import android.content.Context;

/**
 * 根据id获取文章详细
 */
public class ArticleShowRequest extends ApiRequest {

    private ArticleShowRequest(Context context, long articleId, int memberId) {
        super(context, "http://app.example/api/article_show.php", Request.ARTICLE_SHOW_MARK);
        // Evaluates to 86,400,000 as a long, the largest value set among these requests.
        setTimeout(24 * 60 * 60 * 1000l);
        // The article id is turned into a string before being added, while mid goes in as an int.
        addParam("aid", String.valueOf(articleId));
        addParam("mid", memberId);
    }

    public static ArticleShowRequest create(Context context, long articleId, int memberId) {
        return new ArticleShowRequest(context, articleId, memberId);
    }

    @Override
    protected Object parseData(Object json) {
        return parseResponse(json);
    }

    protected ArticleDetail parseResponse(Object json) {
        ArticleDetail response = new ArticleDetail();
        response.fromJson(json);
        return response;
    }
}
