package com.lanneno.ecard.http.mvp.model;

import java.io.Serializable;

// Work item query row; RunAQuerySearchResultActivity only declares a list of it.
public class DoItemQueryBean implements Serializable {
}
