// Stands in for the legacy fork of SweetAlert (not served), over the served original
// cn.pedant.sweetalert:library:1.3, which has the same dialog in package cn.pedant.SweetAlert.
package com.ontbee.legacyforks.cn.pedant.SweetAlert;

import android.content.Context;

public class SweetAlertDialog extends cn.pedant.SweetAlert.SweetAlertDialog {
    public SweetAlertDialog(Context context) {
        super(context);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }
}
