package app.ui.base;

import java.util.List;

/**
 * A paged list screen: the first page replaces the rows, later pages are appended.
 */
public interface PageDataView<T> {
    int pageSize();

    void refreshData(List<T> list);

    void appendData(List<T> list);

    void showEmpty();

    void showFailed();
}
