/*
 * Presenter for the main screen; it inherits BasePresenter and adds nothing.
 */
package com.store.online.unofficial.main.presenter;

import com.store.online.unofficial.common.BasePresenter;

public class MainPresenter extends BasePresenter {
}
