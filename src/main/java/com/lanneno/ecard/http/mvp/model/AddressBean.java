package com.lanneno.ecard.http.mvp.model;

import java.io.Serializable;

// Address record; NewAddressActivity only declares fields of this type.
public class AddressBean implements Serializable {
}
