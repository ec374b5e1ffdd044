/*
 * Binds a list of sites to RecyclerView rows that show each site's name and image. Tapping a row's
 * image shows a cashback toast and then opens the site's URL through an ACTION_VIEW intent. The
 * list is stored by reference rather than copied, so the caller's edits to it appear here.
 */
package selrotor.developer.digistore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder>{

    /**
     * Positions given by the RecyclerView map straight onto indices of this list, which
     * getItemCount and onBindViewHolder both read.
     */
    ArrayList<SiteInfo> sites;
    Context context;

    public MyAdapter(ArrayList<SiteInfo> sites, Context context){
        this.sites = sites;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attachToRoot false lets the row's layout params resolve against
        // the RecyclerView while leaving the attaching to it.
        View view = inflater.inflate(R.layout.item_view,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Final so the listener captures this row's site; each bind installs a fresh listener,
        // replacing the one left from the view's earlier use.
        final SiteInfo site = sites.get(position);
        holder.name_holder.setText(site.getName());
        holder.img_holder.setImageResource(site.getDrawable_id());
        holder.img_holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact, case-sensitive name match gets the coupon hint; every other site
                // gets the general message.
                if(site.getName().equals("Oyo Rooms"))
                    Toast.makeText(context,"Use coupon code AD25W to avail cashback",Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(context,"Cashback available only on sites opened via DigiStore",Toast.LENGTH_LONG).show();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(site.getUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return sites.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        ImageView img_holder;
        TextView name_holder;

        public MyHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and then reused on every later bind.
            img_holder = itemView.findViewById(R.id.item_img);
            name_holder = itemView.findViewById(R.id.item_txt);
        }
    }
}
