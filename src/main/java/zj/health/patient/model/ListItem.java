package zj.health.patient.model;

/**
 * A plain list row: the text it shows.
 */
public class ListItem {

    public String name;

    public ListItem(String name) {
        this.name = name;
    }
}
