/*
 * Handles both outcomes of a news fetch for a notice board fragment. With type 0 the value is an
 * APIResource whose data is wrapped in a SpecialNews and stored on the fragment, which then
 * rebuilds its items. With any other type the value is a Throwable: the refresh indicator is
 * stopped and a message built from the error is passed on. The object given to b must match its
 * branch or the cast fails.
 */
package app.news2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.SpecialNewsData;
import com.solbevia.zenvator.model.SpecialNews;

import dd.f_2;

import app.functional.d_2;

import rm.a_2;

public final class NewsFetchConsumer implements d_2 {
    // 0 handles fetched news, any other value a fetch failure
    public final int type;
    public final NoticeBoardFragment fragment;

    public NewsFetchConsumer(NoticeBoardFragment noticeBoardFragment, int i) {
        this.type = i;
        this.fragment = noticeBoardFragment;
    }

    @Override
    public final void b(Object obj) {
        switch (this.type) {
            case 0:
                NoticeBoardFragment noticeBoardFragment = this.fragment;
                APIResource aPIResource = (APIResource) obj;
                final int i = NoticeBoardFragment.DEFAULT_FLAG;
                f_2.j(noticeBoardFragment, "this$0");
                noticeBoardFragment.news = new SpecialNews((SpecialNewsData) aPIResource.data);
                noticeBoardFragment.rebuildItems();
                return;
            default:
                NoticeBoardFragment noticeBoardFragment2 = this.fragment;
                Throwable e = (Throwable) obj;
                int i2 = NoticeBoardFragment.DEFAULT_FLAG;
                f_2.j(noticeBoardFragment2, "this$0");
                SwipeRefreshLayout swipeRefreshLayout = noticeBoardFragment2.swipeRefreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    a_2.a(f_2.t("Failed to fetch news ", e));
                    return;
                } else {
                    // Without a swipe refresh layout the field name goes to f_2.v, and the
                    // following throw null means this path never returns normally.
                    f_2.v("swipeRefreshLayout");
                    throw null;
                }
        }
    }
}
