package zj.health.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over items of one type. Each row is inflated from getLayoutResourceId() once, the
 * holder that createFactory makes for it is kept as the row's tag, and every bind calls the
 * holder's init with the row's item.
 */
public abstract class FactoryAdapter<T> extends BaseAdapter {

    /**
     * Binds one row's views to an item.
     */
    public interface ViewHolderFactory<T> {
        void init(T item, int position, FactoryAdapter<T> adapter);
    }

    /**
     * A holder whose rows need only the item: the full init hands on to init(item).
     */
    public static class ViewHolderFactoryAdapter<T> implements ViewHolderFactory<T> {
        @Override
        public void init(T item, int position, FactoryAdapter<T> adapter) {
            init(item);
        }

        public void init(T item) {
        }
    }

    /**
     * An item shown by a single text, its key.
     */
    public interface AdapterSingleKeyListener {
        String getKey();
    }

    protected List<T> items;
    private final LayoutInflater inflater;

    public FactoryAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    /**
     * The list is kept, not copied; a null list shows no rows.
     */
    public FactoryAdapter(Context context, List<T> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    protected abstract ViewHolderFactory<T> createFactory(View view);

    protected abstract int getLayoutResourceId();

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderFactory<T> holder;
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutResourceId(), parent, false);
            holder = createFactory(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderFactory<T>) convertView.getTag();
        }
        holder.init(getItem(position), position, this);
        return convertView;
    }
}
