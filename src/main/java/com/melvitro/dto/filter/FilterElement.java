package com.melvitro.dto.filter;

import com.melvitro.dto.base.DTOBaseHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of a fetch: the handle of its DTO type, its condition groups, and the elements joined
 * to it.
 */
public class FilterElement {

    final DTOBaseHandle handle;
    final FilterElement parent;
    final List<FilterGroup> groups = new ArrayList<>();
    final List<FilterElement> joins = new ArrayList<>();

    FilterElement(DTOBaseHandle handle, FilterElement parent) {
        this.handle = handle;
        this.parent = parent;
    }

    public FilterGroup createORFilterGroup(FilterValue value) {
        return addGroup(new FilterGroup(true, value));
    }

    public FilterGroup createANDFilterGroup(FilterValue value) {
        return addGroup(new FilterGroup(false, value));
    }

    private FilterGroup addGroup(FilterGroup group) {
        groups.add(group);
        return group;
    }

    /** This element and the elements joined below it, depth first. */
    void collect(List<FilterElement> order) {
        order.add(this);
        for (FilterElement join : joins) {
            join.collect(order);
        }
    }
}
