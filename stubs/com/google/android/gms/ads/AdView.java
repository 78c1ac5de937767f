// Stand-in for the ads SDK (an ad service, not rebuilt): a banner that shows nothing and can be
// hidden like any view.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context pContext) {
		super(pContext);
	}

	public void loadAd(AdRequest pAdRequest) {
	}
}
