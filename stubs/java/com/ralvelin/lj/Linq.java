package com.ralvelin.lj;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

/** Stand-in for the maker's client library: a small query helper over a collection. */
public class Linq<T> {
    private final List<T> items;

    private Linq(Collection<T> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public static <T> Linq<T> of(Collection<T> items) {
        return new Linq<>(items);
    }

    public <R> Linq<R> map(Function<T, R> function) {
        List<R> result = new ArrayList<>();
        for (T item : items) {
            result.add(function.apply(item));
        }
        return new Linq<>(result);
    }

    public T first() {
        return items.isEmpty() ? null : items.get(0);
    }
}
