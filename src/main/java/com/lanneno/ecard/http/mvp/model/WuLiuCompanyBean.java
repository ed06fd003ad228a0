package com.lanneno.ecard.http.mvp.model;

import java.io.Serializable;

// Courier company detail (WULIU_COMPANY_NAME reply); parsed but not read.
public class WuLiuCompanyBean implements Serializable {
}
