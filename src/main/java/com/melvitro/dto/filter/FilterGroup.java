package com.melvitro.dto.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions AND-ed inside the group; the group stands in the WHERE clause joined by OR or AND to
 * what comes before it.
 */
public class FilterGroup {

    final boolean isOR;
    final List<FilterValue> values = new ArrayList<>();

    FilterGroup(boolean isOR, FilterValue first) {
        this.isOR = isOR;
        values.add(first);
    }

    public void setANDValue(FilterValue value) {
        values.add(value);
    }
}
