// Stand-in for the maker's framework library (com.lanneno.fk), not served: the application base that names the design size.
package com.lanneno.fk.uikitlib;

import android.app.Application;

import com.lanneno.fk.uikitlib.base.multiresolution.Resolution;

public abstract class LibApplication extends Application {
    public abstract Resolution designResolutionForApp();
}
