package com.jd.push;

import com.jd.jm.workbench.mvp.contract.HotSpotFragmentContract;

/**
 * The hot-spot card's model: the card shows the media module's page, which loads its own data,
 * so the model makes no requests.
 */
public class HotSpotFragmentModelImpl implements HotSpotFragmentContract.HotSpotFragmentModel {
}
