/*
 * Supplies drop-down suggestions of sites for a filterable text field. The adapter keeps two
 * collections: `list`, a private copy of the full catalogue that the filter searches, and
 * ArrayAdapter's own item store, which holds only the current matches. The filter matches typed
 * text against site names in performFiltering on a worker thread. publishResults then refills the
 * item store on the UI thread, and getView renders each match with its name and image and opens
 * its URL when clicked.
 */
package selrotor.developer.digistore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MyArrayAdapter extends ArrayAdapter<SiteInfo> {
    Context context;
    /**
     * Because the constructor copies the caller's list, later changes to it don't reach here, and
     * filtering never shrinks this copy, so every query searches all sites.
     */
    ArrayList<SiteInfo> list;

    public MyArrayAdapter(Context context, int lay_id, ArrayList<SiteInfo> list) {
        // The list isn't handed to super, so the adapter shows nothing until the first filter
        // result is published.
        super(context, lay_id);
        this.context = context;
        this.list = new ArrayList<>();
        this.list.addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SiteInfo site = getItem(position);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call instead of reusing convertView, and with no parent,
        // so the root's layout params are not applied.
        convertView = inflater.inflate(R.layout.dropview,null);
        TextView txt = convertView.findViewById(R.id.drop_txt);
        ImageView img = convertView.findViewById(R.id.drop_img);
        txt.setText(site.getName());
        img.setImageResource(site.getDrawable_id());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(site.getName().equals("Oyo Rooms"))
                    Toast.makeText(context,"Use coupon code AD25W to avail cashback",Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(context,"Cashback available only on sites opened via DigiStore",Toast.LENGTH_LONG).show();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(site.getUrl())));
            }
        });
        return convertView;

    }

    @NonNull
    @Override
    public Filter getFilter() {
        // This replaces ArrayAdapter's default filter, which would search only the items currently
        // shown, using toString.
        return mFilter;
    }

    private Filter mFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // Makes picking a suggestion put the site name into the text field instead of the
            // object's toString.
            return ((SiteInfo)resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null constraint leaves the results empty with a count of 0. Otherwise the match is
            // a case-insensitive substring test; for example, "Bo" matches a name "Notebook".
            if(constraint != null)
            {
                ArrayList<SiteInfo> suggestions = new ArrayList<>();
                for(SiteInfo site : list){
                    if(site.getName().toLowerCase().contains(constraint.toString().toLowerCase()))
                        suggestions.add(site);
                }
                results.values = suggestions;
                results.count = suggestions.size();}
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<SiteInfo> filteredList = (ArrayList<SiteInfo>)results.values;
            // With zero matches or a null constraint, the previous suggestions stay in place,
            // because the item store is cleared only when something matched.
            if (results != null && results.count > 0)
            {
                clear();
                for (SiteInfo site : filteredList)
                    add(site);

                notifyDataSetChanged();
            }
        }
    };
}
