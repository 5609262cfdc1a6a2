/*
 * Presenter for the magazine screen; it inherits BasePresenter and adds nothing.
 */
package com.store.online.unofficial.magazines.presenter;

import com.store.online.unofficial.common.BasePresenter;

public class MagazinePresenter extends BasePresenter {
}
