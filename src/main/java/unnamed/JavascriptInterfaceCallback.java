/*
 * Implementations decide what opening related articles means, and the call carries no data.
 */
package unnamed;

/**
 * 接口，网页中点击栏目（#type_channel）时的回调
 */
public interface JavascriptInterfaceCallback {
    public void openRelatedArticles();
}
