/*
 * A job listing whose only mutable field is favorite. Being Serializable, it can be put into a
 * Bundle as a Serializable extra.
 */
package jobs.model;

import java.io.Serializable;

public class JobPost implements Serializable {
    private String id;
    private String title;
    private String company;
    private String salary;
    private String link;
    private String lastDate;
    /**
     * The only field with a setter; it is saved along with the rest when AppConfig stores
     * favorites as JSON.
     */
    private boolean favorite;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCompany() {
        return company;
    }

    public String getSalary() {
        return salary;
    }

    public String getLink() {
        return link;
    }

    public String getLastDate() {
        return lastDate;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
