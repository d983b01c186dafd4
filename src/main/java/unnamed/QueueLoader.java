/*
 * Runnable that loads the fragment's articles through ArticleDao for its source type when its item
 * list is still null, and gives them to the adapter. It then refreshes the controller on every
 * run, whether or not it loaded anything.
 */
package unnamed;

import com.calridex.fragment.QueueFragment;

/**
 * 候选页数据加载任务
 */
public class QueueLoader implements Runnable {

    final QueueFragment fragment;

    public QueueLoader(QueueFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if(QueueFragment.getItems(fragment)==null){
            QueueFragment.setItems(fragment, ArticleDao.getArticles(fragment.getActivity(),
                    QueueFragment.getSourceType(fragment)));
            QueueFragment.getAdapter(fragment).setItems(QueueFragment.getItems(fragment));
        }
        QueueFragment.getController(fragment).refresh();
    }

}
