/*
 * Builds a fixed list of four sites when the screen is created and gives that same list to two
 * adapters: a two-column grid with one tile per site, and the suggestion dropdown of the search
 * field.
 */
package selrotor.developer.digistore;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;

/**
 * Start screen: a search field over a grid with one tile per site, both fed from one list of sites.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The order of the additions is the tile order; the tests expect Oyo Rooms at position 0
        // and Flipkart at position 2.
        ArrayList<SiteInfo> sites = new ArrayList<>();
        sites.add(new SiteInfo("Oyo Rooms",R.drawable.oyo,"https://www.oyorooms.com"));
        sites.add(new SiteInfo("Amazon",R.drawable.amazon,"https://www.amazon.in"));
        sites.add(new SiteInfo("Flipkart",R.drawable.flipkart,"https://www.flipkart.com"));
        sites.add(new SiteInfo("Myntra",R.drawable.myntra,"https://www.myntra.com"));
        RecyclerView recycler = findViewById(R.id.recycler);
        // Two columns, so the four sites lay out as two rows of two.
        recycler.setLayoutManager(new GridLayoutManager(this,2));
        recycler.setAdapter(new MyAdapter(sites,this));
        AutoCompleteTextView search = findViewById(R.id.search);
        // Both adapters receive the same list instance, and the suggestion rows use the dropview
        // layout.
        search.setAdapter(new MyArrayAdapter(this,R.layout.dropview,sites));
    }
}
