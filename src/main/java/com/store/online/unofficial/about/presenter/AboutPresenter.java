/*
 * Presenter for the about screen; it inherits BasePresenter and adds nothing.
 */
package com.store.online.unofficial.about.presenter;

import com.store.online.unofficial.common.BasePresenter;

public class AboutPresenter extends BasePresenter {
}
