package com.store.online.unofficial.intro.presenter;

import com.store.online.unofficial.common.BasePresenter;

/**
 * Presenter for the intro screen; this class adds nothing to BasePresenter.
 */
public class IntroPresenter extends BasePresenter {
}
