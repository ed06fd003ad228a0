package com.lanneno.ecard.http.mvp.model;

import java.io.Serializable;

// Reply of the application submit, shown by ApplyResultActivity (extra "result").
public class ApplyDateReusltBean implements Serializable {
}
