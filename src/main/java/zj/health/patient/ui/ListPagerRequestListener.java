package zj.health.patient.ui;

/**
 * A loader that a list drives: the first page, the next page, and whether there is one.
 */
public interface ListPagerRequestListener {

    void requestIndex();

    void requestNext();

    boolean hasMore();
}
