// Stand-in for the maker's framework library (com.lanneno.fk), not served: how @BindView w/h are scaled.
package com.lanneno.fk.uikitlib.enums;

public enum ViewScaleType {
    /** w by the width ratio, h by the height ratio. */
    EACH_EDGE_SCALE,
    /** w and h both by the width ratio (keeps the shape). */
    AS_TWO_EDGES_SCALE
}
