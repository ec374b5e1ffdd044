/*
 * Holds one site's display name, drawable resource id and URL. The constructor sets them, and both
 * adapters read them through the getters.
 */
package selrotor.developer.digistore;

public class SiteInfo {
     int drawable_id;
    String url;
    String name;

    public SiteInfo(String name,int drawable_id,String url){
        this.drawable_id = drawable_id;
        this.url = url;
        this.name = name;
    }
    public int getDrawable_id() {
        return drawable_id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
