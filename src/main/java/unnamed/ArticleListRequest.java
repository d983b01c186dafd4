/*
 * Builds the paged article-list call for one category and turns its payload into an
 * ArticleListResponse. Callers go through create, the constructor sets fixed parameters, and the
 * base class later hands the payload to parseData.
 */
package unnamed;

import android.content.Context;

/**
 * 指定分类文章列表请求
 */
public class ArticleListRequest extends ApiRequest {

    /**
     * 指定分类文章列表请求
     *
     * @param typeId 文章分类id
     * @param page   分页下标
     */
    private ArticleListRequest(Context context, int typeId, int page) {
        super(context, "http://app.example/api/article_list.php", Request.ARTICLE_LIST_MARK);
        setRetryOnFailure(true);
        // Evaluates to 600000 as a long; ArticleShowRequest uses 144 times this value.
        setTimeout(10 * 60 * 1000l);
        addParam("typeid", typeId);
        // Page size is fixed at 20 items.
        addParam("count", 20);
        addParam("page", page);
    }

    public static ArticleListRequest create(Context context, int typeId, int page) {
        return new ArticleListRequest(context, typeId, page);
    }

    @Override
    protected Object parseData(Object json) {
        return parseResponse(json);
    }

    protected ArticleListResponse parseResponse(Object json) {
        ArticleListResponse response = new ArticleListResponse();
        response.fromJson(json);
        return response;
    }
}
