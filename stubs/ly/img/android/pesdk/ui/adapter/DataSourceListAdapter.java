// Stand-in for the img.ly photo editor's list adapter (not served): a RecyclerView adapter that inflates each item's layout,
// builds its view holder from getViewHolderClass(), binds it (and its async data) and routes
// selection and clicks.
package ly.img.android.pesdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class DataSourceListAdapter extends RecyclerView.Adapter<DataSourceListAdapter.DataSourceViewHolder> {
    private final List<DataSourceInterface> data = new ArrayList<>();
    private final StateHandler stateHandler;
    private DataSourceInterface selected;
    private OnItemClickListener listener;

    public DataSourceListAdapter(Context context) {
        StateHandler h;
        try {
            h = StateHandler.findInViewContext(context);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            h = null;
        }
        stateHandler = h;
    }

    public void setData(List<? extends DataSourceInterface> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public DataSourceInterface getSelected() {
        return selected;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getLayout("");
    }

    @NonNull
    @Override
    public DataSourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layout) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        for (DataSourceInterface item : data) {
            if (item.getLayout("") == layout) {
                try {
                    DataSourceViewHolder holder = (DataSourceViewHolder) item.getViewHolderClass().getConstructor(View.class).newInstance(view);
                    holder.adapter = this;
                    // Registered once made, so the events reach a complete holder.
                    if (stateHandler != null) stateHandler.registerSettingsEventListener(holder);
                    return holder;
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new IllegalStateException("no item with layout " + layout);
    }

    @Override
    public void onBindViewHolder(@NonNull DataSourceViewHolder holder, int position) {
        DataSourceInterface item = data.get(position);
        holder.item = item;
        item.onBind(holder.itemView);
        holder.bindData(item);
        holder.bindData(item, holder.createAsyncData(item));
        holder.setSelectedState(item == selected);
        item.setDirtyFlag(false);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(DataSourceInterface item);
    }

    public abstract static class DataSourceViewHolder extends RecyclerView.ViewHolder {
        protected final float uiDensity;
        protected boolean isAttached = true;
        protected boolean receiveTouches = false;
        protected final StateHandler stateHandler;
        private DataSourceListAdapter adapter;
        private DataSourceInterface item;

        public DataSourceViewHolder(View itemView) {
            super(itemView);
            uiDensity = itemView.getResources().getDisplayMetrics().density;
            StateHandler h;
            try {
                h = StateHandler.findInViewContext(itemView.getContext());
            } catch (StateHandler.StateHandlerNotFoundException e) {
                h = null;
            }
            stateHandler = h;
        }

        public StateHandler getStateHandler() {
            return stateHandler;
        }

        protected abstract void bindData(Object data);

        protected void bindData(Object data, Object asyncData) {
        }

        protected Object createAsyncData(Object data) {
            return null;
        }

        public abstract void setSelectedState(boolean selected);

        /** Makes this holder's item the selected one, if it can be selected. */
        public void dispatchSelection() {
            if (adapter == null || item == null || !item.isSelectable()) return;
            DataSourceInterface old = adapter.selected;
            adapter.selected = item;
            if (old != null) adapter.notifyItemChanged(adapter.data.indexOf(old));
            setSelectedState(true);
        }

        public void dispatchOnItemClick() {
            if (adapter != null && adapter.listener != null && item != null) adapter.listener.onItemClick(item);
        }

        /** Rebinds this holder's item. */
        public void dispatchInvalidate() {
            if (item != null) {
                bindData(item);
                bindData(item, createAsyncData(item));
            }
        }
    }
}
