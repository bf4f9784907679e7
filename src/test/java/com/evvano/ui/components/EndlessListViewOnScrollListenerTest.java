package com.evvano.ui.components;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EndlessListViewOnScrollListenerTest {

    @Test
    public void asksForTheNextPageOnceTheListHasGrown() {
        final List<Integer> asked = new ArrayList<>();
        EndlessListViewOnScrollListener listener = new EndlessListViewOnScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                asked.add(page);
                return true;
            }
        };

        listener.onScroll(null, 0, 4, 20);   // far from the end
        listener.onScroll(null, 12, 4, 20);  // near the end: page 2
        listener.onScroll(null, 16, 4, 20);  // still loading: nothing
        listener.onScroll(null, 22, 4, 30);  // page 2 arrived, near the end: page 3
        assertEquals(List.of(2, 3), asked);

        listener.onScroll(null, 0, 0, 0);    // emptied: starts over
        listener.onScroll(null, 0, 4, 6);
        assertEquals(List.of(2, 3, 2), asked);
    }
}
