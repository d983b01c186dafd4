/*
 * Runnable that fills the fragment's item list from ArticleDao by its source type only while that
 * list is null, and passes it to the adapter. It then always refreshes the controller, so later
 * runs just refresh.
 */
package unnamed;

import com.calridex.fragment.NewestFragment;

public class NewestLoader implements Runnable {

    final NewestFragment fragment;

    public NewestLoader(NewestFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if(NewestFragment.getItems(fragment)==null){
            NewestFragment.setItems(fragment, ArticleDao.getArticles(fragment.getActivity(), NewestFragment.getSourceType(fragment)));
            NewestFragment.getAdapter(fragment).setItems(NewestFragment.getItems(fragment));
        }
        NewestFragment.getController(fragment).refresh();
    }

}
