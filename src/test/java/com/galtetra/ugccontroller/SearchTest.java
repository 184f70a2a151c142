package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.host.Api;
import com.galtetra.ugccontroller.activity.SearchActivity;
import com.galtetra.ugccontroller.activity.SearchMoreResultActivity;
import com.galtetra.ugccontroller.activity.SearchResultActivity;
import com.galtetra.ugccontroller.search.SearchResultAdapter;

import apiserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search (SearchActivity as the home tab's search bar opens it): results by kind, more of one kind, clearing the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static int positionOf(SearchResultAdapter adapter, int uiType) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getUiType() == uiType) {
                return i;
            }
        }
        throw new AssertionError("no row of type " + uiType);
    }

    @Test
    public void searchShowsHistoryAndResultsThenMoreOfOneKindThenClearsTheHistory() {
        Api.signIn(1);
        SearchActivity search = Ugc.open(() -> UgcRouterProxy.goSearch(""), SearchActivity.class);
        EditText box = search.findViewById(R.id.edt_comment);
        box.setText("娃");
        SearchResultActivity results = Ugc.open(() -> box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)),
                SearchResultActivity.class);
        RecyclerView list = results.findViewById(R.id.search_recycleview);
        SearchResultAdapter adapter = (SearchResultAdapter) list.getAdapter();
        Api.waitFor("the results", () -> adapter.getData().size() > 3);
        assertEquals("娃", State.find(Ugc.list("search_history"), "user_id", 1).getJSONArray("words").getString(0));

        int more = positionOf(adapter, SearchResultAdapter.UiData.TYPE_UI_MORE_RESULT);
        SearchMoreResultActivity all = Ugc.open(() -> Ugc.row(list, more, R.id.search_more_tv_content).performClick(),
                SearchMoreResultActivity.class);
        SearchResultAdapter allPosts = (SearchResultAdapter) ((RecyclerView) all.findViewById(R.id.rv_content)).getAdapter();
        Api.waitFor("all the posts", () -> allPosts.getData().size() >= 4);

        Ugc.own(search, R.id.tv_clear).performClick();
        Api.waitFor("the cleared history", () -> State.find(Ugc.list("search_history"), "user_id", 1) == null);
        assertNull(State.find(Ugc.list("search_history"), "user_id", 1));
    }
}
