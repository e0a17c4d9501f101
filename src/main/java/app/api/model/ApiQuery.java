package app.api.model;

/**
 * A search: the text, the country to search first, the app codename and the locale.
 */
public class ApiQuery {
    public String query;
    public String country;
    public String codename;
    public String locale;

    public ApiQuery() {
    }

    public ApiQuery(String query, String country, String codename, String locale) {
        this.query = query;
        this.country = country;
        this.codename = codename;
        this.locale = locale;
    }
}
