package com.dalvavik.api.plot;

import java.util.Date;

/** Abstract base class that defines a data point */
public abstract class DataPoint {
    /** Get a protocol level specification of the data point */
    public abstract String getSpec();

    /** Utilities to format a data member */
    public static String getSpec(Object o) {
        // A Date is written as its milliseconds since the epoch, so new Date(1000) gives "1000".
        // Any other object uses toString(), and null throws NullPointerException.
        if (o instanceof Date)
            return Long.toString(((Date) o).getTime());
        else
            return o.toString();
    }

    /**
     * Returns the protocol spec, so printing a point shows its wire form.
     */
    public String toString() {
        return getSpec();
    }
}
