/*
 * Hosts a horizontally scrolling RecyclerView built in code and keeps its horizontal scroll offset
 * on an ItemAdapter, so the position can be restored when an adapter is attached again. The scroll
 * listener records the absolute offset on every scroll event and passes it to the adapter only
 * when scrolling stops. setItemAdapter then posts a relative scroll that moves the list back to
 * the offset the adapter holds.
 */
package com.valdalor.videoreverse.features.cross.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdalor.videoreverse.features.cross.ItemAdapter;

public class HorizontalItemView extends RelativeLayout {
    private RecyclerView recyclerView;

    private ItemAdapter adapter;
    /**
     * Absolute horizontal offset in pixels from the latest onScrolled call; it starts at 0 and
     * reaches the adapter only when the list goes idle.
     */
    private int lastScrollPosition = 0;

    public HorizontalItemView(Context context) {
        super(context);
        init();
    }

    public HorizontalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the list and listener exist whichever inflation path built
     * the view.
     */
    private void init() {
        // create recycler view programatically
        // add recycler view into layout
        // add scroll listener, save the horizontal scroll offset into the adapter when scroll stops
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation makes computeHorizontalScrollOffset the meaningful offset that
        // the listener saves and setItemAdapter restores.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        addView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Writing only on idle gives the adapter one value per gesture or fling, the
                // offset where the list settled; a null adapter just skips the write.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (adapter != null)
                        adapter.setLastScrollPosition(lastScrollPosition);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads the absolute offset rather than summing dx, so the value stays correct
                // after the programmatic scrollBy in setItemAdapter.
                lastScrollPosition = recyclerView.computeHorizontalScrollOffset();
            }
        });
    }

    /**
     * Only the first adapter assigned is kept in the field, while each call attaches the passed
     * adapter to the list; the restore reads the kept one. Example: saved offset 300, offset after
     * layout 0, so the list scrolls by 300 - 0 = 300 pixels.
     */
    public void setItemAdapter(ItemAdapter adapter) {
        if (this.adapter == null) {
            this.adapter = adapter;
        }
        recyclerView.setAdapter(adapter);
        // Once laid out, scrolls by the distance from the current offset to the saved one.
        recyclerView.post(() -> recyclerView.scrollBy(this.adapter.getLastScrollPosition() - recyclerView.computeHorizontalScrollOffset(), 0));
    }
}
