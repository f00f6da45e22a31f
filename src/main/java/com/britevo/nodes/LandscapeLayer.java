/*
 * Abstract layer base that only passes the activity on to MyLayer.
 */
package com.britevo.nodes;

import android.app.Activity;

public abstract class LandscapeLayer extends MyLayer {

	protected LandscapeLayer(Activity activity)
	{
		super(activity);
	}
}
