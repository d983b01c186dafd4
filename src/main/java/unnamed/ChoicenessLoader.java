/*
 * Runnable that loads the fragment's articles from ArticleDao by its source type only while its
 * item list is null, and hands them to its adapter. It then always refreshes the fragment's
 * controller, so later runs only refresh.
 */
package unnamed;

import com.calridex.fragment.ChoicenessFragment;

/**
 * 精选页数据加载任务
 */
public class ChoicenessLoader implements Runnable{

    final ChoicenessFragment fragment;

    public ChoicenessLoader(ChoicenessFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if(ChoicenessFragment.getItems(fragment)==null){
            ChoicenessFragment.setItems(fragment, ArticleDao.getArticles(fragment.getActivity(),
                    ChoicenessFragment.getSourceType(fragment)));
            ChoicenessFragment.getAdapter(fragment).setItems(ChoicenessFragment.getItems(fragment));
        }
        ChoicenessFragment.getController(fragment).refresh();
    }

}
