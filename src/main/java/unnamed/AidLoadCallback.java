/*
 * Handles the reply to the article request made by LoadingManager: on success it passes the
 * article body to the owner's parseLoadingUrls, then saves the owner's loadingAid in AppConfig.
 */
package unnamed;

class AidLoadCallback implements TaskCallback<ArticleDetail> {

	final LoadingManager owner;

	AidLoadCallback(LoadingManager owner) {
		this.owner = owner;
	}

	/**
	 * Start and error callbacks do nothing, so a failed request leaves the stored value unchanged.
	 */
	@Override
	public void onTaskStart(Request req) {
	}

	@Override
	public void onTaskError(Request req, RequestError error) {
	}

	@Override
	public void onTaskSuccess(Request req, ApiResult<ArticleDetail> result) {
		if (result != null) {
			ArticleDetail article = result.data;
			if (article != null) {
				owner.parseLoadingUrls(article.body);
				AppConfig.set("loading_aid", owner.loadingAid);
			}
		}
	}
}
