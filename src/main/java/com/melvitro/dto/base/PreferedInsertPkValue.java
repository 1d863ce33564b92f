package com.melvitro.dto.base;

/**
 * Set as a DTO's primary key, it makes insertOrUpdate insert the DTO under the key it carries.
 */
public class PreferedInsertPkValue {

    private final Object pkFor;

    public PreferedInsertPkValue(Object pkFor) {
        this.pkFor = pkFor;
    }

    public Object getPkFor() {
        return pkFor;
    }
}
