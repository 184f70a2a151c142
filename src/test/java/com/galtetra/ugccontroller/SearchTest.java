/*
 * Robolectric tests of searching: SearchActivity is opened by its route or from the home tab's
 * search bar, a search is started by the keyboard key or by the button, and result rows are found
 * by their ui type. The stored search history for user 1 is read from the state's search_history
 * list, both to check the word that was recorded and to check that clearing removes it. The second
 * test runs as one long path in which later steps reuse screens and adapters opened earlier.
 */
package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.MainActivity;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;
import com.galtetra.ugccontroller.activity.SearchActivity;
import com.galtetra.ugccontroller.activity.SearchMoreResultActivity;
import com.galtetra.ugccontroller.activity.SearchResultActivity;
import com.galtetra.ugccontroller.home.HomeFragment;
import com.galtetra.ugccontroller.search.SearchResultAdapter;
import com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity;

import apiserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from the home tab's search bar: the hot word's rank art, a history word, results by kind (an article among them opens), more of one kind, clearing the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Returns the data index of the first row of that ui type, which callers pass to Ugc.row as a
     * position; if there is none, it fails the test with the type.
     */
    private static int positionOf(SearchResultAdapter adapter, int uiType) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getUiType() == uiType) {
                return i;
            }
        }
        throw new AssertionError("no row of type " + uiType);
    }

    /** The soft keyboard's search key (it sends no key event) searches the typed word as the search button does. */
    @Test
    public void theKeyboardsSearchKeySearchesTheTypedWord() {
        Api.signIn(1);
        SearchActivity search = Ugc.open(() -> UgcRouterProxy.goSearch("辅食"), SearchActivity.class);
        EditText box = search.findViewById(R.id.edt_comment);
        // The typed word replaces the word the route opened with.
        box.setText("娃");
        // onEditorAction with IME_ACTION_SEARCH stands for the keyboard key, which sends no key
        // event that a listener could catch.
        SearchResultActivity results = Ugc.open(() -> box.onEditorAction(EditorInfo.IME_ACTION_SEARCH), SearchResultActivity.class);
        assertEquals("娃", results.getIntent().getStringExtra("key_word"));
        SearchResultAdapter adapter = (SearchResultAdapter) ((RecyclerView) results.findViewById(R.id.search_recycleview)).getAdapter();
        Api.waitFor("the results", () -> adapter.getData().size() > 0);
    }

    @Test
    public void searchFromTheHomeShowsResultsByKindOpensAnArticleThenMoreOfOneKindThenClearsTheHistory() {
        Api.signIn(1);
        MainActivity main = Ugc.home();
        SearchActivity search = Ugc.open(() -> Tap.tap(Ugc.fragment(main, HomeFragment.class).getView().findViewById(R.id.tv_search)),
                SearchActivity.class);
        assertEquals("辅食", search.<EditText>findViewById(R.id.edt_comment).getHint().toString());
        android.view.ViewGroup history = search.findViewById(R.id.history_recycleview);
        // The history holds two words for user 1.
        Api.waitFor("the history", () -> history.getChildCount() == 2);
        // Index 0 is the left drawable, where the hot word's rank art sits.
        assertNotNull(((TextView) Ugc.row(search.findViewById(R.id.hot_flow), 0, R.id.tv_label_name)).getCompoundDrawables()[0]);
        Tap.tap(history.getChildAt(1));
        // getNextStartedActivity also consumes this intent, so the later Ugc.open sees only the
        // screen started by the search button.
        assertEquals("米粉", org.robolectric.Shadows.shadowOf(search).getNextStartedActivity().getStringExtra("key_word"));
        // With the box empty, the button searches the hint word, which is why the history below
        // starts with 辅食.
        search.<EditText>findViewById(R.id.edt_comment).setText("");
        SearchResultActivity results = Ugc.open(() -> Tap.tap(search.findViewById(R.id.tv_search)), SearchResultActivity.class);
        RecyclerView list = results.findViewById(R.id.search_recycleview);
        SearchResultAdapter adapter = (SearchResultAdapter) list.getAdapter();
        Api.waitFor("the results", () -> adapter.getData().size() > 3);
        assertEquals("辅食", State.find(Ugc.list("search_history"), "user_id", 1).getJSONArray("words").getString(0));
        int article = positionOf(adapter, SearchResultAdapter.UiData.TYPE_UI_ARTICLE);
        UgcArticleNewActivity page = Ugc.open(() -> Tap.tap(Ugc.row(list, article, 0)), UgcArticleNewActivity.class);
        // The article row opens the article page with cms_id 401.
        assertEquals(401, page.getIntent().getIntExtra("cms_id", 0));

        results.<EditText>findViewById(R.id.edt_comment).setText("娃");
        Tap.tap(results.findViewById(R.id.tv_search));
        // The results screen refills the same adapter in place, so the wait watches a more-results
        // row with a title, which shows the new word's data has arrived.
        Api.waitFor("the results of the new word", () -> adapter.getData().stream()
                .anyMatch(row -> row.getUiType() == SearchResultAdapter.UiData.TYPE_UI_MORE_RESULT && row.getTitle().length() > 0));
        int more = positionOf(adapter, SearchResultAdapter.UiData.TYPE_UI_MORE_RESULT);
        SearchMoreResultActivity all = Ugc.open(() -> Tap.tap(Ugc.row(list, more, R.id.search_more_tv_content)),
                SearchMoreResultActivity.class);
        SearchResultAdapter allPosts = (SearchResultAdapter) ((RecyclerView) all.findViewById(R.id.rv_content)).getAdapter();
        Api.waitFor("all the posts", () -> allPosts.getData().size() >= 4);

        // The search screen is still alive behind the results, and its clear button deletes user
        // 1's whole history entry.
        Tap.tap(Ugc.own(search, R.id.tv_clear));
        Api.waitFor("the cleared history", () -> State.find(Ugc.list("search_history"), "user_id", 1) == null);
        assertNull(State.find(Ugc.list("search_history"), "user_id", 1));
    }
}
