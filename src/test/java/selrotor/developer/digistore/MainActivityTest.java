/*
 * Runs MainActivity under Robolectric, then checks the grid's tiles, what tapping a tile or a
 * suggestion does, and how the search filter behaves. Each test gets a fresh activity from
 * start(). tile() reads a bound holder from the grid, assertOpens() checks the latest toast and
 * the next started intent, and search() runs the filter to completion so that counts can be read
 * right after.
 */
package selrotor.developer.digistore;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on MainActivity under Robolectric and uses its tiles and search field as a person
 * would.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    RecyclerView recycler;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // grid has laid out its tiles before any test reads them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        recycler = activity.findViewById(R.id.recycler);
    }

    MyAdapter.MyHolder tile(int position) {
        // The call gives null for a position that has no attached view, and the caller's next
        // access would then throw.
        return (MyAdapter.MyHolder)recycler.findViewHolderForAdapterPosition(position);
    }

    void assertOpens(String toast, String url) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the intent it returns, so a second call would see the
        // next one; if no activity was started, the next line throws on null.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
    }

    /** Runs the field's filter on its own thread and waits until it has published on the main looper. */
    MyArrayAdapter search(String text) {
        MyArrayAdapter adapter = (MyArrayAdapter)((AutoCompleteTextView)activity.findViewById(R.id.search)).getAdapter();
        // A one-element array lets the anonymous listener set a flag that this method can read.
        final boolean[] done = {false};
        adapter.getFilter().filter(text, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                done[0] = true;
            }
        });
        // The filter publishes its results by posting to the main looper. Idling runs those posted
        // tasks until the listener has fired, and the loop has no other exit.
        while (!done[0])
            shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }

    @Test
    public void startsWithOneTilePerSite() {
        String[] names = {"Oyo Rooms", "Amazon", "Flipkart", "Myntra"};
        // getChildCount counts the attached tile views, not the adapter's items.
        assertEquals(names.length, recycler.getChildCount());
        for (int i = 0; i < names.length; i++)
            assertEquals(names[i], ((TextView)tile(i).itemView.findViewById(R.id.item_txt)).getText().toString());
    }

    @Test
    public void tappingOyoRoomsShowsItsCouponAndOpensIt() {
        tile(0).img_holder.performClick();
        assertOpens("Use coupon code AD25W to avail cashback", "https://www.oyorooms.com");
    }

    @Test
    public void tappingAnotherSiteShowsTheGeneralCashbackAndOpensIt() {
        tile(2).img_holder.performClick();
        assertOpens("Cashback available only on sites opened via DigiStore", "https://www.flipkart.com");
    }

    @Test
    public void typingSuggestsMatchingSitesInAnyCaseAndTheirRowOpensTheSite() {
        MyArrayAdapter adapter = search("oyo");
        assertEquals(1, adapter.getCount());
        // A lower-case query matching "Oyo Rooms" shows that the match ignores case;
        // convertResultToString gives the text the field would show for that suggestion.
        assertEquals("Oyo Rooms", adapter.getFilter().convertResultToString(adapter.getItem(0)));
        adapter.getView(0, null, null).performClick();
        assertOpens("Use coupon code AD25W to avail cashback", "https://www.oyorooms.com");
    }

    @Test
    public void textMatchingNothingKeepsThePreviousSuggestions() {
        search("AMAZ");
        // The query matches nothing, yet the count stays 1, because the adapter still holds the
        // results from "AMAZ".
        MyArrayAdapter adapter = search("zzz");
        assertEquals(1, adapter.getCount());
        assertEquals("Amazon", adapter.getItem(0).getName());
    }
}
