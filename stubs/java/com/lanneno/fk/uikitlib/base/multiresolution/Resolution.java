// Stand-in for the maker's framework library (com.lanneno.fk), not served: the design screen size that bound views are scaled from.
package com.lanneno.fk.uikitlib.base.multiresolution;

public class Resolution {
    private final int width;
    private final int height;
    private final float scale;
    private final int dpi;
    private final int mode;

    public Resolution(int width, int height, float scale, int dpi, int mode) {
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.dpi = dpi;
        this.mode = mode;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
