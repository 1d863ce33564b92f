package com.melvitro.dto.filter;

/**
 * The condition "column of the field at fieldIndex, operator, value"; the value is bound as a
 * parameter.
 */
public class FilterValue {

    final int fieldIndex;
    final String operator;
    final Object value;

    public FilterValue(int fieldIndex, String operator, Object value) {
        this.fieldIndex = fieldIndex;
        this.operator = operator;
        this.value = value;
    }
}
