package loyalty.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows several adapters one after another in one RecyclerView, in the order given: section 0's
 * rows first, then section 1's, and so on. Each section keeps its own view types (they are
 * numbered apart here, so two sections may use the same numbers), and a change announced by any
 * section refreshes the whole list.
 */
public final class SectionedAdapter extends RecyclerView.Adapter {
    public final RecyclerView.Adapter[] sections;
    // Global view type i stands for section viewTypeSection[i]'s own type viewTypeLocal[i].
    public final ArrayList<Integer> viewTypeSection = new ArrayList<>();
    public final ArrayList<Integer> viewTypeLocal = new ArrayList<>();

    public SectionedAdapter(RecyclerView.Adapter[] sections) {
        this.sections = sections;
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };
        for (RecyclerView.Adapter section : sections) {
            section.registerAdapterDataObserver(observer);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerView.Adapter section : sections) {
            count += section.getItemCount();
        }
        return count;
    }

    /** Index of the section that shows the row at position. */
    public int sectionAt(int position) {
        int start = 0;
        for (int i = 0; i < sections.length; i++) {
            int count = sections[i].getItemCount();
            if (position < start + count) {
                return i;
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("Position " + position + " of " + start);
    }

    /** The row's position inside its own section. */
    public int localPosition(int position) {
        int section = sectionAt(position);
        for (int i = 0; i < section; i++) {
            position -= sections[i].getItemCount();
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int section = sectionAt(position);
        int localType = sections[section].getItemViewType(localPosition(position));
        for (int i = 0; i < viewTypeSection.size(); i++) {
            if (viewTypeSection.get(i) == section && viewTypeLocal.get(i) == localType) {
                return i;
            }
        }
        viewTypeSection.add(section);
        viewTypeLocal.add(localType);
        return viewTypeSection.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return sections[viewTypeSection.get(viewType)].onCreateViewHolder(parent, viewTypeLocal.get(viewType));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        sections[sectionAt(position)].onBindViewHolder(holder, localPosition(position));
    }
}
