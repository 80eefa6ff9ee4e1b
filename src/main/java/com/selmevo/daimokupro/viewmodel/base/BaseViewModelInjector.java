package com.selmevo.daimokupro.viewmodel.base;

import com.selmevo.daimokupro.AppUrls;
import com.selmevo.daimokupro.model.DaimokuService;
import com.selmevo.daimokupro.ui.base.BaseViewModel;

/**
 * Assigns fields directly, so BaseViewModel's service and config must stay public.
 */
public final class BaseViewModelInjector {
    public static void setService(BaseViewModel baseViewModel, DaimokuService daimokuService) {
        baseViewModel.service = daimokuService;
    }

    public static void setAppUrls(BaseViewModel baseViewModel, AppUrls appUrls) {
        baseViewModel.config = appUrls;
    }
}
