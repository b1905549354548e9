/* Stand-in for the ads SDK, which no registry here serves: it takes the request and never loads an ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) { this.request = request; }

    /** True once a request is taken: no ad ever arrives to end the loading. */
    public boolean isLoading() { return request != null; }
}
